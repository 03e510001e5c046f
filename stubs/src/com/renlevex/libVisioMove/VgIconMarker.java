// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIconMarker extends VgMarker {
    private VgITextureRefPtr icon = VgITextureRefPtr.getNull();

    public void setIcon(VgITextureRefPtr icon) {
        this.icon = icon;
    }
}
