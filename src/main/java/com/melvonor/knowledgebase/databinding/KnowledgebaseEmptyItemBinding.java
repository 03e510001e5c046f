/*
 * Holds the card root of knowledgebase_empty_item and its title text view for code that fills the
 * row. inflate builds the view tree and routes the root through bind, the one place that checks
 * the required child exists.
 */
package com.melvonor.knowledgebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.knowledgebase.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for knowledgebase_empty_item: the row shown when a search has no match.
 */
public final class KnowledgebaseEmptyItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView title;

  private KnowledgebaseEmptyItemBinding(@NonNull MaterialCardView rootView, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgebaseEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is not attached and gets no layout params from a container
    // until some code adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KnowledgebaseEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.knowledgebase_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KnowledgebaseEmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a MaterialCardView; any other root type fails here
      // with a ClassCastException.
      return new KnowledgebaseEmptyItemBinding((MaterialCardView) rootView, title);
    }
    // Reached only when the title lookup failed. The message ends with that id's resource name,
    // one ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
