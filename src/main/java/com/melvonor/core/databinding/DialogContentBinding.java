package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;

/** ViewBinding for the dialog_content layout. */
public final class DialogContentBinding implements ViewBinding {
  @NonNull private final AppCompatTextView rootView;

  private DialogContentBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static DialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static DialogContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the text view rather than parent.
    View root = inflater.inflate(R.layout.dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view. */
  @NonNull
  public static DialogContentBinding bind(@NonNull View rootView) {
    // Explicit null check despite @NonNull, failing with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout has no child views to look up; the cast throws if the root is not an
    // AppCompatTextView.
    return new DialogContentBinding((AppCompatTextView) rootView);
  }
}
