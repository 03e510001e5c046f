/*
 * Binds the title_item_update_dialog layout, made of a single TextView root. The inflate overloads
 * hand the new root to bind, which searches no children because the label is the root itself.
 */
package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;

public final class TitleItemUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView titleLabel;

  private TitleItemUpdateDialogBinding(@NonNull TextView rootView, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleItemUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleItemUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with any parent supplying only layout params; the addView below attaches
    // it and needs a non-null parent.
    View root = inflater.inflate(R.layout.title_item_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleItemUpdateDialogBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message rootView instead of failing later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Reuses the root as the label, so titleLabel and getRoot return one view, and a non-TextView
    // root throws ClassCastException.
    TextView titleLabel = (TextView) rootView;

    return new TitleItemUpdateDialogBinding((TextView) rootView, titleLabel);
  }
}
