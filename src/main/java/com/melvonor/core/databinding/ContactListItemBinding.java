/*
 * Binds a contact list row, a ConstraintLayout root with six text views, to typed fields. inflate
 * passes the row root to bind. bind finds each text view among the root's descendants in the order
 * adress, information, mail, name, number, website. It throws, naming the first id not found.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;

public final class ContactListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All six text fields are typed as plain TextView, so any TextView subclass under these ids is
   * accepted, while a view of another kind fails with ClassCastException in bind.
   */
  @NonNull
  public final TextView adress;

  @NonNull
  public final TextView information;

  @NonNull
  public final TextView mail;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView website;

  private ContactListItemBinding(@NonNull final ConstraintLayout rootView,
                                 @NonNull final TextView adress, @NonNull final TextView information,
                                 @NonNull final TextView mail, @NonNull final TextView name,
                                 @NonNull final TextView number, @NonNull final TextView website) {
    this.rootView = rootView;
    this.adress = adress;
    this.information = information;
    this.mail = mail;
    this.name = name;
    this.number = number;
    this.website = website;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactListItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflates without attaching so bind receives the row root; with attachToParent true the row
    // is added to parent directly, which requires a non-null parent.
    final View root = inflater.inflate(R.layout.contact_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactListItemBinding bind(@NonNull final View rootView) {
    int id;
    // Every step sets id before searching, so a break leaves id holding the failed id; with mail
    // and website both missing, the message names mail.
    missingId: {
      id = R.id.adress;
      final TextView adress = ViewBindings.findChildViewById(rootView, id);
      if (adress == null) {
        break missingId;
      }
      id = R.id.information;
      final TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }
      id = R.id.mail;
      final TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }
      id = R.id.name;
      final TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      id = R.id.number;
      final TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }
      id = R.id.website;
      final TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }
      // The root is cast only here, after all six lookups, so a root that is not a
      // ConstraintLayout fails with ClassCastException only once every child was found.
      return new ContactListItemBinding((ConstraintLayout) rootView, adress, information, mail, name,
          number, website);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
