// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.libVisioMove.VgPosition;

/**
 * The overlay of one building: its layer id, its offset and whether it shows.
 */
public class OverlayState {
    public String id;
    public VgPosition position;
    public boolean visible;
}
