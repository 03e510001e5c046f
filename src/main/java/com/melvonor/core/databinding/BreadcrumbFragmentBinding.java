/*
 * Binds the breadcrumb screen layout, a ConstraintLayout root, to typed fields for the breadcrumb
 * view, search bar, search view, list, loader and the empty and no-result texts. inflate passes
 * the inflated root to bind. bind searches the root's descendants for eight required ids in a
 * fixed order and throws, naming the first one absent. Only bind can build an instance, so every
 * field is non-null once a binding exists.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.core.R;
import com.melvonor.lib.breadcrumbview.BreadcrumbView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class BreadcrumbFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another
   * class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BreadcrumbView breadcrumb;

  /**
   * Same object as rootView: bind assigns it by casting the root, because the child search does
   * not include the root.
   */
  @NonNull
  public final ConstraintLayout breadcrumbFragmentContainer;

  @NonNull
  public final MaterialTextView emptyText;

  /**
   * Typed as the platform ProgressBar; a view of an unrelated class under the loader id fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final MaterialCardView noSearchResultCardView;

  @NonNull
  public final MaterialTextView noSearchResultText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView searchBar;

  /**
   * Typed as the appcompat SearchView, so the view under search_view must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SearchView searchView;

  private BreadcrumbFragmentBinding(@NonNull final ConstraintLayout rootView,
                                    @NonNull final BreadcrumbView breadcrumb,
                                    @NonNull final ConstraintLayout breadcrumbFragmentContainer,
                                    @NonNull final MaterialTextView emptyText,
                                    @NonNull final ProgressBar loader,
                                    @NonNull final MaterialCardView noSearchResultCardView,
                                    @NonNull final MaterialTextView noSearchResultText,
                                    @NonNull final RecyclerView recyclerView,
                                    @NonNull final MaterialCardView searchBar,
                                    @NonNull final SearchView searchView) {
    this.rootView = rootView;
    this.breadcrumb = breadcrumb;
    this.breadcrumbFragmentContainer = breadcrumbFragmentContainer;
    this.emptyText = emptyText;
    this.loader = loader;
    this.noSearchResultCardView = noSearchResultCardView;
    this.noSearchResultText = noSearchResultText;
    this.recyclerView = recyclerView;
    this.searchBar = searchBar;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreadcrumbFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreadcrumbFragmentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root for bind, with a
    // non-null parent still giving layout parameters. Attaching happens by hand, so attachToParent
    // true needs a non-null parent.
    final View root = inflater.inflate(R.layout.breadcrumb_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreadcrumbFragmentBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The breadcrumb lookup runs first, so when it is missing the error names breadcrumb even if
      // later ids such as loader are also absent.
      id = R.id.breadcrumb;
      final BreadcrumbView breadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (breadcrumb == null) {
        break missingId;
      }
      // Cast placed after the first lookup: a root of the wrong type with breadcrumb missing
      // reports the missing id instead of a ClassCastException.
      final ConstraintLayout breadcrumbFragmentContainer = (ConstraintLayout) rootView;
      id = R.id.empty_text;
      final MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }
      id = R.id.loader;
      final ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.no_search_result_card_view;
      final MaterialCardView noSearchResultCardView = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultCardView == null) {
        break missingId;
      }
      id = R.id.no_search_result_text;
      final MaterialTextView noSearchResultText = ViewBindings.findChildViewById(rootView, id);
      if (noSearchResultText == null) {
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
      id = R.id.search_view;
      final SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      return new BreadcrumbFragmentBinding((ConstraintLayout) rootView, breadcrumb,
          breadcrumbFragmentContainer, emptyText, loader, noSearchResultCardView, noSearchResultText,
          recyclerView, searchBar, searchView);
    }
    // Converts the numeric id left in id into a name of the form package:type/entry for the
    // exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
