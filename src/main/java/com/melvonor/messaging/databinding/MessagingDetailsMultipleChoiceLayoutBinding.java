/*
 * Binds the multiple choice message layout to typed fields, one of them a MultipleChoiceSelector
 * child. inflate creates the tree from R.layout.messaging_details_multiple_choice_layout and hands
 * it to bind. bind resolves date, icon, selector and title in that order and throws, naming the
 * first id it cannot find.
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
import com.melvonor.messaging.presentation.MultipleChoiceSelector;

/**
 * Holds the views of a multiple choice message: title, date, type icon and the choice selector.
 */
public final class MessagingDetailsMultipleChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messagingDetailsMultipleChoiceDate;

  @NonNull
  public final AppCompatImageView messagingDetailsMultipleChoiceIcon;

  @NonNull
  public final MultipleChoiceSelector messagingDetailsMultipleChoiceMultipleChoiceSelector;

  @NonNull
  public final MaterialTextView messagingDetailsMultipleChoiceTitle;

  /**
   * Private, so the only way to get an instance is through bind, which calls it only after every
   * field has been found non-null.
   */
  private MessagingDetailsMultipleChoiceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messagingDetailsMultipleChoiceDate,
      @NonNull AppCompatImageView messagingDetailsMultipleChoiceIcon,
      @NonNull MultipleChoiceSelector messagingDetailsMultipleChoiceMultipleChoiceSelector,
      @NonNull MaterialTextView messagingDetailsMultipleChoiceTitle) {
    this.rootView = rootView;
    this.messagingDetailsMultipleChoiceDate = messagingDetailsMultipleChoiceDate;
    this.messagingDetailsMultipleChoiceIcon = messagingDetailsMultipleChoiceIcon;
    this.messagingDetailsMultipleChoiceMultipleChoiceSelector = messagingDetailsMultipleChoiceMultipleChoiceSelector;
    this.messagingDetailsMultipleChoiceTitle = messagingDetailsMultipleChoiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingDetailsMultipleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingDetailsMultipleChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params apply to the root; addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.messaging_details_multiple_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingDetailsMultipleChoiceLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path with id left at the view that was missing; later
    // ids are not checked, so only the first gap is reported.
    missingId: {
      id = R.id.messaging_details_multiple_choice_date;
      MaterialTextView messagingDetailsMultipleChoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsMultipleChoiceDate == null) {
        break missingId;
      }

      id = R.id.messaging_details_multiple_choice_icon;
      AppCompatImageView messagingDetailsMultipleChoiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsMultipleChoiceIcon == null) {
        break missingId;
      }

      id = R.id.messaging_details_multiple_choice_multiple_choice_selector;
      // The lookup is generic, so if the layout gives this id to a view that is not a
      // MultipleChoiceSelector, the assignment fails with ClassCastException.
      MultipleChoiceSelector messagingDetailsMultipleChoiceMultipleChoiceSelector = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsMultipleChoiceMultipleChoiceSelector == null) {
        break missingId;
      }

      id = R.id.messaging_details_multiple_choice_title;
      MaterialTextView messagingDetailsMultipleChoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsMultipleChoiceTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; binding any other view
      // fails here.
      return new MessagingDetailsMultipleChoiceLayoutBinding((ConstraintLayout) rootView, messagingDetailsMultipleChoiceDate, messagingDetailsMultipleChoiceIcon, messagingDetailsMultipleChoiceMultipleChoiceSelector, messagingDetailsMultipleChoiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing icon, the message ends in the resource name of
    // messaging_details_multiple_choice_icon, in the package:id/name form that getResourceName
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
