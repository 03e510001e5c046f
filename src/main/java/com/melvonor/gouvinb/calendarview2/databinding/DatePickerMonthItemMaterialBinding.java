/*
 * Wraps the date_picker_month_item_material layout, whose root is itself a SimpleMonthView, so one
 * view is held under two fields. inflate builds the view tree and then calls bind, which only
 * checks for null and casts.
 */
package com.melvonor.gouvinb.calendarview2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.melvonor.gouvinb.calendarview2.R;
import com.melvonor.gouvinb.calendarview2.internal.view.SimpleMonthView;

public final class DatePickerMonthItemMaterialBinding implements ViewBinding {
    private final SimpleMonthView rootView;

    public final SimpleMonthView monthView;

    private DatePickerMonthItemMaterialBinding(SimpleMonthView rootView, SimpleMonthView monthView) {
        this.rootView = rootView;
        this.monthView = monthView;
    }

    @Override
    public SimpleMonthView getRoot() {
        return rootView;
    }

    public static DatePickerMonthItemMaterialBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and addView does it here instead, so
     * attachToParent true with a null parent throws NullPointerException.
     */
    public static DatePickerMonthItemMaterialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_picker_month_item_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DatePickerMonthItemMaterialBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the month view, so no child lookup is needed; a root of any other type
        // throws ClassCastException here.
        SimpleMonthView monthView = (SimpleMonthView) rootView;

        return new DatePickerMonthItemMaterialBinding((SimpleMonthView) rootView, monthView);
    }
}
