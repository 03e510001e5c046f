/*
 * Connects the settings_switch layout, whose root is a MaterialCardView, to typed references for
 * an icon, a ConstraintLayout container, a title and a widget frame. The inflate overloads create
 * the tree and hand its root to bind, which looks the four children up in order and stops at the
 * first one missing. Three lookups use platform ids while the container uses an id from this
 * module's resources.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SettingsSwitchBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Found by an id from this module's R class, unlike the other three children, which use platform
   * ids.
   */
  @NonNull
  public final ConstraintLayout relativeLayout2;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final LinearLayout widgetFrame;

  private SettingsSwitchBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView icon, @NonNull ConstraintLayout relativeLayout2,
      @NonNull MaterialTextView title, @NonNull LinearLayout widgetFrame) {
    this.rootView = rootView;
    this.icon = icon;
    this.relativeLayout2 = relativeLayout2;
    this.title = title;
    this.widgetFrame = widgetFrame;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; a given parent still shapes the layout params,
    // and the addView below attaches only when asked, requiring a non-null parent then.
    View root = inflater.inflate(R.layout.settings_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsSwitchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a failed lookup reports which view is missing.
    int id;
    // A break from this block jumps past the constructor call to the exception, with id left at
    // the failed lookup.
    missingId: {
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      // Reads the id just stored rather than the constant, so the value searched and the value
      // reported cannot differ.
      ConstraintLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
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

      // The cast requires the root to be a MaterialCardView, otherwise ClassCastException is
      // thrown after the lookups succeed.
      return new SettingsSwitchBinding((MaterialCardView) rootView, icon, relativeLayout2, title,
          widgetFrame);
    }
    // Resolves the stored id to its resource name, for example the module's relativeLayout2 entry
    // when the container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
