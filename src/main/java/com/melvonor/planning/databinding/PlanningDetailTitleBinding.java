/*
 * Binds the title section layout, a ConstraintLayout root with two required MaterialTextView
 * children, and is used by PlanningDetailLayoutBinding.bind for its included title view.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningDetailTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView textViewPlanningDate;

  @NonNull
  public final MaterialTextView textViewPlanningDetailTitle;

  private PlanningDetailTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textViewPlanningDate,
      @NonNull MaterialTextView textViewPlanningDetailTitle) {
    this.rootView = rootView;
    this.textViewPlanningDate = textViewPlanningDate;
    this.textViewPlanningDetailTitle = textViewPlanningDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ConstraintLayout root instead of the parent;
    // a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.planning_detail_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_planning_date;
      MaterialTextView textViewPlanningDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDate == null) {
        break missingId;
      }

      id = R.id.text_view_planning_detail_title;
      MaterialTextView textViewPlanningDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found, so a wrongly typed root
      // surfaces as ClassCastException here.
      return new PlanningDetailTitleBinding((ConstraintLayout) rootView, textViewPlanningDate,
          textViewPlanningDetailTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
