/*
 * Binds the fragment_layout layout: a CoordinatorLayout root with an ExtendedFloatingActionButton
 * and a RecyclerView exposed as public fields. inflate creates the tree unattached, optionally
 * adds it to the parent, and delegates to bind, which finds the button and then the list by id.
 * The first child that cannot be found ends the lookup, and its resource name goes into a
 * NullPointerException. A binding is built only when both children are present.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/** ViewBinding for the fragment_layout layout. */
public final class FragmentLayoutBinding implements ViewBinding {
  @NonNull private final CoordinatorLayout rootView;

  @NonNull public final ExtendedFloatingActionButton fabToFirst;

  @NonNull public final RecyclerView recyclerView;

  private FragmentLayoutBinding(
      @NonNull CoordinatorLayout rootView,
      @NonNull ExtendedFloatingActionButton fabToFirst,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.fabToFirst = fabToFirst;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static FragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_layout, parent, false);
    // The parent is dereferenced here, so a null parent is allowed only with attachToParent false,
    // which is what the one-argument overload passes.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static FragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fabToFirst;
      ExtendedFloatingActionButton fabToFirst = ViewBindings.findChildViewById(rootView, id);
      if (fabToFirst == null) {
        break missingId;
      }

      // Tried only after fabToFirst was found; the shared id variable is overwritten so that a
      // failure here reports the recyclerView id.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentLayoutBinding((CoordinatorLayout) rootView, fabToFirst, recyclerView);
    }
    // Reached only through a break; turns the failed numeric id into its resource name for the
    // message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
