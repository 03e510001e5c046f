// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A label on the map where a route changes floor: an icon and the floor name.
 */
public class FloorChangeLabelView extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private boolean animateUp;

    public FloorChangeLabelView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        icon = new ImageView(context);
        title = new TextView(context);
        addView(icon);
        addView(title);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    public void setIconResource(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setColors(int backgroundColor, int foregroundColor) {
        setBackgroundColor(backgroundColor);
        title.setTextColor(foregroundColor);
    }

    /**
     * Whether the label shows a move up (else down).
     */
    public void setAnimateUp(boolean animateUp) {
        this.animateUp = animateUp;
    }
}
