/*
 * Binds the visio section layout, a LinearLayoutCompat root holding one required
 * LinearLayoutCompat list, and is used by PlanningDetailLayoutBinding.bind for its included visio
 * view.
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

public final class PlanningDetailVisioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as a LinearLayoutCompat container, so what it holds is reached through ViewGroup
   * methods.
   */
  @NonNull
  public final LinearLayoutCompat textViewPlanningDetailVisioList;

  private PlanningDetailVisioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat textViewPlanningDetailVisioList) {
    this.rootView = rootView;
    this.textViewPlanningDetailVisioList = textViewPlanningDetailVisioList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailVisioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailVisioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns this layout's root rather than the parent; attachment
    // then happens through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.planning_detail_visio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailVisioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_planning_detail_visio_list;
      LinearLayoutCompat textViewPlanningDetailVisioList = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailVisioList == null) {
        break missingId;
      }

      return new PlanningDetailVisioBinding((LinearLayoutCompat) rootView,
          textViewPlanningDetailVisioList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
