/*
 * Binds a ConstraintLayout root that holds a MaterialCardView named dateContainer and two
 * MaterialTextViews, dayNumber and dayWeek. inflate builds R.layout.planning_list_header and
 * delegates to bind, which finds the three children in declaration order and stops at the first
 * absent one. The returned object only stores the references, so reading its fields costs no
 * further view searches.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningListHeaderBinding implements ViewBinding {
  /**
   * This field is private and reached through getRoot, whose covariant return type lets callers
   * use the ConstraintLayout without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView dateContainer;

  @NonNull
  public final MaterialTextView dayNumber;

  @NonNull
  public final MaterialTextView dayWeek;

  private PlanningListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView dateContainer, @NonNull MaterialTextView dayNumber,
      @NonNull MaterialTextView dayWeek) {
    this.rootView = rootView;
    this.dateContainer = dateContainer;
    this.dayNumber = dayNumber;
    this.dayWeek = dayWeek;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planning_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningListHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The lookups run in the same order as the constructor parameters, so if dateContainer and
      // dayWeek are both absent, only dateContainer is reported.
      id = R.id.dateContainer;
      MaterialCardView dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      MaterialTextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.dayWeek;
      MaterialTextView dayWeek = ViewBindings.findChildViewById(rootView, id);
      if (dayWeek == null) {
        break missingId;
      }

      return new PlanningListHeaderBinding((ConstraintLayout) rootView, dateContainer, dayNumber,
          dayWeek);
    }
    // Only the first missing id reaches the message; for example, a header that lacks just dayWeek
    // gives a resource name ending in id/dayWeek.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
