/*
 * Wraps the item card layout in an object with one typed field per required view, so callers can
 * reach the description, icon and title without their own id lookups. The inflate overloads
 * inflate the layout and pass its root to bind. bind searches that root's descendants for each
 * required id and throws if any is absent, so a constructed binding holds no null views.
 */
package com.melvonor.appschomap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.appschomap.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class AppschomapItemLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the given view to
   * MaterialCardView, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching, and
   * the child lookups only cover views below the root.
   */
  @NonNull
  public final MaterialCardView container;

  @NonNull
  public final MaterialTextView description;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  private AppschomapItemLayoutBinding(@NonNull final MaterialCardView rootView,
                                      @NonNull final MaterialCardView container,
                                      @NonNull final MaterialTextView description,
                                      @NonNull final AppCompatImageView icon,
                                      @NonNull final MaterialTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppschomapItemLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the layout's own root, which bind expects, while a
   * non-null parent still supplies layout parameters. Attaching is then done by hand, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static AppschomapItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.appschomap_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppschomapItemLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in lookup order; if icon and title are both absent, the message names icon.
    missingId: {
      final MaterialCardView container = (MaterialCardView) rootView;
      id = R.id.description;
      final MaterialTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.icon;
      final AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title;
      final MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      return new AppschomapItemLayoutBinding((MaterialCardView) rootView, container, description,
          icon, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
