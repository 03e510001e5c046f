/*
 * Wraps a LinearLayoutCompat root and its one MaterialTextView child, so callers reach the text
 * view through a field instead of repeated lookups. Both inflate overloads build the view tree
 * from R.layout.planning_groups_no_result and pass it to bind, which finds the child and casts the
 * root. bind can also wrap a tree that was inflated elsewhere.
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

public final class PlanningGroupsNoResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView categoriesProfileTitle;

  private PlanningGroupsNoResultBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView categoriesProfileTitle) {
    this.rootView = rootView;
    this.categoriesProfileTitle = categoriesProfileTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningGroupsNoResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningGroupsNoResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can work out layout params, and attaching is done
    // separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.planning_groups_no_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningGroupsNoResultBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.categories_profile_title;
      MaterialTextView categoriesProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProfileTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, and any other root type fails here
      // with ClassCastException.
      return new PlanningGroupsNoResultBinding((LinearLayoutCompat) rootView,
          categoriesProfileTitle);
    }
    // getResourceName turns the numeric id left by the break into its resource name, which the
    // message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
