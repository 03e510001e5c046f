/*
 * Wraps a selection item whose root is a card holding one text view. bind uses the root itself as
 * the item card and looks up only the text view by ID, so rootView and multipleChoiceItemCardView
 * refer to the same card. Both inflate methods end in bind.
 */
package com.melvonor.messaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.messaging.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class MultipleChoiceSelectionCustomItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView: bind takes it from the root by cast, not by an ID lookup.
   */
  @NonNull
  public final MaterialCardView multipleChoiceItemCardView;

  @NonNull
  public final MaterialTextView multipleChoiceItemTextView;

  private MultipleChoiceSelectionCustomItemLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView multipleChoiceItemCardView,
      @NonNull MaterialTextView multipleChoiceItemTextView) {
    this.rootView = rootView;
    this.multipleChoiceItemCardView = multipleChoiceItemCardView;
    this.multipleChoiceItemTextView = multipleChoiceItemTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceSelectionCustomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceSelectionCustomItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.multiple_choice_selection_custom_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceSelectionCustomItemLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before the text view lookup, so a root that is not a card throws
    // ClassCastException before any check for a missing text view.
    MaterialCardView multipleChoiceItemCardView = (MaterialCardView) rootView;

    int id = R.id.multiple_choice_item_text_view;
    MaterialTextView multipleChoiceItemTextView = ViewBindings.findChildViewById(rootView, id);
    if (multipleChoiceItemTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MultipleChoiceSelectionCustomItemLayoutBinding((MaterialCardView) rootView,
        multipleChoiceItemCardView, multipleChoiceItemTextView);
  }
}
