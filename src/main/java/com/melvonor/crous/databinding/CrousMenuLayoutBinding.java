/*
 * Binds crous_menu_layout: a ConstraintLayout screen with a toolbar, an empty-state card and text,
 * two text views, a list and a swipe-to-refresh container. Both inflate overloads funnel into
 * bind, which resolves the seven children in a fixed order. It builds the binding only if all are
 * present; otherwise it throws a NullPointerException with the resource name of the first one
 * missing. Fields are final, so one binding always refers to the same view tree.
 */
package com.melvonor.crous.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.crous.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CrousMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialToolbar actionBar;

  /**
   * Found as a child here, unlike CrousItemEmptyBinding, where the card with this name is the
   * layout root itself.
   */
  @NonNull
  public final MaterialCardView emptyCard;

  /**
   * Shares the id empty_text with crous_item_empty. findChildViewById searches only beneath this
   * root, so the match comes from this layout's own tree.
   */
  @NonNull
  public final MaterialTextView emptyText;

  @NonNull
  public final MaterialTextView nameMenu;

  @NonNull
  public final RecyclerView recyclerCrous;

  @NonNull
  public final MaterialTextView scheduleMenu;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private CrousMenuLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialToolbar actionBar, @NonNull MaterialCardView emptyCard,
      @NonNull MaterialTextView emptyText, @NonNull MaterialTextView nameMenu,
      @NonNull RecyclerView recyclerCrous, @NonNull MaterialTextView scheduleMenu,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.emptyCard = emptyCard;
    this.emptyText = emptyText;
    this.nameMenu = nameMenu;
    this.recyclerCrous = recyclerCrous;
    this.scheduleMenu = scheduleMenu;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrousMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrousMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a true attachToParent adds the root by hand and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.crous_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrousMenuLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order toolbar, empty card, empty text, name, list, schedule, swipe
    // container. If only schedule_menu is absent, the first five succeed, the sixth breaks out,
    // and the message names schedule_menu.
    missingId: {
      id = R.id.action_bar;
      MaterialToolbar actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.empty_card;
      MaterialCardView emptyCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyCard == null) {
        break missingId;
      }

      id = R.id.empty_text;
      MaterialTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.name_menu;
      MaterialTextView nameMenu = ViewBindings.findChildViewById(rootView, id);
      if (nameMenu == null) {
        break missingId;
      }

      id = R.id.recycler_crous;
      RecyclerView recyclerCrous = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCrous == null) {
        break missingId;
      }

      id = R.id.schedule_menu;
      MaterialTextView scheduleMenu = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMenu == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all seven children were found, so a missing
      // child is reported before a wrong root type.
      return new CrousMenuLayoutBinding((ConstraintLayout) rootView, actionBar, emptyCard,
          emptyText, nameMenu, recyclerCrous, scheduleMenu, swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though the cause is an absent view; callers
    // catching by type must expect that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
