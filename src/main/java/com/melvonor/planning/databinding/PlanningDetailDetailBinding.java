/*
 * Binds planning_detail_detail, a LinearLayoutCompat holding one MaterialTextView. inflate builds
 * the tree and forwards it to bind, and bind either returns a binding with both views or throws a
 * NullPointerException naming the missing id.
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
import com.google.android.material.textview.MaterialTextView;

public final class PlanningDetailDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView textViewPlanningDetailText;

  private PlanningDetailDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView textViewPlanningDetailText) {
    this.rootView = rootView;
    this.textViewPlanningDetailText = textViewPlanningDetailText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDetailDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent depends on passing false here; any attach
    // happens after inflation and requires parent to be non-null.
    View root = inflater.inflate(R.layout.planning_detail_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDetailDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_view_planning_detail_text;
      // The text view must lie below the root; a root that is itself the text view yields null and
      // ends in the exception below.
      MaterialTextView textViewPlanningDetailText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningDetailText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new PlanningDetailDetailBinding((LinearLayoutCompat) rootView,
          textViewPlanningDetailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
