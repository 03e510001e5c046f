/*
 * Holds typed references to the nine views of the contact-details layout (an app bar, toolbar,
 * image, title, map fragment container, list and the cards around them), plus its
 * CoordinatorLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up each view by id and throws if any is absent. As a result,
 * every public field of a returned binding is non-null and stays fixed for the binding's lifetime.
 */
package com.melvonor.quickaccessdirectory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.quickaccessdirectory.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class QuickAccessContactDetailsLayoutBinding implements ViewBinding {

  /**
   * The same view object that was passed to bind, narrowed to CoordinatorLayout, and handed back
   * unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final MaterialCardView imageViewCardView;

  @NonNull
  public final MaterialCardView mapCardView;

  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final MaterialCardView titleCardView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private so that instances only come from bind, after every lookup has already succeeded.
   */
  private QuickAccessContactDetailsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatImageView imageView,
      @NonNull MaterialCardView imageViewCardView, @NonNull MaterialCardView mapCardView,
      @NonNull FragmentContainerView mapView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView title, @NonNull MaterialCardView titleCardView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.imageView = imageView;
    this.imageViewCardView = imageViewCardView;
    this.mapCardView = mapCardView;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleCardView = titleCardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root view is left detached and no parent-derived layout params
   * are generated for it; the caller must add it to a hierarchy.
   */
  @NonNull
  public static QuickAccessContactDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickAccessContactDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, then adds the view by hand. This way
    // root is always the layout's own root view, not the parent that an attaching inflate returns.
    // The parent still supplies layout params.
    View root = inflater.inflate(R.layout.quick_access_contact_details_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickAccessContactDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // A null lookup breaks out of this labeled block with id still holding the failing id. Lookups
    // run in this fixed order, so if several views are missing only the first is reported: with
    // both title and toolbar absent, the message names title.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.image_view_card_view;
      MaterialCardView imageViewCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCardView == null) {
        break missingId;
      }

      id = R.id.map_card_view;
      MaterialCardView mapCardView = ViewBindings.findChildViewById(rootView, id);
      if (mapCardView == null) {
        break missingId;
      }

      id = R.id.mapView;
      FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_card_view;
      MaterialCardView titleCardView = ViewBindings.findChildViewById(rootView, id);
      if (titleCardView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException even though every child lookup succeeded.
      return new QuickAccessContactDetailsLayoutBinding((CoordinatorLayout) rootView, appBarLayout,
          imageView, imageViewCardView, mapCardView, mapView, recyclerView, title, titleCardView,
          toolbar);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full
    // "package:type/entry" name, so a missing toolbar is reported as ending in "id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
