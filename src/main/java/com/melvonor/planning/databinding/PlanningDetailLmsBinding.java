/*
 * Binds the LMS section layout, whose root and single required child are both LinearLayoutCompat;
 * PlanningDetailLayoutBinding.bind calls bind here for its included LMS view.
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

public final class PlanningDetailLmsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as LinearLayoutCompat, so callers use it as a container and reach its children through
   * ViewGroup methods.
   */
  @NonNull
  public final LinearLayoutCompat textViewPlanningDetailLmsList;

  private PlanningDetailLmsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat textViewPlanningDetailLmsList) {
    this.rootView = rootView;
    this.textViewPlanningDetailLmsList = textViewPlanningDetailLmsList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailLmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailLmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.planning_detail_lms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailLmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_planning_detail_lms_list;
      LinearLayoutCompat textViewPlanningDetailLmsList = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailLmsList == null) {
        break missingId;
      }

      return new PlanningDetailLmsBinding((LinearLayoutCompat) rootView,
          textViewPlanningDetailLmsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
