/*
 * Binds the simple message layout to typed fields. inflate builds the tree from
 * R.layout.messaging_details_simple_layout and passes it to bind. bind looks up date, description,
 * icon and title in that order and throws, naming the first id absent, so any returned binding has
 * all four views.
 */
package com.melvonor.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.messaging.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of a simple message: title, description, date and type icon.
 */
public final class MessagingDetailsSimpleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messagingDetailsSimpleDate;

  @NonNull
  public final MaterialTextView messagingDetailsSimpleDescription;

  @NonNull
  public final AppCompatImageView messagingDetailsSimpleIcon;

  @NonNull
  public final MaterialTextView messagingDetailsSimpleTitle;

  /**
   * Private: bind is the only caller, and it calls this only after every lookup has succeeded.
   */
  private MessagingDetailsSimpleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messagingDetailsSimpleDate,
      @NonNull MaterialTextView messagingDetailsSimpleDescription,
      @NonNull AppCompatImageView messagingDetailsSimpleIcon,
      @NonNull MaterialTextView messagingDetailsSimpleTitle) {
    this.rootView = rootView;
    this.messagingDetailsSimpleDate = messagingDetailsSimpleDate;
    this.messagingDetailsSimpleDescription = messagingDetailsSimpleDescription;
    this.messagingDetailsSimpleIcon = messagingDetailsSimpleIcon;
    this.messagingDetailsSimpleTitle = messagingDetailsSimpleTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingDetailsSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingDetailsSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the parent only provides layout params; addView below attaches the root,
    // so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.messaging_details_simple_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingDetailsSimpleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id at the first view not found.
    missingId: {
      id = R.id.messaging_details_simple_date;
      // findChildViewById looks among rootView's descendants and returns null when the id is
      // absent.
      MaterialTextView messagingDetailsSimpleDate = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsSimpleDate == null) {
        break missingId;
      }

      id = R.id.messaging_details_simple_description;
      MaterialTextView messagingDetailsSimpleDescription = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsSimpleDescription == null) {
        break missingId;
      }

      id = R.id.messaging_details_simple_icon;
      AppCompatImageView messagingDetailsSimpleIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsSimpleIcon == null) {
        break missingId;
      }

      id = R.id.messaging_details_simple_title;
      MaterialTextView messagingDetailsSimpleTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsSimpleTitle == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, the layout's root type; binding another kind of root
      // fails with ClassCastException.
      return new MessagingDetailsSimpleLayoutBinding((ConstraintLayout) rootView, messagingDetailsSimpleDate, messagingDetailsSimpleDescription, messagingDetailsSimpleIcon, messagingDetailsSimpleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When only the title is missing, the three earlier lookups have passed and the message ends
    // with the resource name of messaging_details_simple_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
