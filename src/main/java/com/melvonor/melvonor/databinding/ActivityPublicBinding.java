/*
 * Gives typed access to the views of the activity_public layout, in the same shape as the
 * private-screen binding but with its own ids. inflate creates the view tree and passes it to
 * bind, which looks up each required child in a fixed order and throws on the first one absent.
 * The content area is wrapped in a ContentMainBinding, so its inner views are reached through that
 * nested binding.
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

public final class ActivityPublicBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot and also exposed as activityPublicLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout activityPublicAppBar;

  @NonNull
  public final ContentMainBinding activityPublicContent;

  @NonNull
  public final CoordinatorLayout activityPublicLayout;

  @NonNull
  public final BottomNavigationView activityPublicNavView;

  @NonNull
  public final ConstraintLayout activityPublicScrollView;

  @NonNull
  public final MaterialToolbar activityPublicToolbar;

  /**
   * Only bind calls this, after confirming each view was found.
   */
  private ActivityPublicBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout activityPublicAppBar,
      @NonNull ContentMainBinding activityPublicContent,
      @NonNull CoordinatorLayout activityPublicLayout,
      @NonNull BottomNavigationView activityPublicNavView,
      @NonNull ConstraintLayout activityPublicScrollView,
      @NonNull MaterialToolbar activityPublicToolbar) {
    this.rootView = rootView;
    this.activityPublicAppBar = activityPublicAppBar;
    this.activityPublicContent = activityPublicContent;
    this.activityPublicLayout = activityPublicLayout;
    this.activityPublicNavView = activityPublicNavView;
    this.activityPublicScrollView = activityPublicScrollView;
    this.activityPublicToolbar = activityPublicToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree; the caller is responsible for attaching getRoot() somewhere.
   */
  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent; the parent,
    // when given, is used only for layout params.
    View root = inflater.inflate(R.layout.activity_public, parent, false);
    // When attachToParent is true a null parent fails here, so callers asking to attach must
    // supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout inflated from this layout, because it is cast rather than
   * looked up.
   */
  @NonNull
  public static ActivityPublicBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The labeled block lets each null check jump straight to the error path, so the constructor
    // runs only when every lookup succeeded.
    missingId: {
      id = R.id.activity_public_app_bar;
      AppBarLayout activityPublicAppBar = ViewBindings.findChildViewById(rootView, id);
      if (activityPublicAppBar == null) {
        break missingId;
      }

      id = R.id.activity_public_content;
      View activityPublicContent = ViewBindings.findChildViewById(rootView, id);
      if (activityPublicContent == null) {
        break missingId;
      }
      ContentMainBinding binding_activityPublicContent = ContentMainBinding.bind(activityPublicContent);

      // No lookup is needed here; the root itself fills this field.
      CoordinatorLayout activityPublicLayout = (CoordinatorLayout) rootView;

      id = R.id.activity_public_nav_view;
      BottomNavigationView activityPublicNavView = ViewBindings.findChildViewById(rootView, id);
      if (activityPublicNavView == null) {
        break missingId;
      }

      id = R.id.activity_public_scroll_view;
      ConstraintLayout activityPublicScrollView = ViewBindings.findChildViewById(rootView, id);
      if (activityPublicScrollView == null) {
        break missingId;
      }

      // Example: with the toolbar absent but the other views present, the block ends with id
      // holding activity_public_toolbar, and that id's name appears in the error.
      id = R.id.activity_public_toolbar;
      MaterialToolbar activityPublicToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityPublicToolbar == null) {
        break missingId;
      }

      return new ActivityPublicBinding((CoordinatorLayout) rootView, activityPublicAppBar,
          binding_activityPublicContent, activityPublicLayout, activityPublicNavView,
          activityPublicScrollView, activityPublicToolbar);
    }
    // The id is turned into its resource name so the exception text identifies which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
