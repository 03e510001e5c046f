/*
 * Binds the timezone section layout, whose root is a MaterialCardView holding one required
 * MaterialTextView, and is used by PlanningDetailLayoutBinding.bind for its included timezone
 * view.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningDetailTimezoneBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot returns the card itself and card properties can be set
   * without a cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView textViewPlanningDetailTimezoneText;

  private PlanningDetailTimezoneBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView textViewPlanningDetailTimezoneText) {
    this.rootView = rootView;
    this.textViewPlanningDetailTimezoneText = textViewPlanningDetailTimezoneText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailTimezoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailTimezoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching by addView afterwards keeps the card as
    // the view handed to bind, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.planning_detail_timezone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailTimezoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_view_planning_detail_timezone_text;
      MaterialTextView textViewPlanningDetailTimezoneText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailTimezoneText == null) {
        break missingId;
      }

      return new PlanningDetailTimezoneBinding((MaterialCardView) rootView,
          textViewPlanningDetailTimezoneText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
