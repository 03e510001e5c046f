/*
 * Binds crous_menu_row_list_item, a layout made of a single text view. bind therefore does no
 * child lookups and exposes the root both as getRoot and as title.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.crous.R;
import com.google.android.material.textview.MaterialTextView;

public final class CrousMenuRowListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same reference as rootView; writing to it changes the root view itself.
   */
  @NonNull
  public final MaterialTextView title;

  private CrousMenuRowListItemBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousMenuRowListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousMenuRowListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root only when asked, so a true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.crous_menu_row_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousMenuRowListItemBinding bind(@NonNull View rootView) {
    // A cast of null would succeed and leave both fields null; this check makes a null root fail
    // at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView title = (MaterialTextView) rootView;

    return new CrousMenuRowListItemBinding((MaterialTextView) rootView, title);
  }
}
