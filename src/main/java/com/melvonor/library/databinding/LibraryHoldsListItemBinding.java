/*
 * Gives typed, non-null access to the views of the holds list item. Both inflate methods build the
 * view tree and pass it to bind. bind finds the card's five text views by id and stores them, with
 * the card root, in one immutable object. A layout that lacks any of these ids therefore fails as
 * soon as it is bound, not later when a field is first read.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class LibraryHoldsListItemBinding implements ViewBinding {
  /**
   * The card that bind received; getRoot returns it so a caller can place the whole item in a
   * parent.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView holdUntil;

  @NonNull
  public final MaterialTextView library;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Private, so instances come only from bind, after it has found every view.
   */
  private LibraryHoldsListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView author, @NonNull MaterialTextView holdUntil,
      @NonNull MaterialTextView library, @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.author = author;
    this.holdUntil = holdUntil;
    this.library = library;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryHoldsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryHoldsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can still build layout params
    // from it. Attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.library_holds_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryHoldsListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so the first missing view breaks out with id
    // naming that view, and later ids are never tried. Example: if author is found but holdUntil
    // is not, the message names holdUntil.
    missingId: {
      id = R.id.author;
      MaterialTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.holdUntil;
      MaterialTextView holdUntil = ViewBindings.findChildViewById(rootView, id);
      if (holdUntil == null) {
        break missingId;
      }

      id = R.id.library;
      MaterialTextView library = ViewBindings.findChildViewById(rootView, id);
      if (library == null) {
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

      // Throws ClassCastException if the layout's root is not a MaterialCardView.
      return new LibraryHoldsListItemBinding((MaterialCardView) rootView, author, holdUntil,
          library, subtitle, title);
    }
    // Turns the numeric id into its full package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
