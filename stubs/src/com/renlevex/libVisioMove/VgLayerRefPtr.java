// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgLayerRefPtr extends VgRefPtr<VgLayer> {

    public VgLayerRefPtr(VgLayer pointee) {
        super(pointee);
    }

    public static VgLayerRefPtr getNull() {
        return new VgLayerRefPtr((VgLayer) null);
    }

    public VgLayerRefPtr(VgLayerRefPtr other) {
        super(other.get());
    }

    public String getName() {
        return pointee.name;
    }

    public boolean isVisible() {
        return pointee.visible;
    }

    public void setVisible(boolean visible) {
        pointee.visible = visible;
    }

    public void setHostedVisible(boolean visible) {
    }

    public VgPosition getPosition() {
        return pointee.position;
    }

    public void setPosition(VgPosition position) {
        pointee.position = position;
    }

    public void setLODFactor(float factor) {
    }

    public void setLoadFactor(float factor) {
    }

    public float getLODFactor() {
        return 1.0f;
    }

    public VgAnimationRefPtr editAnimation(String name) {
        return VgAnimationRefPtr.getNull();
    }

    public void setAnimation(String name, VgAnimationRefPtr animation) {
    }

    public VgValue getAnimationChannelValue(String channel) {
        return new VgValue();
    }

    public VgSRSConstRefPtr getSRS() {
        return VgSRSConstRefPtr.getNull();
    }
}
