/*
 * Binds a group entry layout in which a LinearLayoutCompat root holds one MaterialCheckBox; it
 * shares the entry_compound id with the radio entry binding, and only the widget class differs.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class PlanningGroupsEntryCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as MaterialCheckBox, so checked state and listeners are set without casting.
   */
  @NonNull
  public final MaterialCheckBox entryCompound;

  private PlanningGroupsEntryCheckBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCheckBox entryCompound) {
    this.rootView = rootView;
    this.entryCompound = entryCompound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningGroupsEntryCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningGroupsEntryCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; with attachToParent true the row is added by addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.planning_groups_entry_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningGroupsEntryCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entry_compound;
      MaterialCheckBox entryCompound = ViewBindings.findChildViewById(rootView, id);
      if (entryCompound == null) {
        break missingId;
      }

      return new PlanningGroupsEntryCheckBinding((LinearLayoutCompat) rootView, entryCompound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
