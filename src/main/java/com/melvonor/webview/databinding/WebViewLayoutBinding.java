/*
 * Binds the web view list layout, holding the RecyclerView and the empty-state text view on a
 * ConstraintLayout root. Both inflate overloads inflate the layout resource and pass it to bind.
 * bind requires both children and otherwise throws a NullPointerException carrying the missing
 * view's resource name.
 */
package com.melvonor.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.webview.R;
import com.google.android.material.textview.MaterialTextView;

public final class WebViewLayoutBinding implements ViewBinding {
    public final MaterialTextView emptyText;
    public final RecyclerView recyclerView;
    private final ConstraintLayout rootView;

    private WebViewLayoutBinding(ConstraintLayout rootView, MaterialTextView emptyText, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WebViewLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off so that addView below attaches the root only when asked; a
        // true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WebViewLayoutBinding bind(View rootView) {
        // Children are looked up in a fixed order, empty_text then recycler_view. id is reassigned
        // before each lookup, so the error after the ifs reports the first one missing.
        int id = R.id.empty_text;
        MaterialTextView emptyText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // The ConstraintLayout cast happens only after both children are found, so a wrong
                // root type surfaces as ClassCastException here.
                return new WebViewLayoutBinding((ConstraintLayout) rootView, emptyText, recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
