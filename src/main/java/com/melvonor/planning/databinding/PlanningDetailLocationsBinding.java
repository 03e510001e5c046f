/*
 * Binds the locations section layout, a LinearLayoutCompat root holding one required
 * LinearLayoutCompat, and is reached through PlanningDetailLayoutBinding.bind or through its own
 * inflate methods.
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

public final class PlanningDetailLocationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The only child checked by bind, so it is never null once a binding exists.
   */
  @NonNull
  public final LinearLayoutCompat listLocations;

  private PlanningDetailLocationsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat listLocations) {
    this.rootView = rootView;
    this.listLocations = listLocations;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailLocationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams during inflation; attachment happens afterwards by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.planning_detail_locations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailLocationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_locations;
      LinearLayoutCompat listLocations = ViewBindings.findChildViewById(rootView, id);
      if (listLocations == null) {
        break missingId;
      }

      return new PlanningDetailLocationsBinding((LinearLayoutCompat) rootView, listLocations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
