/*
 * Holds the card root of knowledgebase_header_item with its content and title text views and its
 * image view. bind resolves the three children in a fixed order: content, image, title. The first
 * one not found stops the search, so a layout missing both image and title reports image.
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
 * Binding for knowledgebase_header_item: the first category shown on top of the list.
 */
public final class KnowledgebaseHeaderItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView content;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialTextView title;

  private KnowledgebaseHeaderItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView content, @NonNull ImageView image, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgebaseHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgebaseHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card even when attachToParent is false, because
    // the inflater is always told not to attach.
    View root = inflater.inflate(R.layout.knowledgebase_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgebaseHeaderItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left in one of two ways: by returning a complete binding, or by break
    // with id set to the child that was not found.
    missingId: {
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

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new KnowledgebaseHeaderItemBinding((MaterialCardView) rootView, content, image, title);
    }
    // getResourceName gives the full package:type/entry name, so the message tells which of the
    // three ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
