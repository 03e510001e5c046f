// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import com.renlevex.libVisioMove.VgSurfaceView;

/**
 * The surface the map is drawn on.
 */
public class MapSurfaceView extends VgSurfaceView {

    public MapSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void requestRedraw() {
        requestRender();
    }
}
