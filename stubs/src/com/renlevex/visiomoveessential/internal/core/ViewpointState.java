// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

/**
 * The viewpoint the camera moves to.
 */
public class ViewpointState {
    private final ViewPointSnapshot snapshot;

    public ViewpointState(ViewPointSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    public ViewPointSnapshot getSnapshot() {
        return snapshot;
    }
}
