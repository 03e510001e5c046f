// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgPointDescriptorRefPtr extends VgRefPtr<VgPointDescriptor> {

    public VgPointDescriptorRefPtr(VgPointDescriptor pointee) {
        super(pointee);
    }

    public VgPosition getMPosition() {
        return pointee.position;
    }

    public void setMPosition(VgPosition position) {
        pointee.position = position;
    }

    public VgMarkerDescriptorVector getMMarkerDescriptors() {
        return pointee.markerDescriptors;
    }

    public void setMID(String id) {
    }

    public void setMAltitudeMode(VgAltitudeMode mode) {
    }

    public void setMAnchorPosition(VgAnchorMode mode) {
    }

    public void setMHeadingOrientationType(VgOrientationType type) {
    }

    public void setMPitchOrientationType(VgOrientationType type) {
    }

    public void setMRollOrientationType(VgOrientationType type) {
    }

    public void setMGeometryConstantSizeDistance(float distance) {
    }

    public void setMVisibilityRampStartVisible(double distance) {
    }

    public void setMVisibilityRampFullyVisible(double distance) {
    }

    public void setMVisibilityRampStartInvisible(double distance) {
    }

    public void setMVisibilityRampFullyInvisible(double distance) {
    }

    public void setMZIndex(int zIndex) {
    }

    public void setMDrawOnTop(boolean onTop) {
    }

    public void setMScale(float scale) {
    }
}
