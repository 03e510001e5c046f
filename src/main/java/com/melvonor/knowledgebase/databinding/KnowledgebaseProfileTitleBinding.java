/*
 * Holds the LinearLayoutCompat root of knowledgebase_profile_title, its categoriesProfileEdittext
 * input field and its categoriesProfileTitle text view. Both inflate overloads route the built
 * root through bind. bind checks the edit text first and then the title, and builds the binding
 * only when both are found.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for knowledgebase_profile_title: the profile dialog title with its search field.
 */
public final class KnowledgebaseProfileTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText categoriesProfileEdittext;

  @NonNull
  public final MaterialTextView categoriesProfileTitle;

  private KnowledgebaseProfileTitleBinding(@NonNull LinearLayoutCompat rootView, @NonNull TextInputEditText categoriesProfileEdittext, @NonNull MaterialTextView categoriesProfileTitle) {
    this.rootView = rootView;
    this.categoriesProfileEdittext = categoriesProfileEdittext;
    this.categoriesProfileTitle = categoriesProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgebaseProfileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgebaseProfileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. addView below is what
    // attaches the root, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.knowledgebase_profile_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgebaseProfileTitleBinding bind(@NonNull View rootView) {
    int id;
    // If both children are missing, the break happens at the edit text check. The message names
    // categories_profile_edittext and the title is never checked.
    missingId: {
      id = R.id.categories_profile_edittext;
      TextInputEditText categoriesProfileEdittext = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProfileEdittext == null) {
        break missingId;
      }

      id = R.id.categories_profile_title;
      MaterialTextView categoriesProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProfileTitle == null) {
        break missingId;
      }

      // The constructor is private, so a binding exists only after every required child was found.
      return new KnowledgebaseProfileTitleBinding((LinearLayoutCompat) rootView, categoriesProfileEdittext, categoriesProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
