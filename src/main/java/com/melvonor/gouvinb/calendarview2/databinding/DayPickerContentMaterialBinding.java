/*
 * Wraps the day_picker_content_material layout: a FrameLayout root holding a ViewPager2 and two
 * MaterialButtons with ids next and prev. inflate builds the tree and hands it to bind, which
 * finds each child by id in a fixed order and fails with the resource name of the first one
 * absent.
 */
package com.melvonor.gouvinb.calendarview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.melvonor.gouvinb.calendarview2.R;
import com.google.android.material.button.MaterialButton;

public final class DayPickerContentMaterialBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ViewPager2 dayPickerViewPager;

    public final MaterialButton next;

    public final MaterialButton prev;

    private DayPickerContentMaterialBinding(FrameLayout rootView,
                                            @NonNull final ViewPager2 dayPickerViewPager, @NonNull final MaterialButton next,
                                            @NonNull final MaterialButton prev) {
        this.rootView = rootView;
        this.dayPickerViewPager = dayPickerViewPager;
        this.next = next;
        this.prev = prev;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static DayPickerContentMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false makes the returned binding wrap the layout's own root, not
     * parent; a null parent with attachToParent true throws NullPointerException at addView.
     */
    public static DayPickerContentMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.day_picker_content_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DayPickerContentMaterialBinding bind(View rootView) {
        // A missing child view breaks out with its id for the error message.
        int id;
        // id always holds the last id tried, so after a break it names the view not found; the
        // lookup order is pager, next, prev.
        missingId:
        {
            id = R.id.day_picker_view_pager;
            ViewPager2 dayPickerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (dayPickerViewPager == null) {
                break missingId;
            }

            id = R.id.next;
            MaterialButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.prev;
            MaterialButton prev = ViewBindings.findChildViewById(rootView, id);
            if (prev == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if the layout's top view is not a
            // FrameLayout.
            return new DayPickerContentMaterialBinding((FrameLayout) rootView, dayPickerViewPager, next, prev);
        }
        // getResourceName turns the numeric id into its package:type/entry name, for example one
        // ending in id/next when the next button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
