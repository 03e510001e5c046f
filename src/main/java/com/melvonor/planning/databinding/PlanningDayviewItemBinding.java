/*
 * Binds planning_dayview_item, a FrameLayout holding a card, four images (color, edusign,
 * linkVisio, lms) and two text views (content, title). inflate creates the tree and passes it to
 * bind, which resolves the seven children in a fixed order and throws, naming the first one
 * missing. A returned binding therefore has every field non-null, so callers can use the views
 * without null checks.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningDayviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView color;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final AppCompatImageView edusign;

  @NonNull
  public final AppCompatImageView linkVisio;

  @NonNull
  public final AppCompatImageView lms;

  @NonNull
  public final MaterialTextView title;

  private PlanningDayviewItemBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView color,
      @NonNull MaterialTextView content, @NonNull AppCompatImageView edusign,
      @NonNull AppCompatImageView linkVisio, @NonNull AppCompatImageView lms,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.color = color;
    this.content = content;
    this.edusign = edusign;
    this.linkVisio = linkVisio;
    this.lms = lms;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningDayviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningDayviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the FrameLayout as the inflated result passed to bind; with true the
    // inflater would hand back parent.
    View root = inflater.inflate(R.layout.planning_dayview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningDayviewItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // cardView is searched among the frame's descendants like the rest, not taken from the root,
      // because the root is a FrameLayout rather than the card.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.color;
      AppCompatImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edusign;
      AppCompatImageView edusign = ViewBindings.findChildViewById(rootView, id);
      if (edusign == null) {
        break missingId;
      }

      id = R.id.link_visio;
      // The Java name is linkVisio while the resource id keeps the underscore form link_visio;
      // renaming one does not rename the other.
      AppCompatImageView linkVisio = ViewBindings.findChildViewById(rootView, id);
      if (linkVisio == null) {
        break missingId;
      }

      id = R.id.lms;
      AppCompatImageView lms = ViewBindings.findChildViewById(rootView, id);
      if (lms == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Argument order must match the private constructor: cardView, color, content, edusign,
      // linkVisio, lms, title.
      return new PlanningDayviewItemBinding((FrameLayout) rootView, cardView, color, content,
          edusign, linkVisio, lms, title);
    }
    // For example, if lms is absent but the first five lookups succeed, id ends as R.id.lms and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
