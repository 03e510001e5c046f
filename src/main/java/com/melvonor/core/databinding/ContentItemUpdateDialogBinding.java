/*
 * Binds a dialog content layout, a ConstraintLayout root holding four text views named as first
 * and second rows and sub-rows, to typed fields. inflate hands the root to bind. bind looks up the
 * four ids below the root in the order firstRow, firstSubRow, secondRow, secondSubRow, and throws
 * with the resource name of the first one missing.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class ContentItemUpdateDialogBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the view to ConstraintLayout only after all four lookups
   * have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView firstRow;

  @NonNull
  public final MaterialTextView firstSubRow;

  @NonNull
  public final MaterialTextView secondRow;

  @NonNull
  public final MaterialTextView secondSubRow;

  /**
   * Private, so every instance comes from bind with all four text views found and non-null.
   */
  private ContentItemUpdateDialogBinding(@NonNull final ConstraintLayout rootView,
                                         @NonNull final MaterialTextView firstRow,
                                         @NonNull final MaterialTextView firstSubRow,
                                         @NonNull final MaterialTextView secondRow,
                                         @NonNull final MaterialTextView secondSubRow) {
    this.rootView = rootView;
    this.firstRow = firstRow;
    this.firstSubRow = firstSubRow;
    this.secondRow = secondRow;
    this.secondSubRow = secondSubRow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentItemUpdateDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentItemUpdateDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed to false so bind gets the layout root, not the parent; attachToParent
    // true needs a non-null parent since addView is called on it.
    final View root = inflater.inflate(R.layout.content_item_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentItemUpdateDialogBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block is left only by the return or by a break on a failed lookup; after a
    // break, id holds the id that failed, e.g. secondRow when firstRow and firstSubRow were found.
    missingId: {
      id = R.id.firstRow;
      final MaterialTextView firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      id = R.id.firstSubRow;
      final MaterialTextView firstSubRow = ViewBindings.findChildViewById(rootView, id);
      if (firstSubRow == null) {
        break missingId;
      }
      id = R.id.secondRow;
      final MaterialTextView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.secondSubRow;
      final MaterialTextView secondSubRow = ViewBindings.findChildViewById(rootView, id);
      if (secondSubRow == null) {
        break missingId;
      }
      return new ContentItemUpdateDialogBinding((ConstraintLayout) rootView, firstRow, firstSubRow,
          secondRow, secondSubRow);
    }
    // getResourceName maps that id to a package:type/entry name, and the failure surfaces as
    // NullPointerException with that name appended.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
