/*
 * Binds the message details layout to typed fields. inflate builds the view tree from
 * R.layout.messaging_details_layout and passes it to bind, which looks up each required child by
 * id in a fixed order and throws on the first one absent. The constructor is private, so every
 * instance comes from bind.
 */
package com.melvonor.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.messaging.R;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the message details screen: a scrolling container for the message's type layout and the submit button.
 */
public final class MessagingDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout messagingDetailsContent;

  @NonNull
  public final NestedScrollView messagingDetailsScrollView;

  @NonNull
  public final MaterialButton messagingDetailsSubmitButton;

  private MessagingDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout messagingDetailsContent,
      @NonNull NestedScrollView messagingDetailsScrollView,
      @NonNull MaterialButton messagingDetailsSubmitButton) {
    this.rootView = rootView;
    this.messagingDetailsContent = messagingDetailsContent;
    this.messagingDetailsScrollView = messagingDetailsScrollView;
    this.messagingDetailsSubmitButton = messagingDetailsSubmitButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply the layout params; the explicit addView
    // then attaches the root, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.messaging_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingDetailsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id, which the
    // exception below names.
    missingId: {
      id = R.id.messaging_details_content;
      // findChildViewById searches the descendants of rootView; a null here means the layout lacks
      // this id.
      LinearLayout messagingDetailsContent = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsContent == null) {
        break missingId;
      }

      id = R.id.messaging_details_scroll_view;
      NestedScrollView messagingDetailsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsScrollView == null) {
        break missingId;
      }

      id = R.id.messaging_details_submit_button;
      MaterialButton messagingDetailsSubmitButton = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsSubmitButton == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, the layout's root type; any other view fails this
      // cast with ClassCastException.
      return new MessagingDetailsLayoutBinding((ConstraintLayout) rootView, messagingDetailsContent, messagingDetailsScrollView, messagingDetailsSubmitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:id/name form, so the message reads "Missing required
    // view with ID: " followed by, for example, <package>:id/messaging_details_scroll_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
