package com.melvonor.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.melvonor.core.R;

/** ViewBinding for the dialog_title layout. */
public final class DialogTitleBinding implements ViewBinding {
  @NonNull private final AppCompatTextView rootView;

  @NonNull public final AppCompatTextView dialogTitle;

  private DialogTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView dialogTitle) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  /** Inflate a new instance from the layout inflater. */
  @NonNull
  public static DialogTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Inflate a new instance, optionally attaching it to the parent view group. */
  @NonNull
  public static DialogTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so root is the title view itself.
    View root = inflater.inflate(R.layout.dialog_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Bind to an already inflated view; the root view is also the title. */
  @NonNull
  public static DialogTitleBinding bind(@NonNull View rootView) {
    // Null check despite @NonNull, so a null root fails here with the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the title, so the same view fills both fields.
    return new DialogTitleBinding((AppCompatTextView) rootView, (AppCompatTextView) rootView);
  }
}
