/*
 * Wraps the hour_line layout, whose root is kept as a plain View with no children bound, so bind
 * only rejects null.
 */
package com.melvonor.gouvinb.dayview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.gouvinb.dayview2.R;

public final class HourLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HourLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HourLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view; addView attaches it when asked,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.hour_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourLineBinding bind(@NonNull View rootView) {
    // The explicit check makes a null rootView fail here with the message rootView despite the
    // @NonNull marking.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HourLineBinding(rootView);
  }
}
