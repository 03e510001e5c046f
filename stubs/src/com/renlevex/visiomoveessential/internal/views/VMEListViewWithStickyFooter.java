// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list with a footer that stays below it.
 */
public class VMEListViewWithStickyFooter extends LinearLayout {
    private final ListView list;
    private View footer;
    private ListAdapter adapter;

    public VMEListViewWithStickyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        list = new ListView(context);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * The footer is the view given as this view's child in the layout; it stays below the list.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            footer = getChildAt(1);
        }
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        list.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list.setOnItemClickListener(listener);
    }

    /**
     * Shows the footer once the list has rows.
     */
    public void updateFooter() {
        if (footer != null) {
            footer.setVisibility(adapter != null && adapter.getCount() > 0 ? VISIBLE : GONE);
        }
    }
}
