/*
 * Binds one list item layout whose root is a MaterialCardView. Each inflate overload expands the
 * item resource and hands the result to bind. bind looks up the description, image, icon and title
 * views in that order and keeps them as public fields. The first child that cannot be found stops
 * the lookup, and its resource name goes into the thrown NullPointerException.
 */
package com.melvonor.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.webview.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class WebViewItemBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final MaterialTextView description;
    public final ShapeableImageView imageView;
    public final ImageView imageViewIcon;
    /**
     * Same object as cardView, since bind passes the root card for both parameters.
     */
    private final MaterialCardView rootView;
    public final MaterialTextView title;

    private WebViewItemBinding(MaterialCardView rootView, MaterialCardView cardView, MaterialTextView description, ShapeableImageView imageView, ImageView imageViewIcon, MaterialTextView title) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.description = description;
        this.imageView = imageView;
        this.imageViewIcon = imageViewIcon;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public MaterialCardView getRoot() {
        return this.rootView;
    }

    public static WebViewItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the root is added to parent here, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.web_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewItemBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a MaterialCardView throws
        // ClassCastException rather than the missing-view error.
        MaterialCardView materialCardView = (MaterialCardView) rootView;
        // id always holds the ID of the lookup just tried, so a failed nested check reports
        // exactly that view; for example, if description is found but image_view is null, id stays
        // at image_view when the error is built.
        int id = R.id.description;
        MaterialTextView description = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (description != null) {
            id = R.id.image_view;
            ShapeableImageView imageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.image_view_icon;
                ImageView imageViewIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageViewIcon != null) {
                    id = R.id.title;
                    MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                    if (title != null) {
                        return new WebViewItemBinding(materialCardView, materialCardView, description, imageView, imageViewIcon, title);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
