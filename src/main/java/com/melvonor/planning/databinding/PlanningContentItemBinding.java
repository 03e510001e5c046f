/*
 * Binds planning_content_item, a LinearLayoutCompat row with a chevron image and a text view.
 * inflate produces the row and forwards it to bind, and bind can also wrap a row inflated
 * elsewhere. Lookups run chevron first, then the text, and the first absent one aborts with its
 * resource name.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningContentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView chevron;

  @NonNull
  public final MaterialTextView textViewPlanningContentText;

  private PlanningContentItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView chevron,
      @NonNull MaterialTextView textViewPlanningContentText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.textViewPlanningContentText = textViewPlanningContentText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the row itself, not parent, is returned to bind; parent
    // still provides layout params.
    View root = inflater.inflate(R.layout.planning_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningContentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chevron;
      // Checked before the text view, so a row missing both reports only the chevron id.
      AppCompatImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.text_view_planning_content_text;
      MaterialTextView textViewPlanningContentText = ViewBindings.findChildViewById(rootView, id);
      if (textViewPlanningContentText == null) {
        break missingId;
      }

      // Both children are known non-null here; the root cast throws ClassCastException for any
      // other root type.
      return new PlanningContentItemBinding((LinearLayoutCompat) rootView, chevron,
          textViewPlanningContentText);
    }
    // Reached only by a break; getResourceName gives a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
