/*
 * Wraps the inflated planning detail layout, whose root is a NestedScrollView, and exposes its
 * required child views as final fields, including eight sub-bindings for included sections. A
 * caller either inflates the layout through one of the two inflate methods or hands an existing
 * view tree to bind. Both routes end in bind, which looks up each id in a fixed order and builds
 * the object only when every view is present. The binding holds nothing beyond these references,
 * so it stays valid only as long as the view tree it was built from.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Immutable holder: every field is final and set once by the private constructor, so a new view
 * tree needs a new binding obtained from bind.
 */
public final class PlanningDetailLayoutBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, not View, so getRoot can return the scroll view without a cast; it
   * is set only from the view passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatImageView color;

  @NonNull
  public final LinearLayoutCompat containerCourseLinks;

  @NonNull
  public final LinearLayoutCompat containerMainDetail;

  @NonNull
  public final MaterialTextView couseLinks;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Each include field holds the binding of an included sub-layout rather than a raw View, and
   * that sub-layout's views are reached through it, for example
   * includePlanningDetailTitle.textViewPlanningDate.
   */
  @NonNull
  public final PlanningDetailDetailBinding includePlanningDetailDetail;

  @NonNull
  public final PlanningDetailEdusignBinding includePlanningDetailEdusign;

  @NonNull
  public final PlanningDetailLmsBinding includePlanningDetailLms;

  @NonNull
  public final PlanningDetailLocationsBinding includePlanningDetailLocations;

  @NonNull
  public final PlanningDetailTeachersBinding includePlanningDetailTeachers;

  @NonNull
  public final PlanningDetailTimezoneBinding includePlanningDetailTimezone;

  @NonNull
  public final PlanningDetailTitleBinding includePlanningDetailTitle;

  @NonNull
  public final PlanningDetailVisioBinding includePlanningDetailVisio;

  @NonNull
  public final MaterialTextView mainDetail;

  /**
   * The two divider fields are plain View references, so only View methods apply to them without a
   * cast.
   */
  @NonNull
  public final View planningMainDetailCourseLinkDivider;

  @NonNull
  public final View planningTitleMainDetailDivider;

  /**
   * Private, so instances come only from bind; it stores the arguments without checks because bind
   * has already rejected every null lookup.
   */
  private PlanningDetailLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatImageView color, @NonNull LinearLayoutCompat containerCourseLinks,
      @NonNull LinearLayoutCompat containerMainDetail, @NonNull MaterialTextView couseLinks,
      @NonNull ShapeableImageView image,
      @NonNull PlanningDetailDetailBinding includePlanningDetailDetail,
      @NonNull PlanningDetailEdusignBinding includePlanningDetailEdusign,
      @NonNull PlanningDetailLmsBinding includePlanningDetailLms,
      @NonNull PlanningDetailLocationsBinding includePlanningDetailLocations,
      @NonNull PlanningDetailTeachersBinding includePlanningDetailTeachers,
      @NonNull PlanningDetailTimezoneBinding includePlanningDetailTimezone,
      @NonNull PlanningDetailTitleBinding includePlanningDetailTitle,
      @NonNull PlanningDetailVisioBinding includePlanningDetailVisio,
      @NonNull MaterialTextView mainDetail, @NonNull View planningMainDetailCourseLinkDivider,
      @NonNull View planningTitleMainDetailDivider) {
    this.rootView = rootView;
    this.color = color;
    this.containerCourseLinks = containerCourseLinks;
    this.containerMainDetail = containerMainDetail;
    this.couseLinks = couseLinks;
    this.image = image;
    this.includePlanningDetailDetail = includePlanningDetailDetail;
    this.includePlanningDetailEdusign = includePlanningDetailEdusign;
    this.includePlanningDetailLms = includePlanningDetailLms;
    this.includePlanningDetailLocations = includePlanningDetailLocations;
    this.includePlanningDetailTeachers = includePlanningDetailTeachers;
    this.includePlanningDetailTimezone = includePlanningDetailTimezone;
    this.includePlanningDetailTitle = includePlanningDetailTitle;
    this.includePlanningDetailVisio = includePlanningDetailVisio;
    this.mainDetail = mainDetail;
    this.planningMainDetailCourseLinkDivider = planningMainDetailCourseLinkDivider;
    this.planningTitleMainDetailDivider = planningTitleMainDetailDivider;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the NestedScrollView type directly.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a container
   * and the caller must attach it, for example with setContentView or addView.
   */
  @NonNull
  public static PlanningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attachToRoot
    // stays false so inflate returns the layout's own root instead of the parent; bind needs that
    // root, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.planning_detail_layout, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView runs on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up sixteen ids in declaration order and returns a binding only when all are found; there
   * is never a partial binding, and the first missing id ends the search with an exception.
   */
  @NonNull
  public static PlanningDetailLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it still holds the id that failed and
    // the error message can name it.
    int id;
    // Labeled block: each failed lookup breaks to the code after the block and skips the return,
    // so that code runs only when a view is missing.
    missingId: {
      id = R.id.color;
      // findChildViewById returns null when no view under rootView carries this id; the result is
      // assigned to the declared widget type, so a view with the right id but a different class
      // throws ClassCastException instead of the missing-id error.
      AppCompatImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.container_course_links;
      LinearLayoutCompat containerCourseLinks = ViewBindings.findChildViewById(rootView, id);
      if (containerCourseLinks == null) {
        break missingId;
      }

      id = R.id.container_main_detail;
      LinearLayoutCompat containerMainDetail = ViewBindings.findChildViewById(rootView, id);
      if (containerMainDetail == null) {
        break missingId;
      }

      id = R.id.couse_links;
      MaterialTextView couseLinks = ViewBindings.findChildViewById(rootView, id);
      if (couseLinks == null) {
        break missingId;
      }

      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.include_planning_detail_detail;
      View includePlanningDetailDetail = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailDetail == null) {
        break missingId;
      }
      // The included view is handed to its own binding's bind, which checks that sub-layout's
      // children and throws the same kind of NullPointerException, naming the inner id, before any
      // later id here is looked up.
      PlanningDetailDetailBinding binding_includePlanningDetailDetail = PlanningDetailDetailBinding.bind(includePlanningDetailDetail);

      id = R.id.include_planning_detail_edusign;
      View includePlanningDetailEdusign = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailEdusign == null) {
        break missingId;
      }
      PlanningDetailEdusignBinding binding_includePlanningDetailEdusign = PlanningDetailEdusignBinding.bind(includePlanningDetailEdusign);

      id = R.id.include_planning_detail_lms;
      View includePlanningDetailLms = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailLms == null) {
        break missingId;
      }
      PlanningDetailLmsBinding binding_includePlanningDetailLms = PlanningDetailLmsBinding.bind(includePlanningDetailLms);

      id = R.id.include_planning_detail_locations;
      View includePlanningDetailLocations = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailLocations == null) {
        break missingId;
      }
      PlanningDetailLocationsBinding binding_includePlanningDetailLocations = PlanningDetailLocationsBinding.bind(includePlanningDetailLocations);

      id = R.id.include_planning_detail_teachers;
      View includePlanningDetailTeachers = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailTeachers == null) {
        break missingId;
      }
      PlanningDetailTeachersBinding binding_includePlanningDetailTeachers = PlanningDetailTeachersBinding.bind(includePlanningDetailTeachers);

      id = R.id.include_planning_detail_timezone;
      View includePlanningDetailTimezone = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailTimezone == null) {
        break missingId;
      }
      PlanningDetailTimezoneBinding binding_includePlanningDetailTimezone = PlanningDetailTimezoneBinding.bind(includePlanningDetailTimezone);

      id = R.id.include_planning_detail_title;
      View includePlanningDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailTitle == null) {
        break missingId;
      }
      PlanningDetailTitleBinding binding_includePlanningDetailTitle = PlanningDetailTitleBinding.bind(includePlanningDetailTitle);

      id = R.id.include_planning_detail_visio;
      View includePlanningDetailVisio = ViewBindings.findChildViewById(rootView, id);
      if (includePlanningDetailVisio == null) {
        break missingId;
      }
      PlanningDetailVisioBinding binding_includePlanningDetailVisio = PlanningDetailVisioBinding.bind(includePlanningDetailVisio);

      id = R.id.main_detail;
      MaterialTextView mainDetail = ViewBindings.findChildViewById(rootView, id);
      if (mainDetail == null) {
        break missingId;
      }

      id = R.id.planning_main_detail_course_link_divider;
      View planningMainDetailCourseLinkDivider = ViewBindings.findChildViewById(rootView, id);
      if (planningMainDetailCourseLinkDivider == null) {
        break missingId;
      }

      // Last lookup; once it succeeds, every field has a non-null value.
      id = R.id.planning_title_main_detail_divider;
      View planningTitleMainDetailDivider = ViewBindings.findChildViewById(rootView, id);
      if (planningTitleMainDetailDivider == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView, so a tree whose root is some other type throws
      // ClassCastException here, after all children have been found.
      return new PlanningDetailLayoutBinding((NestedScrollView) rootView, color, containerCourseLinks,
          containerMainDetail, couseLinks, image, binding_includePlanningDetailDetail,
          binding_includePlanningDetailEdusign, binding_includePlanningDetailLms,
          binding_includePlanningDetailLocations, binding_includePlanningDetailTeachers,
          binding_includePlanningDetailTimezone, binding_includePlanningDetailTitle,
          binding_includePlanningDetailVisio, mainDetail, planningMainDetailCourseLinkDivider,
          planningTitleMainDetailDivider);
    }
    // getResourceName turns the integer id into the package:id/name form. For example, a missing
    // main_detail gives a message that ends in id/main_detail.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when later ones are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
