/*
 * Wraps a tab page layout rooted in a ConstraintLayout, with typed fields for an empty-state card,
 * its text and a RecyclerView. Both inflate methods end in bind, which resolves each child once so
 * later code uses the fields directly. A missing child or a root of another type stops binding
 * with an exception instead of producing a partly filled object.
 */
package com.melvonor.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.messaging.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MessagingTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView emptyCardView;

  @NonNull
  public final MaterialTextView emptyTextView;

  @NonNull
  public final RecyclerView recyclerView;

  private MessagingTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView emptyCardView, @NonNull MaterialTextView emptyTextView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyCardView = emptyCardView;
    this.emptyTextView = emptyTextView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagingTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessagingTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so it can build matching layout parameters, but attachment
    // happens through addView below; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.messaging_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessagingTabLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // For example, if only the recycler view is absent, the two earlier lookups succeed, id ends
    // as R.id.recycler_view, and the exception names that ID.
    missingId: {
      id = R.id.empty_card_view;
      MaterialCardView emptyCardView = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardView == null) {
        break missingId;
      }

      id = R.id.empty_text_view;
      MaterialTextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new MessagingTabLayoutBinding((ConstraintLayout) rootView, emptyCardView,
          emptyTextView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
