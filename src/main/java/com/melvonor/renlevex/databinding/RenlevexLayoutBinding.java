/*
 * Binds the renlevex layout to typed fields. Each inflate overload builds the view tree from the
 * layout resource and ends in bind, which finds the single map view child and wraps it together
 * with the ConstraintLayout root. If that child is absent, bind throws a NullPointerException that
 * names the ID.
 */
package com.melvonor.renlevex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvonor.renlevex.R;
import com.renlevex.visiomoveessential.VMEMapView;

public final class RenlevexLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final VMEMapView renlevex;

    private RenlevexLayoutBinding(ConstraintLayout rootView, VMEMapView renlevex) {
        this.rootView = rootView;
        this.renlevex = renlevex;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static RenlevexLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RenlevexLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the root is added to parent only once, explicitly, below;
        // passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.renlevex_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RenlevexLayoutBinding bind(View rootView) {
        int id = R.id.renlevex;
        VMEMapView renlevex = (VMEMapView) ViewBindings.findChildViewById(rootView, id);
        if (renlevex == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must itself be a ConstraintLayout, or this cast throws ClassCastException after
        // the child was found.
        return new RenlevexLayoutBinding((ConstraintLayout) rootView, renlevex);
    }
}
