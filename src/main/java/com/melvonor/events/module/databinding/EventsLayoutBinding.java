/*
 * Wraps the events_layout view tree in an object whose final fields point at its search bar, text
 * input, loader, list and guideline, so callers reach them without repeated id lookups. Both
 * inflate overloads build the tree and hand its root to bind. bind looks up every required child
 * and constructs the binding only when all of them are found; otherwise it throws, naming the
 * first absent id. Once built, the binding holds only these references, and getRoot returns the
 * layout root for the caller to display.
 */
package com.melvonor.events.module.databinding;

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

import com.melvonor.events.module.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class EventsLayoutBinding implements ViewBinding {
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

    private EventsLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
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
    public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EventsLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because with true LayoutInflater returns
        // the parent instead of the layout root, and bind needs the root; the parent is still
        // passed so the root's layout params are built for it.
        View root = inflater.inflate(R.layout.events_layout, parent, false);
        // A true attachToParent needs a non-null parent, since the view is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EventsLayoutBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            // Lookups run in a fixed order and stop at the first absent view; if both loader and
            // search_bar were missing, the message would name only the loader id.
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

            // Reached only when all six views exist; the cast throws ClassCastException if the
            // bound root is not a ConstraintLayout.
            return new EventsLayoutBinding((ConstraintLayout) rootView, guideline, loader,
                    recyclerView, searchBar, searchEditText, searchTextInput);
        }
        // getResourceName turns the numeric id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
