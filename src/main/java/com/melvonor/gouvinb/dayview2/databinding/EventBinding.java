/*
 * Wraps the event layout, a MaterialCardView root with two text views, title and content, and four
 * image views: color, edusign, link_visio and lms. inflate creates the card and passes it to bind,
 * which looks up all six children by id in the order color, content, edusign, link_visio, lms,
 * title. The first id not found stops the lookups and is reported by resource name in a
 * NullPointerException; the card itself is only cast once all six are found.
 */
package com.melvonor.gouvinb.dayview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.gouvinb.dayview2.R;
import com.google.android.material.card.MaterialCardView;

public final class EventBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView color;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final AppCompatImageView edusign;

  @NonNull
  public final AppCompatImageView linkVisio;

  @NonNull
  public final AppCompatImageView lms;

  @NonNull
  public final AppCompatTextView title;

  private EventBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView color,
      @NonNull AppCompatTextView content, @NonNull AppCompatImageView edusign,
      @NonNull AppCompatImageView linkVisio, @NonNull AppCompatImageView lms,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.color = color;
    this.content = content;
    this.edusign = edusign;
    this.linkVisio = linkVisio;
    this.lms = lms;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; addView does when asked, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.color;
      // The lookup result is assigned straight to AppCompatImageView, so a child with this id of
      // another type throws ClassCastException rather than breaking out.
      AppCompatImageView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.edusign;
      AppCompatImageView edusign = ViewBindings.findChildViewById(rootView, id);
      if (edusign == null) {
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

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here, after every child
      // has been found.
      return new EventBinding((MaterialCardView) rootView, color, content, edusign, linkVisio, lms,
          title);
    }
    // For example, if edusign and lms are both absent, the lookups stop at edusign and only its
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
