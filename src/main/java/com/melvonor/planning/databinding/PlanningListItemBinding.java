/*
 * Binds a MaterialCardView item root and eight children. These are three AppCompatImageViews
 * (color, linkVisio, lms), two LinearLayoutCompat containers (container, register) and three
 * MaterialTextViews (location, startTime, title). inflate builds R.layout.planning_list_item,
 * attaches it if asked, and hands it to bind, which checks each child in a fixed order before
 * building the instance. cardView is not looked up like the other views: it is the root itself, so
 * rootView and cardView refer to the same object.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same MaterialCardView as rootView, so either reference may be used.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView color;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView linkVisio;

  @NonNull
  public final AppCompatImageView lms;

  @NonNull
  public final MaterialTextView location;

  @NonNull
  public final LinearLayoutCompat register;

  @NonNull
  public final MaterialTextView startTime;

  @NonNull
  public final MaterialTextView title;

  private PlanningListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView color,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView linkVisio,
      @NonNull AppCompatImageView lms, @NonNull MaterialTextView location,
      @NonNull LinearLayoutCompat register, @NonNull MaterialTextView startTime,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.color = color;
    this.container = container;
    this.linkVisio = linkVisio;
    this.lms = lms;
    this.location = location;
    this.register = register;
    this.startTime = startTime;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against a container, so
    // use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.planning_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view error.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // findChildViewById searches the root's children and their descendants but not the root
      // itself, which is why the root cannot be obtained through it.
      id = R.id.color;
      AppCompatImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.link_visio;
      AppCompatImageView linkVisio = ViewBindings.findChildViewById(rootView, id);
      if (linkVisio == null) {
        break missingId;
      }

      id = R.id.lms;
      AppCompatImageView lms = ViewBindings.findChildViewById(rootView, id);
      if (lms == null) {
        break missingId;
      }

      id = R.id.location;
      MaterialTextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.register;
      LinearLayoutCompat register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // All eight lookups run in this order, so if several children are absent, the first one in
      // this order is named in the exception; for example, missing lms and title reports lms.
      id = R.id.startTime;
      MaterialTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast again here and is the same object as cardView, so both constructor
      // arguments hold one view.
      return new PlanningListItemBinding((MaterialCardView) rootView, cardView, color, container,
          linkVisio, lms, location, register, startTime, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
