/*
 * Holds the views of the categories_profile_entry_check layout: a LinearLayoutCompat root and a
 * MaterialCheckBox with the id entry_compound. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up the check box and throws NullPointerException naming the id when
 * the check box is absent.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Binding for categories_profile_entry_check: one profile row of the multiple-choice profile dialog.
 */
public final class CategoriesProfileEntryCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCheckBox entryCompound;

  private CategoriesProfileEntryCheckBinding(@NonNull LinearLayoutCompat rootView, @NonNull MaterialCheckBox entryCompound) {
    this.rootView = rootView;
    this.entryCompound = entryCompound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoriesProfileEntryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoriesProfileEntryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and addView does it below. attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.categories_profile_entry_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoriesProfileEntryCheckBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding the missing view's id, which
    // the message after it reports.
    missingId: {
      id = R.id.entry_compound;
      MaterialCheckBox entryCompound = ViewBindings.findChildViewById(rootView, id);
      if (entryCompound == null) {
        break missingId;
      }

      // The layout's root has to be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new CategoriesProfileEntryCheckBinding((LinearLayoutCompat) rootView, entryCompound);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
