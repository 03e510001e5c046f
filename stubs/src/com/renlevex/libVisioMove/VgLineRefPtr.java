// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgLineRefPtr extends VgRefPtr<VgLine> {

    public VgLineRefPtr(VgLine pointee) {
        super(pointee);
    }

    public VgLayerRefPtr getLayer() {
        return pointee.layer;
    }

    public void setLayer(VgLayerRefPtr layer) {
        pointee.layer = layer;
    }

    public VgITextureRefPtr getTexture() {
        return pointee.texture;
    }

    public void setTexture(VgITextureRefPtr texture) {
        pointee.texture = texture;
    }

    public void setZIndex(int zIndex) {
    }

    public void setTextureAnimationSpeed(float speed) {
    }
}
