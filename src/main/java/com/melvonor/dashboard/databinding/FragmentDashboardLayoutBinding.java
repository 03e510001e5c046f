/*
 * Binds the dashboard fragment layout to typed view references. A caller obtains an instance
 * through either inflate overload or through bind, and all of these paths end in bind. bind looks
 * up each required child by its resource id and either builds the binding or throws naming the
 * first id it could not find. The resulting object holds final references to the root and ten
 * child views, so callers reach them as fields instead of repeated lookups.
 */
package com.melvonor.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvonor.dashboard.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentDashboardLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatarImageView;

  @NonNull
  public final MaterialTextView fullName;

  @NonNull
  public final Barrier guideline;

  @NonNull
  public final MaterialTextView program;

  @NonNull
  public final MaterialTextView promotion;

  @NonNull
  public final ShapeableImageView schoolIconImageView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView tabLayoutContainer;

  @NonNull
  public final MaterialCardView userContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances only come from bind, after every child lookup has succeeded.
   */
  private FragmentDashboardLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatarImageView, @NonNull MaterialTextView fullName,
      @NonNull Barrier guideline, @NonNull MaterialTextView program,
      @NonNull MaterialTextView promotion, @NonNull ShapeableImageView schoolIconImageView,
      @NonNull TabLayout tabLayout, @NonNull MaterialCardView tabLayoutContainer,
      @NonNull MaterialCardView userContainer, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.avatarImageView = avatarImageView;
    this.fullName = fullName;
    this.guideline = guideline;
    this.program = program;
    this.promotion = promotion;
    this.schoolIconImageView = schoolIconImageView;
    this.tabLayout = tabLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.userContainer = userContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; layout params from a parent are not applied.
   */
  @NonNull
  public static FragmentDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent instead of the inflated root, so
    // bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_dashboard_layout, parent, false);
    // Attaching is done here by hand, after inflation, when the caller asks for it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id holding the
    // first missing view's id. For example, if avatar_image_view is found but full_name is not,
    // the block exits with id equal to R.id.full_name, and later views are never searched.
    missingId: {
      id = R.id.avatar_image_view;
      ShapeableImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.full_name;
      MaterialTextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.guideline;
      Barrier guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.program;
      MaterialTextView program = ViewBindings.findChildViewById(rootView, id);
      if (program == null) {
        break missingId;
      }

      id = R.id.promotion;
      MaterialTextView promotion = ViewBindings.findChildViewById(rootView, id);
      if (promotion == null) {
        break missingId;
      }

      id = R.id.school_icon_image_view;
      ShapeableImageView schoolIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (schoolIconImageView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_container;
      MaterialCardView tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.user_container;
      MaterialCardView userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new FragmentDashboardLayoutBinding((ConstraintLayout) rootView, avatarImageView,
          fullName, guideline, program, promotion, schoolIconImageView, tabLayout,
          tabLayoutContainer, userContainer, viewPager);
    }
    // Turns the numeric id into its resource name, in the package:type/entry form, so the
    // exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
