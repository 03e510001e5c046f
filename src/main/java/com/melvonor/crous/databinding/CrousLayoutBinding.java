/*
 * Binds crous_layout: a ConstraintLayout holding a selector button, a search card with an input
 * layout and edit text, a list and a guideline. Callers inflate, or pass an existing root to bind.
 * bind resolves all six children by id in the order they are declared and returns a binding only
 * when every one exists. Otherwise it throws a NullPointerException naming the first missing
 * resource. The root is cast to ConstraintLayout only after all lookups succeed.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.crous.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class CrousLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton dialogSelectorCrous;

  /**
   * Typed as plain View, so this field offers no guideline-specific API without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final RecyclerView recyclerViewCrous;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInput;

  private CrousLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton dialogSelectorCrous, @NonNull View guideline,
      @NonNull RecyclerView recyclerViewCrous, @NonNull MaterialCardView searchBar,
      @NonNull TextInputEditText searchEditText, @NonNull TextInputLayout searchTextInput) {
    this.rootView = rootView;
    this.dialogSelectorCrous = dialogSelectorCrous;
    this.guideline = guideline;
    this.recyclerViewCrous = recyclerViewCrous;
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
  public static CrousLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; the root is attached below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.crous_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, and a break skips the constructor call with id still
    // holding the failed one. For example, if search_bar is absent after the button, guideline and
    // list were found, the error names search_bar and the two search fields are never looked up.
    missingId: {
      id = R.id.dialog_selector_crous;
      MaterialButton dialogSelectorCrous = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectorCrous == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.recycler_view_crous;
      RecyclerView recyclerViewCrous = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCrous == null) {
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

      // The cast comes last, so missing children are reported before a root of the wrong type
      // shows up as ClassCastException.
      return new CrousLayoutBinding((ConstraintLayout) rootView, dialogSelectorCrous, guideline,
          recyclerViewCrous, searchBar, searchEditText, searchTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the non-null contract declared on bind; callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
