/*
 * Binds the screen layout that holds a tab strip inside a card and a ViewPager2, and gives each of
 * them as a typed, non-null field. Both inflate methods inflate the layout and then call bind,
 * which finds the four views by id. bind throws, naming the first missing id, so a half-built
 * binding is never returned.
 */
package com.melvonor.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvonor.library.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class LibraryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so no subclass methods can be called on it through this field.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialCardView tabLayoutCardView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so the fields are set once and only by bind, after all four lookups have succeeded.
   */
  private LibraryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
      @NonNull TabLayout tabLayout, @NonNull MaterialCardView tabLayoutCardView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.tabLayout = tabLayout;
    this.tabLayoutCardView = tabLayoutCardView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets suitable layout params. It
    // is added to the parent only when asked, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.library_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id always holds the one being tried. A null result jumps
    // past the return to the error code below. Example: if tab_layout is missing, guideline is
    // found first and the error names tab_layout.
    missingId: {
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout_card_view;
      MaterialCardView tabLayoutCardView = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCardView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast fails.
      return new LibraryLayoutBinding((ConstraintLayout) rootView, guideline, tabLayout,
          tabLayoutCardView, viewPager);
    }
    // The error names the missing view by its resource name, not its bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
