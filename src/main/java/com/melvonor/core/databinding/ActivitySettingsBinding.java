/*
 * Binds the settings screen layout, a DrawerLayout root with a navigation view and a content
 * frame, to typed fields. inflate hands the inflated root to bind. bind casts the root, then looks
 * up the two required children, throwing with the resource name of the first one missing.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, obtained by casting the root rather than by searching for it.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final FrameLayout settingsContent;

  private ActivitySettingsBinding(@NonNull final DrawerLayout rootView,
                                  @NonNull final DrawerLayout drawerLayout,
                                  @NonNull final NavigationView navigationView,
                                  @NonNull final FrameLayout settingsContent) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.settingsContent = settingsContent;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed to false so bind receives the layout root; attachToParent true needs a
    // non-null parent because addView is called on it directly.
    final View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull final View rootView) {
    // Cast before the labeled block, so a root that is not a DrawerLayout fails with
    // ClassCastException before any child lookup runs.
    final DrawerLayout drawerLayout = (DrawerLayout) rootView;
    int id;
    missingId: {
      // If navigationView is missing, the message names it even when settings_content is also
      // absent, since the lookups stop at the first failure.
      id = R.id.navigationView;
      final NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }
      id = R.id.settings_content;
      final FrameLayout settingsContent = ViewBindings.findChildViewById(rootView, id);
      if (settingsContent == null) {
        break missingId;
      }
      return new ActivitySettingsBinding((DrawerLayout) rootView, drawerLayout, navigationView,
          settingsContent);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
