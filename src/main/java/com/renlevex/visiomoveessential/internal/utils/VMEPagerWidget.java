/*
 * Shows a row of dot images that marks the current page of a paged view. setPageCount creates one
 * dot per page and marks the starting one; selectPage later repaints every dot and highlights the
 * chosen index. Each dot drawable is tinted from the theme when it is fetched, so setTheme must
 * come first for the colors to apply.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.components.ThemeLoader;

public class VMEPagerWidget extends LinearLayout {

    /**
     * Null until setPageCount is called with more than one page.
     */
    private ImageView[] dots;
    private ThemeLoader theme;

    public VMEPagerWidget(Context context) {
        super(context);
    }

    public VMEPagerWidget(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public VMEPagerWidget(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public VMEPagerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private GradientDrawable getDefaultDot() {

        GradientDrawable dot = (GradientDrawable) ContextCompat.getDrawable(this.getContext(), R.drawable.vme_default_dot);
        if (dot != null && theme != null) {
            dot.setColor(theme.getDefaultDotColor());
        }
        return dot;
    }

    private GradientDrawable getSelectedDot() {

        GradientDrawable dot = (GradientDrawable) ContextCompat.getDrawable(this.getContext(), R.drawable.vme_selected_dot);
        if (dot != null && theme != null) {
            dot.setColor(theme.getSelectedDotColor());
        }
        return dot;
    }

    public void setPageCount(int count, int startingIndex) {
        // One params object is shared by all dots; each dot gets 8 units of start and end margin.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd(8);
        params.setMarginStart(8);

        // With zero or one page, no dots are created.
        if (count > 1) {
            dots = new ImageView[count];//setting up dots number
            //for each dot, set params, set image, and add it
            for (int i = 0; i < count; i++) {
                dots[i] = new ImageView(this.getContext());
                // A startingIndex outside 0..count-1 leaves every dot unselected.
                dots[i].setImageDrawable(i == startingIndex ? getSelectedDot() : getDefaultDot());
                dots[i].setLayoutParams(params);
                dots[i].requestLayout();
                dots[i].setAdjustViewBounds(true);
                // Existing children are kept, so each call appends another set of dots.
                this.addView(dots[i]);
            }
        }
    }

    /**
     * setPageCount must already have run with more than one page. pageCount must not exceed that
     * count and index must lie below it, or the dots array is indexed out of range.
     */
    public void selectPage(int index, int pageCount) {

        //if more than 1 dot, set default dots, and color the current
        if (pageCount > 1) {
            for (int i = 0; i < pageCount; i++) {
                dots[i].setImageDrawable(this.getDefaultDot());
            }
            dots[index].setImageDrawable(this.getSelectedDot());
        }
    }

    public void setTheme(ThemeLoader theme) {
        this.theme = theme;
    }

}
