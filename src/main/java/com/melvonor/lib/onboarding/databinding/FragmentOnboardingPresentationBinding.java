/*
 * Holds the ConstraintLayout root of fragment_onboarding_presentation and its four children: the
 * description, title and type text views and the logo image view. inflate builds the views and
 * passes the root to bind. bind finds each child by id in the order description, logo, title,
 * type. It builds the binding only when none is missing, and otherwise throws with the missing
 * id's name.
 */
package com.melvonor.lib.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.lib.onboarding.R;

/**
 * Binding for an onboarding presentation page: its type, title, description and logo.
 */
public final class FragmentOnboardingPresentationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView type;

    private FragmentOnboardingPresentationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView description, @NonNull ImageView logo, @NonNull TextView title,
            @NonNull TextView type) {
        this.rootView = rootView;
        this.description = description;
        this.logo = logo;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOnboardingPresentationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is returned detached, with no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOnboardingPresentationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout root itself, not the parent,
        // which is what bind needs; the parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_onboarding_presentation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingPresentationBinding bind(@NonNull View rootView) {
        int id;
        // A layout missing both logo and type stops at logo, the second check. Only logo is named,
        // even though type is absent too.
        missingId: {
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new FragmentOnboardingPresentationBinding((ConstraintLayout) rootView, description,
                    logo, title, type);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
