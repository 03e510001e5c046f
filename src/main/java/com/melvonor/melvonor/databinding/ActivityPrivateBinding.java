/*
 * Wraps the views of the activity_private layout in typed fields so callers need no repeated id
 * lookups. Instances come from inflate, which builds the view tree and hands it to bind, or from
 * bind directly on a tree inflated elsewhere. bind checks each required child in turn and builds
 * the object only when all are present. The nested content view gets its own ContentMainBinding,
 * so its children are reached through that field.
 */
package com.melvonor.melvonor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.melvonor.R;
import com.melvonor.core.databinding.ContentMainBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityPrivateBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, returned by getRoot; it is the same object stored in
   * activityPrivateLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityPrivateAppBar;

  @NonNull
  public final ContentMainBinding activityPrivateContent;

  @NonNull
  public final CoordinatorLayout activityPrivateLayout;

  @NonNull
  public final BottomNavigationView activityPrivateNavView;

  @NonNull
  public final ConstraintLayout activityPrivateScrollView;

  @NonNull
  public final MaterialToolbar activityPrivateToolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityPrivateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityPrivateAppBar, @NonNull ContentMainBinding activityPrivateContent,
      @NonNull CoordinatorLayout activityPrivateLayout,
      @NonNull BottomNavigationView activityPrivateNavView,
      @NonNull ConstraintLayout activityPrivateScrollView,
      @NonNull MaterialToolbar activityPrivateToolbar) {
    this.rootView = rootView;
    this.activityPrivateAppBar = activityPrivateAppBar;
    this.activityPrivateContent = activityPrivateContent;
    this.activityPrivateLayout = activityPrivateLayout;
    this.activityPrivateNavView = activityPrivateNavView;
    this.activityPrivateScrollView = activityPrivateScrollView;
    this.activityPrivateToolbar = activityPrivateToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the tree stays detached, so the caller must add getRoot() to a window or
   * container.
   */
  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the inflated view itself; a given parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_private, parent, false);
    // attachToParent true requires a non-null parent, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout from this layout, or the casts below throw
   * ClassCastException.
   */
  @NonNull
  public static ActivityPrivateBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below, so construction is skipped
    // and later views are not searched.
    missingId: {
      id = R.id.activity_private_app_bar;
      AppBarLayout activityPrivateAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPrivateAppBar == null) {
        break missingId;
      }

      id = R.id.activity_private_content;
      View activityPrivateContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPrivateContent == null) {
        break missingId;
      }
      ContentMainBinding binding_activityPrivateContent = ContentMainBinding.bind(activityPrivateContent);

      // The root is not looked up by id; it is cast and reused for this field.
      CoordinatorLayout activityPrivateLayout = (CoordinatorLayout) rootView;

      id = R.id.activity_private_nav_view;
      BottomNavigationView activityPrivateNavView = ViewBindings.findChildViewById(rootView, id);
      if (activityPrivateNavView == null) {
        break missingId;
      }

      id = R.id.activity_private_scroll_view;
      ConstraintLayout activityPrivateScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityPrivateScrollView == null) {
        break missingId;
      }

      // Example: if the first four views exist but the toolbar does not, id still holds
      // activity_private_toolbar when the block is left, so that name is reported.
      id = R.id.activity_private_toolbar;
      MaterialToolbar activityPrivateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityPrivateToolbar == null) {
        break missingId;
      }

      return new ActivityPrivateBinding((CoordinatorLayout) rootView, activityPrivateAppBar,
          binding_activityPrivateContent, activityPrivateLayout, activityPrivateNavView,
          activityPrivateScrollView, activityPrivateToolbar);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
