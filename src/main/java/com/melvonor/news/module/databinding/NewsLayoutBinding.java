/*
 * Gives typed, non-null handles to the six views of the news screen layout and to its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or call bind on a view tree they already have. bind looks
 * up each view by id in a fixed order and builds the instance only when all six are found;
 * otherwise it throws a NullPointerException that names the first absent id. Fields are final and
 * set once in the private constructor, so an instance keeps the same view references for its
 * lifetime.
 */
package com.melvonor.news.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.news.module.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding implementation for {@code news_layout.xml} layout.
 */
public final class NewsLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View guideline;

    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MaterialCardView searchBar;

    @NonNull
    public final TextInputEditText searchEditText;

    @NonNull
    public final TextInputLayout searchTextInput;

    private NewsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
            @NonNull ProgressBar loader, @NonNull RecyclerView recyclerView,
            @NonNull MaterialCardView searchBar, @NonNull TextInputEditText searchEditText,
            @NonNull TextInputLayout searchTextInput) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
        this.searchEditText = searchEditText;
        this.searchTextInput = searchTextInput;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false means the root gets no layout params from a
        // parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from it, while
        // attaching is left to the addView below; attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.news_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewsLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then names it in the error.
        int id;
        missingId: {
            id = R.id.guideline;
            View guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.loader;
            ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
            if (loader == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_bar;
            MaterialCardView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_text_input;
            TextInputLayout searchTextInput = ViewBindings.findChildViewById(rootView, id);
            if (searchTextInput == null) {
                break missingId;
            }

            // This return is reached only when every lookup above succeeded; any break skips it
            // and falls through to the error below.
            return new NewsLayoutBinding((ConstraintLayout) rootView, guideline, loader,
                    recyclerView, searchBar, searchEditText, searchTextInput);
        }
        // When several views are absent, only the first in lookup order is reported: with both
        // loader and search_bar missing, id holds R.id.loader and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
