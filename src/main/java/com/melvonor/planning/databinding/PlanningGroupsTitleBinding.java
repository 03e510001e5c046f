/*
 * Binds a LinearLayoutCompat root that holds a MaterialTextView and a SearchView, and exposes both
 * as final fields. inflate builds the tree from R.layout.planning_groups_title and hands it to
 * bind, which looks up the two children in a fixed order and then casts the root. The binding only
 * stores references and sets up no listeners, so callers configure the search view themselves.
 */
package com.melvonor.planning.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.planning.R;
import com.google.android.material.textview.MaterialTextView;

public final class PlanningGroupsTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialTextView categoriesProfileTitle;

  @NonNull
  public final SearchView searchView;

  private PlanningGroupsTitleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialTextView categoriesProfileTitle, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.categoriesProfileTitle = categoriesProfileTitle;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PlanningGroupsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlanningGroupsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, because the root is added by hand below, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.planning_groups_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlanningGroupsTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.categories_profile_title;
      MaterialTextView categoriesProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoriesProfileTitle == null) {
        break missingId;
      }

      // This lookup runs only after the title is found, so when both children are absent the
      // reported id is categories_profile_title.
      id = R.id.search_view;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new PlanningGroupsTitleBinding((LinearLayoutCompat) rootView, categoriesProfileTitle,
          searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
