// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgSpatialRefPtr extends VgRefPtr<VgSpatial> {

    public VgSpatialRefPtr(VgSpatial pointee) {
        super(pointee);
    }

    public VgSpatialRefPtr(VgLayerRefPtr layer) {
        super(layer.isValid() ? new VgSpatial() : null);
    }

    public VgGeometry asGeometry() {
        return pointee.geometry;
    }

    public boolean isVisible() {
        return pointee.visible;
    }

    public void setVisible(boolean visible) {
        pointee.visible = visible;
    }

    public VgAnimationRefPtr editAnimation(String name) {
        return VgAnimationRefPtr.getNull();
    }

    public void setAnimation(String name, VgAnimationRefPtr animation) {
    }
}
