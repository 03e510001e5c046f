package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;
import com.google.android.material.materialswitch.MaterialSwitch;

/** ViewBinding for the dialog_alarm_permission layout. */
public final class DialogAlarmPermissionBinding implements ViewBinding {
  @NonNull private final MaterialSwitch rootView;

  @NonNull public final MaterialSwitch formWarningDialogSwitch;

  private DialogAlarmPermissionBinding(
      @NonNull MaterialSwitch rootView, @NonNull MaterialSwitch formWarningDialogSwitch) {
    this.rootView = rootView;
    this.formWarningDialogSwitch = formWarningDialogSwitch;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static DialogAlarmPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static DialogAlarmPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so inflate returns the switch itself; adding it to parent is
    // done below.
    View root = inflater.inflate(R.layout.dialog_alarm_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; the root view is also the switch. */
  @NonNull
  public static DialogAlarmPermissionBinding bind(@NonNull View rootView) {
    // Guards against a null root despite @NonNull, because callers outside annotated code can
    // still pass null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root is the switch, so the same view fills both fields; a cast failure means the
    // root is not a MaterialSwitch.
    return new DialogAlarmPermissionBinding(
        (MaterialSwitch) rootView, (MaterialSwitch) rootView);
  }
}
