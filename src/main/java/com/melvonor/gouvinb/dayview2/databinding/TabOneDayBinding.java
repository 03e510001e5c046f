/*
 * Wraps the tab_one_day layout, a LinearLayout root holding one TextView with id day_1, exposed as
 * day1. bind finds day_1 by id and either wraps root and text view together or throws with the
 * id's resource name.
 */
package com.melvonor.gouvinb.dayview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.gouvinb.dayview2.R;

public final class TabOneDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView day1;

  private TabOneDayBinding(@NonNull LinearLayout rootView, @NonNull TextView day1) {
    this.rootView = rootView;
    this.day1 = day1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabOneDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabOneDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs only after inflating unattached, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.tab_one_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabOneDayBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // With one required child, a break can only come from day_1, so the error always names that
      // id.
      id = R.id.day_1;
      TextView day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      // The root is cast only after day_1 is found, so a missing child is reported before a wrong
      // root type.
      return new TabOneDayBinding((LinearLayout) rootView, day1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
