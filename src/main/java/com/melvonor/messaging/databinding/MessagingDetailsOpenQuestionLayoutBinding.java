/*
 * Binds the open question layout to typed fields, one of them the TextInputLayout that takes the
 * answer. inflate builds the tree from R.layout.messaging_details_open_question_layout and gives
 * it to bind. bind checks content, date, icon, text field and title in that order and throws on
 * the first that is missing.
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of an open question: title, content, date, type icon and the answer field.
 */
public final class MessagingDetailsOpenQuestionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView messagingDetailsOpenQuestionContent;

  @NonNull
  public final MaterialTextView messagingDetailsOpenQuestionDate;

  @NonNull
  public final AppCompatImageView messagingDetailsOpenQuestionIcon;

  /**
   * The typed answer lives in the EditText reached through getEditText(), which returns null when
   * the layout puts no EditText inside.
   */
  @NonNull
  public final TextInputLayout messagingDetailsOpenQuestionTextField;

  @NonNull
  public final MaterialTextView messagingDetailsOpenQuestionTitle;

  /**
   * Private: instances come only from bind, after all five views have been found.
   */
  private MessagingDetailsOpenQuestionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView messagingDetailsOpenQuestionContent,
      @NonNull MaterialTextView messagingDetailsOpenQuestionDate,
      @NonNull AppCompatImageView messagingDetailsOpenQuestionIcon,
      @NonNull TextInputLayout messagingDetailsOpenQuestionTextField,
      @NonNull MaterialTextView messagingDetailsOpenQuestionTitle) {
    this.rootView = rootView;
    this.messagingDetailsOpenQuestionContent = messagingDetailsOpenQuestionContent;
    this.messagingDetailsOpenQuestionDate = messagingDetailsOpenQuestionDate;
    this.messagingDetailsOpenQuestionIcon = messagingDetailsOpenQuestionIcon;
    this.messagingDetailsOpenQuestionTextField = messagingDetailsOpenQuestionTextField;
    this.messagingDetailsOpenQuestionTitle = messagingDetailsOpenQuestionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingDetailsOpenQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingDetailsOpenQuestionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that parent only lends its layout params; the attaching is done by
    // addView, which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.messaging_details_open_question_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingDetailsOpenQuestionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out with id still set to the view just tried, so the exception
    // names that view and no later one.
    missingId: {
      id = R.id.messaging_details_open_question_content;
      MaterialTextView messagingDetailsOpenQuestionContent = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsOpenQuestionContent == null) {
        break missingId;
      }

      id = R.id.messaging_details_open_question_date;
      MaterialTextView messagingDetailsOpenQuestionDate = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsOpenQuestionDate == null) {
        break missingId;
      }

      id = R.id.messaging_details_open_question_icon;
      AppCompatImageView messagingDetailsOpenQuestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsOpenQuestionIcon == null) {
        break missingId;
      }

      id = R.id.messaging_details_open_question_text_field;
      // The lookup is generic, so if this id sits on a view that is not a TextInputLayout, the
      // assignment throws ClassCastException rather than returning null.
      TextInputLayout messagingDetailsOpenQuestionTextField = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsOpenQuestionTextField == null) {
        break missingId;
      }

      id = R.id.messaging_details_open_question_title;
      MaterialTextView messagingDetailsOpenQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagingDetailsOpenQuestionTitle == null) {
        break missingId;
      }

      // The root cast holds only when the layout's top view is a ConstraintLayout.
      return new MessagingDetailsOpenQuestionLayoutBinding((ConstraintLayout) rootView, messagingDetailsOpenQuestionContent, messagingDetailsOpenQuestionDate, messagingDetailsOpenQuestionIcon, messagingDetailsOpenQuestionTextField, messagingDetailsOpenQuestionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the text field alone is missing, content, date and icon have already passed, and the
    // message names messaging_details_open_question_text_field in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
