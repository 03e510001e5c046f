/*
 * Binds planning_detail_edusign: a LinearLayoutCompat root with a nested LinearLayoutCompat
 * exposed as textViewPlanningDetailEdusignList, typed as a layout container. inflate creates the
 * tree and passes it to bind, which yields a binding only when that child is found and otherwise
 * throws, naming its id.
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

public final class PlanningDetailEdusignBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat textViewPlanningDetailEdusignList;

  private PlanningDetailEdusignBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat textViewPlanningDetailEdusignList) {
    this.rootView = rootView;
    this.textViewPlanningDetailEdusignList = textViewPlanningDetailEdusignList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailEdusignBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root keeps no parent-generated layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailEdusignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planning_detail_edusign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailEdusignBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_planning_detail_edusign_list;
      // Only views below the root are searched, and a view with this id but another type causes a
      // ClassCastException here rather than null.
      LinearLayoutCompat textViewPlanningDetailEdusignList = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailEdusignList == null) {
        break missingId;
      }

      return new PlanningDetailEdusignBinding((LinearLayoutCompat) rootView,
          textViewPlanningDetailEdusignList);
    }
    // For example, a layout without the list child leaves id as
    // R.id.text_view_planning_detail_edusign_list, and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
