/*
 * Holds typed references to the notifications layout's root FrameLayout, its empty card and its
 * RecyclerView. Both inflate overloads inflate the view detached and then go through bind. bind
 * looks up each child by id in a fixed order, and it either builds the binding or throws, naming
 * the first id it could not find.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;

/** ViewBinding for the notifications_layout layout. */
public final class NotificationsLayoutBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final View emptyCardView;

  @NonNull public final RecyclerView recyclerView;

  private NotificationsLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull View emptyCardView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyCardView = emptyCardView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static NotificationsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static NotificationsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view by hand means bind always receives the layout's own
    // root. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.notifications_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static NotificationsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labelled block with id still holding the id that was
    // searched for, so the message below names that view.
    missingId: {
      id = R.id.empty_card_view;
      View emptyCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new NotificationsLayoutBinding((FrameLayout) rootView, emptyCardView, recyclerView);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
