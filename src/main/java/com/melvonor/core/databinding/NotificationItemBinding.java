/*
 * Binds the notification_item layout, whose root is a MaterialCardView exposed twice, through
 * getRoot and as notificationCenterCard, alongside three MaterialTextViews and two
 * AppCompatImageViews. inflate builds the tree unattached, optionally adds it to the parent, and
 * passes it to bind. bind casts the root, then looks up the five children in a fixed order. It
 * builds the binding only when every lookup succeeds, and otherwise throws a NullPointerException
 * that names the first missing id.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** ViewBinding for the notification_item layout. */
public final class NotificationItemBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind takes it from the root cast, not from an id lookup.
   */
  @NonNull public final MaterialCardView notificationCenterCard;

  @NonNull public final MaterialTextView notificationCenterDateTime;

  @NonNull public final MaterialTextView notificationCenterDescription;

  @NonNull public final AppCompatImageView notificationCenterReadIndicator;

  @NonNull public final MaterialTextView notificationCenterTitle;

  @NonNull public final AppCompatImageView notificationCenterTypeIcon;

  private NotificationItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView notificationCenterCard,
      @NonNull MaterialTextView notificationCenterDateTime,
      @NonNull MaterialTextView notificationCenterDescription,
      @NonNull AppCompatImageView notificationCenterReadIndicator,
      @NonNull MaterialTextView notificationCenterTitle,
      @NonNull AppCompatImageView notificationCenterTypeIcon) {
    this.rootView = rootView;
    this.notificationCenterCard = notificationCenterCard;
    this.notificationCenterDateTime = notificationCenterDateTime;
    this.notificationCenterDescription = notificationCenterDescription;
    this.notificationCenterReadIndicator = notificationCenterReadIndicator;
    this.notificationCenterTitle = notificationCenterTitle;
    this.notificationCenterTypeIcon = notificationCenterTypeIcon;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static NotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static NotificationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static NotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup or missing-id check. A root that is not
      // a MaterialCardView fails here with ClassCastException before any child is searched.
      MaterialCardView notificationCenterCard = (MaterialCardView) rootView;

      // Lookups run in this order: date-time, description, read indicator, title, type icon. If
      // both title and description are missing, only the description id is reported, because the
      // first break ends the block.
      id = R.id.notification_center_date_time;
      MaterialTextView notificationCenterDateTime = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterDateTime == null) {
        break missingId;
      }

      id = R.id.notification_center_description;
      MaterialTextView notificationCenterDescription = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterDescription == null) {
        break missingId;
      }

      id = R.id.notification_center_read_indicator;
      AppCompatImageView notificationCenterReadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterReadIndicator == null) {
        break missingId;
      }

      id = R.id.notification_center_title;
      MaterialTextView notificationCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTitle == null) {
        break missingId;
      }

      id = R.id.notification_center_type_icon;
      AppCompatImageView notificationCenterTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationCenterTypeIcon == null) {
        break missingId;
      }

      // rootView and notificationCenterCard receive the same instance, so changes made through
      // either field act on one view.
      return new NotificationItemBinding((MaterialCardView) rootView, notificationCenterCard,
          notificationCenterDateTime, notificationCenterDescription, notificationCenterReadIndicator,
          notificationCenterTitle, notificationCenterTypeIcon);
    }
    // id still holds the last value assigned before the break, which is the lookup that returned
    // null.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
