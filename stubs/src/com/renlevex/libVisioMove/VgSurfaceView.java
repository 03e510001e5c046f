// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The map surface: a plain view that draws nothing. Events run on the main thread, which stands for
 * the render thread.
 */
public class VgSurfaceView extends View {
    private final VgIApplication application = new VgIApplication();
    private final Handler renderHandler = new Handler(Looper.getMainLooper());
    private boolean framePending;
    private int renderMode;

    public VgSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VgIApplication getApplication() {
        return application;
    }

    /**
     * Runs the event after the events queued before it.
     */
    public void queueEvent(Runnable event) {
        renderHandler.post(event);
    }

    /**
     * Runs the event now: the stand-in has no render thread to wait for.
     */
    public void runOrQueueEvent(Runnable event) {
        event.run();
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }

    /**
     * Draws one frame after the queued events; requests made before it runs share it.
     */
    public void requestRender() {
        if (!framePending) {
            framePending = true;
            renderHandler.post(new Runnable() {
                @Override
                public void run() {
                    framePending = false;
                    application.editEngine().drawFrame();
                }
            });
        }
    }
}
