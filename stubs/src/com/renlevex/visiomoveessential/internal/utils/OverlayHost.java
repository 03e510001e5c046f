// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A component that shows a view over the map, placed by the UI choreographer.
 */
public interface OverlayHost extends View.OnKeyListener {

    int getViewId();

    void attachView(ViewGroup parent, RelativeLayout.LayoutParams params);

    void detachView(ViewGroup parent);
}
