/*
 * Wraps a list-item layout whose root is a card, with typed fields for its date-time text, icon,
 * read indicator and title. Both inflate methods end in bind, which finds every child once, so
 * callers can read the public fields with no further lookups. If a child is missing or the root is
 * of another type, binding throws rather than leaving a field null.
 */
package com.melvonor.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.messaging.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MessagingListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView dateTime;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView readIndicator;

  @NonNull
  public final MaterialTextView title;

  private MessagingListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView dateTime, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView readIndicator, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.dateTime = dateTime;
    this.icon = icon;
    this.readIndicator = readIndicator;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for it, but attaching is
    // done by addView below; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.messaging_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // If only the icon is absent, id still holds R.id.icon when the break lands after this block,
    // so the exception names the icon.
    missingId: {
      id = R.id.date_time;
      MaterialTextView dateTime = ViewBindings.findChildViewById(rootView, id);
      if (dateTime == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.read_indicator;
      AppCompatImageView readIndicator = ViewBindings.findChildViewById(rootView, id);
      if (readIndicator == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a MaterialCardView; any other root type throws
      // ClassCastException here.
      return new MessagingListItemBinding((MaterialCardView) rootView, dateTime, icon,
          readIndicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
