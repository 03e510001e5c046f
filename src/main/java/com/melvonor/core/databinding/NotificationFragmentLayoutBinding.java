/*
 * Binds the notification_fragment_layout layout, a LinearLayoutCompat root with a single
 * RecyclerView child found under the id recycler_view. inflate produces the root without attaching
 * it, adds it to the parent only on request, and passes it to bind. bind returns the binding, or
 * throws a NullPointerException naming the id when the list is absent.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;

/** ViewBinding for the notification_fragment_layout layout. */
public final class NotificationFragmentLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayoutCompat rootView;

  /**
   * Looked up under the id recycler_view, not the recyclerView id that other layouts here use.
   */
  @NonNull public final RecyclerView recyclerView;

  private NotificationFragmentLayoutBinding(
      @NonNull LinearLayoutCompat rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static NotificationFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static NotificationFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the parent, when given, still shapes its
    // layout parameters.
    View root = inflater.inflate(R.layout.notification_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static NotificationFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root of any type other than LinearLayoutCompat fails this cast with ClassCastException
      // instead of the missing-view error.
      return new NotificationFragmentLayoutBinding((LinearLayoutCompat) rootView, recyclerView);
    }
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
