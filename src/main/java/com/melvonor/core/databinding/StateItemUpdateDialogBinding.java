/*
 * Binds the state_item_update_dialog layout, whose root is a single TextView. Inflating passes the
 * root to bind, which does no child lookup because the label is the root itself.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;

public final class StateItemUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleLabel;

  private StateItemUpdateDialogBinding(@NonNull TextView rootView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static StateItemUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StateItemUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is only consulted for layout params here; attaching happens below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.state_item_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateItemUpdateDialogBinding bind(@NonNull View rootView) {
    // The runtime guard catches a null that the annotation alone would not stop.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The label and the root are the same object, so both fields refer to one view.
    TextView titleLabel = (TextView) rootView;

    return new StateItemUpdateDialogBinding((TextView) rootView, titleLabel);
  }
}
