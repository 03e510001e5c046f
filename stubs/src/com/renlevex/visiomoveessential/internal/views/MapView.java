// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.internal.signals.SurfaceChangedSignal;

/**
 * The map view: the surface of the map in the state machine; a new size is broadcast and redrawn.
 */
public class MapView extends MapSurfaceView implements View.OnTouchListener {
    private VgAfStateMachine stateMachine;
    private boolean renderOnDemand;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateMachine(VgAfStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    /**
     * When true, frames are drawn only on request; the stand-in renderer never draws otherwise.
     */
    public void setRenderOnDemand(boolean renderOnDemand) {
        this.renderOnDemand = renderOnDemand;
    }

    /**
     * Touches move the map; the stand-in map has nothing to move, but takes the gesture.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (stateMachine != null) {
            stateMachine.sendBroadcast(new SurfaceChangedSignal());
        }
        requestRender();
    }
}
