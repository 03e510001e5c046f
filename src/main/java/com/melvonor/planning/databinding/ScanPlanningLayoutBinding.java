/*
 * Binds the views of the scan_planning_layout resource to typed final fields. Either inflate
 * overload inflates the layout and passes the root to bind. bind finds the error text, fragment
 * container and progress indicator by id, then builds the instance, so a layout that lacks any of
 * these ids fails at bind time rather than leaving a null field.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ScanPlanningLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final CircularProgressIndicator loading;

  @NonNull
  public final ConstraintLayout scanStudentCardContainer;

  /**
   * Private, so every instance comes from bind with each view already found.
   * scanStudentCardContainer and rootView receive the same object.
   */
  private ScanPlanningLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView errorMessage, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull CircularProgressIndicator loading,
      @NonNull ConstraintLayout scanStudentCardContainer) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.fragmentContainerView = fragmentContainerView;
    this.loading = loading;
    this.scanStudentCardContainer = scanStudentCardContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanPlanningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanPlanningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so the parent only supplies layout params and the root
    // is added by hand afterwards. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.scan_planning_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanPlanningLayoutBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.error_message;
      AppCompatTextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.loading;
      CircularProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The container is the root view itself rather than a child, so no lookup is done. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout scanStudentCardContainer = (ConstraintLayout) rootView;

      return new ScanPlanningLayoutBinding((ConstraintLayout) rootView, errorMessage,
          fragmentContainerView, loading, scanStudentCardContainer);
    }
    // Reached only through a break, so id holds the first id whose lookup failed. For example, if
    // error_message is found but fragment_container_view is not, the message names
    // fragment_container_view and loading is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
