/*
 * Binds the notification_title_item layout: a LinearLayoutCompat root with one MaterialTextView,
 * looked up under the id text_view and exposed as textView. inflate builds the tree unattached,
 * attaches it to the parent only when asked, and calls bind. bind returns the binding, or throws a
 * NullPointerException carrying the resource name of the missing id.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.textview.MaterialTextView;

/** ViewBinding for the notification_title_item layout. */
public final class NotificationTitleItemBinding implements ViewBinding {
  @NonNull private final LinearLayoutCompat rootView;

  @NonNull public final MaterialTextView textView;

  private NotificationTitleItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static NotificationTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, the one combination in which the parent is
    // never touched.
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static NotificationTitleItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static NotificationTitleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is text_view while the field is named textView; only the layout's id decides
      // whether the lookup succeeds.
      id = R.id.text_view;
      MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new NotificationTitleItemBinding((LinearLayoutCompat) rootView, textView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
