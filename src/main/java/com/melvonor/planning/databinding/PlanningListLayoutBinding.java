/*
 * Binds a ConstraintLayout root that holds two MaterialCardViews, a MaterialTextView, an
 * ExtendedFloatingActionButton, a ProgressBar and a RecyclerView. Both inflate overloads produce a
 * tree from R.layout.planning_list_layout and send it through bind. bind finds the six children in
 * a fixed order and fails on the first one that is absent. The binding holds no adapter, state or
 * listeners, and callers configure the views through the public fields.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView emptyCardView;

  @NonNull
  public final MaterialCardView emptyGroupsCardView;

  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final ExtendedFloatingActionButton fabToFirst;

  @NonNull
  public final ProgressBar loader;

  /**
   * No adapter or layout manager is assigned in this class; only the reference is held.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private PlanningListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView emptyCardView, @NonNull MaterialCardView emptyGroupsCardView,
      @NonNull MaterialTextView emptyText, @NonNull ExtendedFloatingActionButton fabToFirst,
      @NonNull ProgressBar loader, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyCardView = emptyCardView;
    this.emptyGroupsCardView = emptyGroupsCardView;
    this.emptyText = emptyText;
    this.fabToFirst = fabToFirst;
    this.loader = loader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater read layout params from the
    // parent, while the returned view stays the inflated root, which bind expects to be a
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.planning_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningListLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // This child is looked up first, so its id is the one reported when every child is absent.
      id = R.id.empty_card_view;
      MaterialCardView emptyCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardView == null) {
        break missingId;
      }

      id = R.id.empty_groups_card_view;
      MaterialCardView emptyGroupsCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroupsCardView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // findChildViewById returns a View that is cast to the declared type on assignment, so an id
      // bound to a different widget class fails here with ClassCastException rather than the
      // missing-view exception.
      id = R.id.fabToFirst;
      ExtendedFloatingActionButton fabToFirst = ViewBindings.findChildViewById(rootView, id);
      if (fabToFirst == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All six children have been found by this point, so the constructor receives only non-null
      // references, matching the @NonNull fields.
      return new PlanningListLayoutBinding((ConstraintLayout) rootView, emptyCardView,
          emptyGroupsCardView, emptyText, fabToFirst, loader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
