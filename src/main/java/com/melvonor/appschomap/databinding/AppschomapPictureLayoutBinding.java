/*
 * Binds the zoomable picture layout, a ZoomLayout root holding one image view, to a typed field.
 * inflate passes the root to bind, which looks up that single child and throws if it is absent.
 */
package com.melvonor.appschomap.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.appschomap.R;
import com.otaliastudios.zoom.ZoomLayout;

public final class AppschomapPictureLayoutBinding implements ViewBinding {
  @NonNull
  private final ZoomLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  private AppschomapPictureLayoutBinding(@NonNull final ZoomLayout rootView,
                                         @NonNull final AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ZoomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppschomapPictureLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppschomapPictureLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.appschomap_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppschomapPictureLayoutBinding bind(@NonNull final View rootView) {
    // Declared final and assigned inside the lookup call itself; this compiles because the only
    // break follows that assignment, so id is definitely set on the error path.
    final int id;
    missingId: {
      final AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id = R.id.image_view);
      if (imageView == null) {
        break missingId;
      }
      // The root must be a ZoomLayout; any other root class fails here with ClassCastException,
      // after the image view has already been found.
      return new AppschomapPictureLayoutBinding((ZoomLayout) rootView, imageView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
