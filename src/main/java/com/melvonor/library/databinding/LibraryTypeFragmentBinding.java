/*
 * Binds a layout made of a RecyclerView and an empty-state text view inside a ConstraintLayout.
 * The inflate methods build the tree and hand it to bind, which finds both views by id. bind
 * either returns a binding with both fields set or throws, naming the missing id.
 */
package com.melvonor.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.library.R;
import com.google.android.material.textview.MaterialTextView;

public final class LibraryTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shown in place of the list by code that uses this binding; here it is only looked up and
   * stored.
   */
  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  private LibraryTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView emptyText, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so layout params still come from the parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.library_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryTypeFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If empty_text is missing, the break leaves id set to it and recycler_view is not searched.
    missingId: {
      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new LibraryTypeFragmentBinding((ConstraintLayout) rootView, emptyText, recyclerView);
    }
    // The error message carries the resource name of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
