/*
 * Binds the dialog_loader layout: a ConstraintLayout root holding a ProgressBar and a
 * MaterialTextView that callers reach through the public fields. inflate builds the view tree
 * without attaching it, attaches it to the parent only when asked, and passes the root to bind.
 * bind looks up both children by id in a fixed order. It either returns the binding or throws a
 * NullPointerException that names the first id it could not find.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.textview.MaterialTextView;

/** ViewBinding for the dialog_loader layout. */
public final class DialogLoaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ProgressBar dialogLoaderProgressBar;

  @NonNull public final MaterialTextView dialogLoaderText;

  private DialogLoaderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dialogLoaderProgressBar,
      @NonNull MaterialTextView dialogLoaderText) {
    this.rootView = rootView;
    this.dialogLoaderProgressBar = dialogLoaderProgressBar;
    this.dialogLoaderText = dialogLoaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static DialogLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static DialogLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static DialogLoaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break out of the block the error message names
    // the id that failed.
    int id;
    missingId: {
      id = R.id.dialog_loader_progressBar;
      ProgressBar dialogLoaderProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoaderProgressBar == null) {
        break missingId;
      }

      // Reached only when the progress bar was found, so if both children are missing, the
      // progress bar's id is the one reported.
      id = R.id.dialog_loader_text;
      MaterialTextView dialogLoaderText = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoaderText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException here.
      return new DialogLoaderBinding((ConstraintLayout) rootView, dialogLoaderProgressBar,
          dialogLoaderText);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
