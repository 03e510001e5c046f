/*
 * Binds crous_item_empty, a card root holding one required text view, and exposes both through
 * typed fields. The inflate overloads delegate to bind, which checks only that one child and
 * throws a NullPointerException naming its resource when it is absent.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.crous.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CrousItemEmptyBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Alias of rootView: bind reuses the cast root rather than searching for a child card.
   */
  @NonNull
  public final MaterialCardView emptyCard;

  @NonNull
  public final MaterialTextView emptyText;

  private CrousItemEmptyBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView emptyCard, @NonNull MaterialTextView emptyText) {
    this.rootView = rootView;
    this.emptyCard = emptyCard;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added to parent by hand, so
    // parent must be non-null when the flag is true.
    View root = inflater.inflate(R.layout.crous_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousItemEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.

    MaterialCardView emptyCard = (MaterialCardView) rootView;

    int id = R.id.empty_text;
    MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
    // With a single required child no labeled block is needed; the failure message is built here
    // from the id just searched.
    if (emptyText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CrousItemEmptyBinding((MaterialCardView) rootView, emptyCard, emptyText);
  }
}
