/*
 * Gives typed access to the settings layout: the root ConstraintLayout, a fade view, the logout
 * button, the preference fragment container and the version text. Every inflation ends in bind,
 * which resolves the four children in a fixed order. bind stops at the first one that is absent,
 * so a constructed binding never holds a null view.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melvonor.core.R;

/** ViewBinding for the settings_layout layout. */
public final class SettingsLayoutBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final View settingsImageFadeBottomFragmentContainer;

  @NonNull public final MaterialButton settingsLogoutButton;

  @NonNull public final FragmentContainerView settingsPreferenceFragmentContainer;

  @NonNull public final TextView settingsVersionNameAndCode;

  private SettingsLayoutBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View settingsImageFadeBottomFragmentContainer,
      @NonNull MaterialButton settingsLogoutButton,
      @NonNull FragmentContainerView settingsPreferenceFragmentContainer,
      @NonNull TextView settingsVersionNameAndCode) {
    this.rootView = rootView;
    this.settingsImageFadeBottomFragmentContainer = settingsImageFadeBottomFragmentContainer;
    this.settingsLogoutButton = settingsLogoutButton;
    this.settingsPreferenceFragmentContainer = settingsPreferenceFragmentContainer;
    this.settingsVersionNameAndCode = settingsVersionNameAndCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static SettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static SettingsLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so bind gets the layout's own
    // ConstraintLayout even when attachToParent is true. In that case the parent must not be null.
    View root = inflater.inflate(R.layout.settings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; throws if a required child view is missing. */
  @NonNull
  public static SettingsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so at the throw it holds the first id not found. If
    // only the fade view exists, the error names settings_logout_button.
    missingId: {
      id = R.id.settings_image_fade_bottom_fragment_container;
      View settingsImageFadeBottomFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsImageFadeBottomFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_logout_button;
      MaterialButton settingsLogoutButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsLogoutButton == null) {
        break missingId;
      }

      id = R.id.settings_preference_fragment_container;
      // The generic lookup is checked on assignment, so a view with this id but of another type
      // throws ClassCastException rather than breaking to the missing-view path.
      FragmentContainerView settingsPreferenceFragmentContainer =
          ViewBindings.findChildViewById(rootView, id);
      if (settingsPreferenceFragmentContainer == null) {
        break missingId;
      }

      id = R.id.settings_version_name_and_code;
      TextView settingsVersionNameAndCode = ViewBindings.findChildViewById(rootView, id);
      if (settingsVersionNameAndCode == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new SettingsLayoutBinding((ConstraintLayout) rootView,
          settingsImageFadeBottomFragmentContainer, settingsLogoutButton,
          settingsPreferenceFragmentContainer, settingsVersionNameAndCode);
    }
    // getResourceName gives the full package:type/entry form of the id for the error message.
    final String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
