/*
 * Binds a group entry layout in which a LinearLayoutCompat root holds one RadioButton under the
 * entry_compound id, the same id the check entry binding expects for its MaterialCheckBox.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;

public final class PlanningGroupsEntryRadioBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * A plain RadioButton, so only RadioButton and CompoundButton methods apply.
   */
  @NonNull
  public final RadioButton entryCompound;

  private PlanningGroupsEntryRadioBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadioButton entryCompound) {
    this.rootView = rootView;
    this.entryCompound = entryCompound;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningGroupsEntryRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningGroupsEntryRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the row's own root; attaching happens afterwards, and
    // a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.planning_groups_entry_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningGroupsEntryRadioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.entry_compound;
      RadioButton entryCompound = ViewBindings.findChildViewById(rootView, id);
      if (entryCompound == null) {
        break missingId;
      }

      return new PlanningGroupsEntryRadioBinding((LinearLayoutCompat) rootView, entryCompound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
