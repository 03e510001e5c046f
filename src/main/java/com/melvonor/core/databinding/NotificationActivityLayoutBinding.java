/*
 * Binds the notification_activity_layout layout, a ConstraintLayout root holding a
 * FragmentContainerView and a MaterialToolbar that are exposed as public fields. Both inflate
 * overloads inflate without attaching, add the root to the parent by hand only when asked, and
 * finish in bind. bind resolves the fragment container first and the toolbar second, and builds
 * the binding only if both exist. Otherwise it throws a NullPointerException naming the first id
 * not found.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.appbar.MaterialToolbar;

/** ViewBinding for the notification_activity_layout layout. */
public final class NotificationActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as the concrete root class rather than View.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final FragmentContainerView fragmentContainerView;

  @NonNull public final MaterialToolbar toolbar;

  private NotificationActivityLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static NotificationActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static NotificationActivityLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static NotificationActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      // The lookup searches below the root, so a root that itself carried this id would not count
      // as found.
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new NotificationActivityLayoutBinding((ConstraintLayout) rootView,
          fragmentContainerView, toolbar);
    }
    // Holds the id set just before the failing lookup. For example, if the container was found but
    // the toolbar was not, it holds the toolbar id.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
