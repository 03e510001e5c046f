/*
 * Wraps the hours_lines layout, a LinearLayoutCompat root with no children bound;
 * Dayview2BaseLayoutBinding calls bind on the view it finds under R.id.hours_lines and keeps the
 * result as its hoursLines field.
 */
package com.melvonor.gouvinb.dayview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.melvonor.gouvinb.dayview2.R;

public final class HoursLinesBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private HoursLinesBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HoursLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoursLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the binding wraps the layout root; addView then runs only when
    // attachToParent is true, and needs a non-null parent.
    View root = inflater.inflate(R.layout.hours_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoursLinesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the root is not a LinearLayoutCompat.
    return new HoursLinesBinding((LinearLayoutCompat) rootView);
  }
}
