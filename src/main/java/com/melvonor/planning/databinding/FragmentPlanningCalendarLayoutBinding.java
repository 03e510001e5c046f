/*
 * Inflates fragment_planning_calendar_layout and gathers typed references to its calendar, day bar
 * controls, scroll container and day pager, so callers avoid repeated lookups. inflate creates the
 * tree, optionally attaches it, and always ends in bind, which can also wrap a tree inflated
 * elsewhere. bind resolves each child id in a fixed order and fails fast on the first one absent,
 * so a binding object only exists with every field non-null. The root is a PersistentMotionLayout
 * and is exposed both by getRoot and by the motionLayout field.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvonor.gouvinb.calendarview2.CalendarView2;
import com.melvonor.planning.R;
import com.melvonor.planning.utils.PersistentMotionLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPlanningCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final PersistentMotionLayout rootView;

  @NonNull
  public final CalendarView2 calendarView2;

  /**
   * Same object as rootView: bind casts the root itself rather than searching a child for it.
   */
  @NonNull
  public final PersistentMotionLayout motionLayout;

  @NonNull
  public final MaterialCardView planningCalendarDayBar;

  @NonNull
  public final MaterialButton planningCalendarDayBarCollapse;

  @NonNull
  public final MaterialButton planningCalendarDayBarNext;

  @NonNull
  public final MaterialButton planningCalendarDayBarPrev;

  @NonNull
  public final MaterialTextView planningCalendarDayBarTextDate;

  @NonNull
  public final NestedScrollView planningCalendarNestedScrollViewContainer;

  @NonNull
  public final MaterialCardView planningCalendarView2Container;

  @NonNull
  public final ViewPager2 planningCalendarViewpager2Dayview2;

  private FragmentPlanningCalendarLayoutBinding(@NonNull PersistentMotionLayout rootView,
      @NonNull CalendarView2 calendarView2, @NonNull PersistentMotionLayout motionLayout,
      @NonNull MaterialCardView planningCalendarDayBar,
      @NonNull MaterialButton planningCalendarDayBarCollapse,
      @NonNull MaterialButton planningCalendarDayBarNext,
      @NonNull MaterialButton planningCalendarDayBarPrev,
      @NonNull MaterialTextView planningCalendarDayBarTextDate,
      @NonNull NestedScrollView planningCalendarNestedScrollViewContainer,
      @NonNull MaterialCardView planningCalendarView2Container,
      @NonNull ViewPager2 planningCalendarViewpager2Dayview2) {
    this.rootView = rootView;
    this.calendarView2 = calendarView2;
    this.motionLayout = motionLayout;
    this.planningCalendarDayBar = planningCalendarDayBar;
    this.planningCalendarDayBarCollapse = planningCalendarDayBarCollapse;
    this.planningCalendarDayBarNext = planningCalendarDayBarNext;
    this.planningCalendarDayBarPrev = planningCalendarDayBarPrev;
    this.planningCalendarDayBarTextDate = planningCalendarDayBarTextDate;
    this.planningCalendarNestedScrollViewContainer = planningCalendarNestedScrollViewContainer;
    this.planningCalendarView2Container = planningCalendarView2Container;
    this.planningCalendarViewpager2Dayview2 = planningCalendarViewpager2Dayview2;
  }

  /**
   * Returns the PersistentMotionLayout root rather than a plain View, narrowing the ViewBinding
   * return type.
   */
  @Override
  @NonNull
  public PersistentMotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlanningCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params generated from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlanningCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root; with true the inflater would
    // return parent instead, and bind would cast the wrong view. parent still supplies layout
    // params when non-null.
    View root = inflater.inflate(R.layout.fragment_planning_calendar_layout, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlanningCalendarLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.calendar_view2;
      // findChildViewById searches below rootView, not rootView itself, and yields null when the
      // id is absent.
      CalendarView2 calendarView2 = ViewBindings.findChildViewById(rootView, id);
      if (calendarView2 == null) {
        break missingId;
      }

      // The motion layout is the root, so it needs no lookup and cannot be missing; the cast
      // throws ClassCastException if the root is another view type.
      PersistentMotionLayout motionLayout = (PersistentMotionLayout) rootView;

      id = R.id.planning_calendar_day_bar;
      MaterialCardView planningCalendarDayBar = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarDayBar == null) {
        break missingId;
      }

      id = R.id.planning_calendar_day_bar_collapse;
      MaterialButton planningCalendarDayBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarDayBarCollapse == null) {
        break missingId;
      }

      id = R.id.planning_calendar_day_bar_next;
      MaterialButton planningCalendarDayBarNext = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarDayBarNext == null) {
        break missingId;
      }

      id = R.id.planning_calendar_day_bar_prev;
      MaterialButton planningCalendarDayBarPrev = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarDayBarPrev == null) {
        break missingId;
      }

      id = R.id.planning_calendar_day_bar_text_date;
      MaterialTextView planningCalendarDayBarTextDate = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarDayBarTextDate == null) {
        break missingId;
      }

      id = R.id.planning_calendar_nested_scroll_view_container;
      NestedScrollView planningCalendarNestedScrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarNestedScrollViewContainer == null) {
        break missingId;
      }

      id = R.id.planning_calendar_view2_container;
      MaterialCardView planningCalendarView2Container = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarView2Container == null) {
        break missingId;
      }

      id = R.id.planning_calendar_viewpager2_dayview2;
      // Last check; reaching the constructor below means all nine looked-up children were found.
      ViewPager2 planningCalendarViewpager2Dayview2 = ViewBindings.findChildViewById(rootView, id);
      if (planningCalendarViewpager2Dayview2 == null) {
        break missingId;
      }

      return new FragmentPlanningCalendarLayoutBinding((PersistentMotionLayout) rootView,
          calendarView2, motionLayout, planningCalendarDayBar, planningCalendarDayBarCollapse,
          planningCalendarDayBarNext, planningCalendarDayBarPrev, planningCalendarDayBarTextDate,
          planningCalendarNestedScrollViewContainer, planningCalendarView2Container,
          planningCalendarViewpager2Dayview2);
    }
    // id still holds the failed lookup. For example, if the prev button is absent while the
    // earlier ones exist, id is R.id.planning_calendar_day_bar_prev, and getResourceName turns it
    // into a package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
