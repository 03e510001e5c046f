/*
 * Gives typed access to the crous_item card: two text views, two buttons and an image, with the
 * card itself as the root. Both inflate overloads end in bind, which looks up the five children by
 * id in a fixed order. It builds the object only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.crous.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CrousItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView: bind casts the layout root to a card and passes it in twice, so no
   * separate child card is searched for.
   */
  @NonNull
  public final MaterialCardView crousCard;

  @NonNull
  public final MaterialTextView crousSchedule;

  @NonNull
  public final MaterialTextView crousTitle;

  @NonNull
  public final MaterialButton favoriteRestaurant;

  @NonNull
  public final AppCompatImageView imageRestaurant;

  @NonNull
  public final MaterialButton placeRestaurant;

  private CrousItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView crousCard,
      @NonNull MaterialTextView crousSchedule, @NonNull MaterialTextView crousTitle,
      @NonNull MaterialButton favoriteRestaurant, @NonNull AppCompatImageView imageRestaurant,
      @NonNull MaterialButton placeRestaurant) {
    this.rootView = rootView;
    this.crousCard = crousCard;
    this.crousSchedule = crousSchedule;
    this.crousTitle = crousTitle;
    this.favoriteRestaurant = favoriteRestaurant;
    this.imageRestaurant = imageRestaurant;
    this.placeRestaurant = placeRestaurant;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params, and attaching is
    // always refused here. It is then done by hand below, so a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.crous_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching. When a break leaves this block, id holds the first
    // id not found, so the error below names exactly that view.
    missingId: {
      // A root that is not a MaterialCardView fails here with ClassCastException before any child
      // is searched.
      MaterialCardView crousCard = (MaterialCardView) rootView;

      id = R.id.crous_schedule;
      MaterialTextView crousSchedule = ViewBindings.findChildViewById(rootView, id);
      if (crousSchedule == null) {
        break missingId;
      }

      id = R.id.crous_title;
      MaterialTextView crousTitle = ViewBindings.findChildViewById(rootView, id);
      if (crousTitle == null) {
        break missingId;
      }

      id = R.id.favorite_restaurant;
      MaterialButton favoriteRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (favoriteRestaurant == null) {
        break missingId;
      }

      id = R.id.image_restaurant;
      AppCompatImageView imageRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (imageRestaurant == null) {
        break missingId;
      }

      id = R.id.place_restaurant;
      MaterialButton placeRestaurant = ViewBindings.findChildViewById(rootView, id);
      if (placeRestaurant == null) {
        break missingId;
      }

      return new CrousItemBinding((MaterialCardView) rootView, crousCard, crousSchedule, crousTitle,
          favoriteRestaurant, imageRestaurant, placeRestaurant);
    }
    // Turns the numeric id into its resource name so the message identifies the view, for example
    // the place_restaurant button when only that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
