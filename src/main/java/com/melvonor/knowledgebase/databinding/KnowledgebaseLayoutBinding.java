/*
 * Holds the ConstraintLayout root of knowledgebase_layout with its RecyclerView, the search bar
 * card, the TextInputLayout and the TextInputEditText. Callers reach the child views through the
 * public fields, and getRoot gives the view to place on screen. Both inflate overloads end in
 * bind, which checks all four children before any binding exists.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for knowledgebase_layout: the search bar above the category list.
 */
public final class KnowledgebaseLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInput;

  private KnowledgebaseLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView searchBar, @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchTextInput) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
    this.searchTextInput = searchTextInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgebaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: the root is not attached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgebaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the parent is still used for layout params. Attaching
    // is done below with addView, only when attachToParent is set.
    View root = inflater.inflate(R.layout.knowledgebase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgebaseLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: recyclerView, search_bar, search_edit_text, search_text_input.
    // If the layout lacked the edit text, id would be R.id.search_edit_text at the break and the
    // exception would name it, even if search_text_input were also missing.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_bar;
      MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.search_text_input;
      TextInputLayout searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }

      return new KnowledgebaseLayoutBinding((ConstraintLayout) rootView, recyclerView, searchBar, searchEditText, searchTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
