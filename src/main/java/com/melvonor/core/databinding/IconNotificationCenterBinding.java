package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;

/** ViewBinding for the icon_notification_center layout. */
public final class IconNotificationCenterBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  private IconNotificationCenterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static IconNotificationCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static IconNotificationCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so root is the FrameLayout; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.icon_notification_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view. */
  @NonNull
  public static IconNotificationCenterBinding bind(@NonNull View rootView) {
    // Explicit null check despite @NonNull, naming the parameter in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child ids are required, so only the root cast can fail.
    return new IconNotificationCenterBinding((FrameLayout) rootView);
  }
}
