/*
 * Binds the map screen layout, whose root is a CoordinatorLayout, to typed fields for its bottom
 * sheet, search bar, list, map container and buttons. inflate turns the layout resource into views
 * and forwards the root to bind. bind looks up each required id among the root's descendants in a
 * fixed order. It either fills all fourteen fields or throws, naming the first id it could not
 * find. The fields are final and set once in the private constructor.
 */
package com.melvonor.appschomap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.appschomap.R;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class AppschomapLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to CoordinatorLayout, so a root of
   * another class fails with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheet;

  /**
   * Refers to the same view as rootView, because bind fills it by casting the root instead of
   * searching, and the child search does not cover the root itself.
   */
  @NonNull
  public final CoordinatorLayout coordinatorMap;

  @NonNull
  public final MaterialTextView detailTextView;

  @NonNull
  public final MaterialButton directionButton;

  @NonNull
  public final MaterialTextView distanceBottomSheet;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final AppCompatImageView imageBottomSheet;

  @NonNull
  public final FloatingActionButton innerPlan;

  /**
   * Holds the container view itself; the binding gives no direct reference to any fragment placed
   * inside it.
   */
  @NonNull
  public final FragmentContainerView mapView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView searchBar;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchTextInput;

  @NonNull
  public final MaterialTextView titleBottomSheet;

  /**
   * Private, so instances come only from bind, after all thirteen child lookups have returned
   * non-null views.
   */
  private AppschomapLayoutBinding(@NonNull final CoordinatorLayout rootView,
                                  @NonNull final ConstraintLayout bottomSheet,
                                  @NonNull final CoordinatorLayout coordinatorMap,
                                  @NonNull final MaterialTextView detailTextView,
                                  @NonNull final MaterialButton directionButton,
                                  @NonNull final MaterialTextView distanceBottomSheet,
                                  @NonNull final BottomSheetDragHandleView dragHandle,
                                  @NonNull final AppCompatImageView imageBottomSheet,
                                  @NonNull final FloatingActionButton innerPlan,
                                  @NonNull final FragmentContainerView mapView,
                                  @NonNull final RecyclerView recyclerView,
                                  @NonNull final MaterialCardView searchBar,
                                  @NonNull final TextInputEditText searchEditText,
                                  @NonNull final TextInputLayout searchTextInput,
                                  @NonNull final MaterialTextView titleBottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.coordinatorMap = coordinatorMap;
    this.detailTextView = detailTextView;
    this.directionButton = directionButton;
    this.distanceBottomSheet = distanceBottomSheet;
    this.dragHandle = dragHandle;
    this.imageBottomSheet = imageBottomSheet;
    this.innerPlan = innerPlan;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchEditText = searchEditText;
    this.searchTextInput = searchTextInput;
    this.titleBottomSheet = titleBottomSheet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppschomapLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the inflater returns the layout root that bind expects; a
   * non-null parent is still used for layout parameters. When attachToParent is true the root is
   * added to parent by hand, which needs parent to be non-null.
   */
  @NonNull
  public static AppschomapLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.appschomap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppschomapLayoutBinding bind(@NonNull final View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the id that failed; leaving the block without returning is only possible
    // through a break.
    missingId: {
      // Lookup order decides which id is reported: if both detail_text_view and search_bar are
      // missing, the first break happens at detail_text_view and only that name appears in the
      // message.
      id = R.id.bottom_sheet;
      final ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Taken from the root by cast, after the first lookup, so a layout missing bottom_sheet
      // reports that id before the root's type is ever checked.
      final CoordinatorLayout coordinatorMap = (CoordinatorLayout) rootView;
      id = R.id.detail_text_view;
      // findChildViewById returns an unchecked generic type, so a view found under this id but of
      // another class fails with ClassCastException on this assignment.
      final MaterialTextView detailTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailTextView == null) {
        break missingId;
      }
      id = R.id.direction_button;
      final MaterialButton directionButton = ViewBindings.findChildViewById(rootView, id);
      if (directionButton == null) {
        break missingId;
      }
      id = R.id.distance_bottom_sheet;
      final MaterialTextView distanceBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (distanceBottomSheet == null) {
        break missingId;
      }
      id = R.id.drag_handle;
      final BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }
      id = R.id.image_bottom_sheet;
      final AppCompatImageView imageBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (imageBottomSheet == null) {
        break missingId;
      }
      id = R.id.inner_plan;
      final FloatingActionButton innerPlan = ViewBindings.findChildViewById(rootView, id);
      if (innerPlan == null) {
        break missingId;
      }
      id = R.id.mapView;
      final FragmentContainerView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.search_bar;
      final MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      id = R.id.search_edit_text;
      final TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }
      id = R.id.search_text_input;
      final TextInputLayout searchTextInput = ViewBindings.findChildViewById(rootView, id);
      if (searchTextInput == null) {
        break missingId;
      }
      id = R.id.title_bottom_sheet;
      final MaterialTextView titleBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (titleBottomSheet == null) {
        break missingId;
      }
      // Reached only when every lookup succeeded; the root is cast again here for the rootView
      // field, so rootView and coordinatorMap are the same object.
      return new AppschomapLayoutBinding((CoordinatorLayout) rootView, bottomSheet, coordinatorMap,
          detailTextView, directionButton, distanceBottomSheet, dragHandle, imageBottomSheet,
          innerPlan, mapView, recyclerView, searchBar, searchEditText, searchTextInput,
          titleBottomSheet);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry,
    // and the failure is raised as NullPointerException carrying that name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
