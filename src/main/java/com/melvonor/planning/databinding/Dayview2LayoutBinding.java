/*
 * Wraps the dayview2_layout resource, whose root is a DayView2 and from which no child views are
 * looked up, so the binding holds just that root. inflate builds the view tree and hands it to
 * bind, which only checks for null and casts.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.gouvinb.dayview2.DayView2;
import com.melvonor.planning.R;

public final class Dayview2LayoutBinding implements ViewBinding {
  @NonNull
  private final DayView2 rootView;

  private Dayview2LayoutBinding(@NonNull DayView2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DayView2 getRoot() {
    return rootView;
  }

  @NonNull
  public static Dayview2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dayview2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dayview2_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dayview2LayoutBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected here by name instead
    // of failing later at the cast or in a caller.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new Dayview2LayoutBinding((DayView2) rootView);
  }
}
