// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.model;

import com.renlevex.libVisioMove.VgPosition;

/**
 * The state a map layer is animated to.
 */
public class LayerState {
    public String layerName;
    public VgPosition position;
    public boolean visible;
    public boolean hostedVisible;
    public double lodFactor;
    public boolean animated;
}
