/*
 * Connects the settings_small_space layout to typed references for its icon, title and widget
 * frame, found by platform ids under a LinearLayoutCompat root. The inflate overloads build the
 * tree and delegate to bind, which checks each child in turn and throws naming the first one
 * absent; a built binding holds only references into that tree.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsSmallSpaceBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts its argument to this type, so the layout's top element
   * must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private SettingsSmallSpaceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView icon, @NonNull MaterialTextView title,
      @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSmallSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment the returned root is detached and carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSmallSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, leaving that to the following addView; passing
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.settings_small_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSmallSpaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    // Each break leaves this block early, so the code after it runs only when a lookup returned
    // null.
    missingId: {
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, android.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = android.R.id.widget_frame;
      LinearLayout widgetFrame = ViewBindings.findChildViewById(rootView, android.R.id.widget_frame);
      if (widgetFrame == null) {
        break missingId;
      }

      return new SettingsSmallSpaceBinding((LinearLayoutCompat) rootView, icon, title, widgetFrame);
    }
    // The id still holds the value set just before the failed lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
