/*
 * Wraps dayview2_base_layout: a LinearLayoutCompat root with a RelativeLayout for events and two
 * included sub-layouts, hours and hours_lines, each exposed through its own nested binding. bind
 * finds the three children by id in order, binds the two includes with HoursBinding and
 * HoursLinesBinding, and on the first absent id throws with that id's resource name.
 */
package com.melvonor.gouvinb.dayview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.gouvinb.dayview2.R;

public final class Dayview2BaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout eventsLayout;

  /**
   * Nested binding for the included hours layout; its root is the view found under R.id.hours.
   */
  @NonNull
  public final HoursBinding hours;

  @NonNull
  public final HoursLinesBinding hoursLines;

  private Dayview2BaseLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RelativeLayout eventsLayout, @NonNull HoursBinding hours,
      @NonNull HoursLinesBinding hoursLines) {
    this.rootView = rootView;
    this.eventsLayout = eventsLayout;
    this.hours = hours;
    this.hoursLines = hoursLines;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static Dayview2BaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dayview2BaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself, so a null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dayview2_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Dayview2BaseLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.events_layout;
      RelativeLayout eventsLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventsLayout == null) {
        break missingId;
      }

      // id is reassigned before each lookup so the code after the block reports the one that
      // failed.
      id = R.id.hours;
      View hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }
      // Binding hours before looking up hours_lines means a wrong root type in the hours include
      // throws ClassCastException from HoursBinding.bind even when hours_lines is also absent.
      HoursBinding binding_hours = HoursBinding.bind(hours);

      id = R.id.hours_lines;
      View hoursLines = ViewBindings.findChildViewById(rootView, id);
      if (hoursLines == null) {
        break missingId;
      }
      HoursLinesBinding binding_hoursLines = HoursLinesBinding.bind(hoursLines);

      return new Dayview2BaseLayoutBinding((LinearLayoutCompat) rootView, eventsLayout,
          binding_hours, binding_hoursLines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
