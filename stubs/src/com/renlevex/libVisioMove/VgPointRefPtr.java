// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgPointRefPtr extends VgRefPtr<VgPoint> {

    public VgPointRefPtr(VgPoint pointee) {
        super(pointee);
    }

    public VgLayerRefPtr getLayer() {
        return pointee.layer;
    }

    public void setLayer(VgLayerRefPtr layer) {
        pointee.layer = layer;
    }

    public VgPosition getPosition() {
        return pointee.position;
    }

    public void setPosition(VgPosition position) {
        pointee.position = position;
    }

    public VgMarker editMarker(int index) {
        return pointee.markers.get(index);
    }

    public void setScale(float scale) {
    }

    public void setOrientation(VgOrientation orientation) {
    }

    public void setNotifyPOISelectedOnClick(boolean notify) {
    }

    public void addListener(VgIGeometryCallbackRefPtr listener) {
        pointee.listeners.add(listener);
    }

    public void removeListener(VgIGeometryCallbackRefPtr listener) {
        pointee.listeners.remove(listener);
    }

    public VgAnimationRefPtr editAnimation(String name) {
        return VgAnimationRefPtr.getNull();
    }

    public void setAnimation(String name, VgAnimationRefPtr animation) {
    }
}
