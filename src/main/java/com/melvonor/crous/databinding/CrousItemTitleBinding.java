/*
 * Binds crous_item_title, whose whole layout is one text view. bind does no child lookups and
 * exposes that root twice, as getRoot and as titleText.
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

public final class CrousItemTitleBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * Same reference as rootView, not a separate child view.
   */
  @NonNull
  public final MaterialTextView titleText;

  private CrousItemTitleBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only on request, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.crous_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousItemTitleBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are all null; instead it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView titleText = (MaterialTextView) rootView;

    return new CrousItemTitleBinding((MaterialTextView) rootView, titleText);
  }
}
