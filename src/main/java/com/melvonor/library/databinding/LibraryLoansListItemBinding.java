/*
 * Gives typed, non-null access to the views of the loans list item: four text fields, a renew
 * button and the card that holds them. The inflate methods create the view tree and pass it to
 * bind. bind checks the six ids in a fixed order and either returns a full binding or throws,
 * naming the first id it could not find. Callers read the public fields directly, and every field
 * is set once in the private constructor.
 */
package com.melvonor.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.library.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LibraryLoansListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView library;

  /**
   * The only view here that is not a text view; it is bound as a MaterialButton, so the layout
   * must declare it as one.
   */
  @NonNull
  public final MaterialButton renew;

  @NonNull
  public final MaterialTextView returnBy;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private LibraryLoansListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView author, @NonNull MaterialTextView library,
      @NonNull MaterialButton renew, @NonNull MaterialTextView returnBy,
      @NonNull MaterialTextView subtitle, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.library = library;
    this.renew = renew;
    this.returnBy = returnBy;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryLoansListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryLoansListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation but is not attached to here. When
    // attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.library_loans_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLoansListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so breaking out on a null result leaves the failing id in
    // place for the message. Example: with author, library and renew present but returnBy missing,
    // subtitle and title are never looked up and the error names returnBy.
    missingId: {
      id = R.id.author;
      MaterialTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.library;
      MaterialTextView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
        break missingId;
      }

      id = R.id.renew;
      MaterialButton renew = ViewBindings.findChildViewById(rootView, id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.returnBy;
      MaterialTextView returnBy = ViewBindings.findChildViewById(rootView, id);
      if (returnBy == null) {
        break missingId;
      }

      id = R.id.subtitle;
      MaterialTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root view is a MaterialCardView.
      return new LibraryLoansListItemBinding((MaterialCardView) rootView, author, library, renew,
          returnBy, subtitle, title);
    }
    // Builds a readable name such as package:id/entry from the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
