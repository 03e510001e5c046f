/*
 * Binds a MaterialCardView root with one LinearLayoutCompat container and six MaterialTextViews,
 * for a date, locations, teachers, a title, an end time and a start time. inflate builds
 * R.layout.planning_notification_item and passes the root to bind, which looks up all seven
 * children in a fixed order before building the holder. Each field is final and set once in the
 * private constructor, so a binding always reflects the tree it was created from, and a new tree
 * needs a new bind call.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningNotificationItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Lookups search all descendants, so the text views are found whether or not they sit inside
   * this container.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutPlanningDateTimeContainer;

  @NonNull
  public final MaterialTextView textViewPlanningDate;

  @NonNull
  public final MaterialTextView textViewPlanningDetailLocations;

  @NonNull
  public final MaterialTextView textViewPlanningDetailTeachers;

  @NonNull
  public final MaterialTextView textViewPlanningDetailTitle;

  @NonNull
  public final MaterialTextView textViewPlanningEndTime;

  @NonNull
  public final MaterialTextView textViewPlanningStartTime;

  private PlanningNotificationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayoutCompat linearLayoutPlanningDateTimeContainer,
      @NonNull MaterialTextView textViewPlanningDate,
      @NonNull MaterialTextView textViewPlanningDetailLocations,
      @NonNull MaterialTextView textViewPlanningDetailTeachers,
      @NonNull MaterialTextView textViewPlanningDetailTitle,
      @NonNull MaterialTextView textViewPlanningEndTime,
      @NonNull MaterialTextView textViewPlanningStartTime) {
    this.rootView = rootView;
    this.linearLayoutPlanningDateTimeContainer = linearLayoutPlanningDateTimeContainer;
    this.textViewPlanningDate = textViewPlanningDate;
    this.textViewPlanningDetailLocations = textViewPlanningDetailLocations;
    this.textViewPlanningDetailTeachers = textViewPlanningDetailTeachers;
    this.textViewPlanningDetailTitle = textViewPlanningDetailTitle;
    this.textViewPlanningEndTime = textViewPlanningEndTime;
    this.textViewPlanningStartTime = textViewPlanningStartTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root stays detached and is bound directly.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the card itself. If the inflater
    // attached it, it would return the parent and the cast in bind would fail.
    View root = inflater.inflate(R.layout.planning_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningNotificationItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Children are checked from top to bottom in this order, which decides which id is named
      // when more than one is absent.
      id = R.id.linear_layout_planning_date_time_container;
      LinearLayoutCompat linearLayoutPlanningDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPlanningDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.text_view_planning_date;
      MaterialTextView textViewPlanningDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDate == null) {
        break missingId;
      }

      id = R.id.text_view_planning_detail_locations;
      MaterialTextView textViewPlanningDetailLocations = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailLocations == null) {
        break missingId;
      }

      id = R.id.text_view_planning_detail_teachers;
      MaterialTextView textViewPlanningDetailTeachers = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailTeachers == null) {
        break missingId;
      }

      id = R.id.text_view_planning_detail_title;
      MaterialTextView textViewPlanningDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailTitle == null) {
        break missingId;
      }

      // End time is checked before start time, so a layout that lacks both reports
      // text_view_planning_end_time.
      id = R.id.text_view_planning_end_time;
      MaterialTextView textViewPlanningEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningEndTime == null) {
        break missingId;
      }

      id = R.id.text_view_planning_start_time;
      MaterialTextView textViewPlanningStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningStartTime == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Several parameters share the
      // MaterialTextView type, so a mismatch would compile and silently swap views.
      return new PlanningNotificationItemBinding((MaterialCardView) rootView,
          linearLayoutPlanningDateTimeContainer, textViewPlanningDate,
          textViewPlanningDetailLocations, textViewPlanningDetailTeachers,
          textViewPlanningDetailTitle, textViewPlanningEndTime, textViewPlanningStartTime);
    }
    // getResourceName gives the full name in the form package:id/name, so the message shows which
    // layout entry was absent rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
