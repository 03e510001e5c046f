/*
 * Holds the card root of knowledgebase_search_item with five children: the chevronType, image and
 * logoType image views and the content and title text views. inflate builds the views and passes
 * the root to bind. bind resolves the children one by one and builds the binding only after all
 * five are found. The fields are final and set once in the private constructor.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for knowledgebase_search_item: a search result row.
 */
public final class KnowledgebaseSearchItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView chevronType;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView logoType;

  @NonNull
  public final MaterialTextView title;

  private KnowledgebaseSearchItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView chevronType, @NonNull MaterialTextView content, @NonNull ImageView image, @NonNull ImageView logoType, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.chevronType = chevronType;
    this.content = content;
    this.image = image;
    this.logoType = logoType;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgebaseSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgebaseSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater compute layout params for that
    // parent. Attaching, if asked, happens with the addView call.
    View root = inflater.inflate(R.layout.knowledgebase_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgebaseSearchItemBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the reported id. A layout lacking both logo_type and title
    // stops at logo_type, the fourth of five checks, and names only that id.
    missingId: {
      id = R.id.chevron_type;
      ImageView chevronType = ViewBindings.findChildViewById(rootView, id);
      if (chevronType == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.logo_type;
      ImageView logoType = ViewBindings.findChildViewById(rootView, id);
      if (logoType == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout root is a MaterialCardView; any other root type raises
      // ClassCastException instead of the missing-view error.
      return new KnowledgebaseSearchItemBinding((MaterialCardView) rootView, chevronType, content, image, logoType, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
