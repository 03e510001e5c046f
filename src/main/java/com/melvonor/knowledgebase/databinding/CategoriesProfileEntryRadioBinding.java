/*
 * Holds the views of the categories_profile_entry_radio layout: a LinearLayoutCompat root and a
 * RadioButton with the id entry_compound. The inflate overloads inflate that layout and hand its
 * root to bind. bind finds the radio button or fails with a NullPointerException that names the
 * id.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;

/**
 * Binding for categories_profile_entry_radio: one profile row of the single-choice profile dialog.
 */
public final class CategoriesProfileEntryRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton entryCompound;

  private CategoriesProfileEntryRadioBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton entryCompound) {
    this.rootView = rootView;
    this.entryCompound = entryCompound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesProfileEntryRadioBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesProfileEntryRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added with addView when asked. That call needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.categories_profile_entry_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesProfileEntryRadioBinding bind(@NonNull View rootView) {
    int id;
    // When the lookup fails, control breaks out of the block with id set to the missing view's id.
    missingId: {
      id = R.id.entry_compound;
      RadioButton entryCompound = ViewBindings.findChildViewById(rootView, id);
      if (entryCompound == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a LinearLayoutCompat.
      return new CategoriesProfileEntryRadioBinding((LinearLayoutCompat) rootView, entryCompound);
    }
    // The message names the view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
