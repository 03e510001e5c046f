/*
 * Binds crous_menu_period_item, a ConstraintLayout holding a period text view above a nested
 * RecyclerView. The inflate overloads pass the inflated root to bind, which finds period_menu and
 * then recycler_period. It returns a binding only if both exist; otherwise it throws a
 * NullPointerException naming the first missing one.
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

public final class CrousMenuPeriodItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView periodMenu;

  /**
   * Only the reference is kept; nothing in this class configures the nested list.
   */
  @NonNull
  public final RecyclerView recyclerPeriod;

  private CrousMenuPeriodItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView periodMenu, @NonNull RecyclerView recyclerPeriod) {
    this.rootView = rootView;
    this.periodMenu = periodMenu;
    this.recyclerPeriod = recyclerPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousMenuPeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousMenuPeriodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the check below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.crous_menu_period_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousMenuPeriodItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break out of this block carries the id that failed. If
    // period_menu is missing, recycler_period is never looked up.
    missingId: {
      id = R.id.period_menu;
      MaterialTextView periodMenu = ViewBindings.findChildViewById(rootView, id);
      if (periodMenu == null) {
        break missingId;
      }

      id = R.id.recycler_period;
      RecyclerView recyclerPeriod = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPeriod == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout last means a root of another type throws
      // ClassCastException only after both children were found.
      return new CrousMenuPeriodItemBinding((ConstraintLayout) rootView, periodMenu,
          recyclerPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is resolved to its resource name so the message reads as a view name rather than a
    // bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
