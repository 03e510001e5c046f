/*
 * Binds crous_menu_item, a ConstraintLayout row holding a date text view and a nested
 * RecyclerView. inflate delegates to bind, which finds both children by id, date first, and throws
 * a NullPointerException naming the first one absent.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.crous.R;
import com.google.android.material.textview.MaterialTextView;

public final class CrousMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateMenu;

  /**
   * Only the reference is stored; nothing here sets an adapter or layout manager on this nested
   * list.
   */
  @NonNull
  public final RecyclerView recyclerMenu;

  private CrousMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateMenu, @NonNull RecyclerView recyclerMenu) {
    this.rootView = rootView;
    this.dateMenu = dateMenu;
    this.recyclerMenu = recyclerMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never lets the inflater attach. The root is
    // added below only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.crous_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // When date_menu is missing, recycler_menu is never searched and id still holds date_menu, so
    // that is the name reported.
    missingId: {
      id = R.id.date_menu;
      MaterialTextView dateMenu = ViewBindings.findChildViewById(rootView, id);
      if (dateMenu == null) {
        break missingId;
      }

      id = R.id.recycler_menu;
      RecyclerView recyclerMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMenu == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children were found; another root
      // type throws ClassCastException here.
      return new CrousMenuItemBinding((ConstraintLayout) rootView, dateMenu, recyclerMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
