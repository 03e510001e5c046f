// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgLineDescriptorRefPtr extends VgRefPtr<VgLineDescriptor> {

    public VgLineDescriptorRefPtr(VgLineDescriptor pointee) {
        super(pointee);
    }

    public VgPositionVector getMPositions() {
        return pointee.positions;
    }

    public void setMPositions(VgPositionVector positions) {
        pointee.positions = positions;
    }

    public VgColorVector getMColors() {
        return pointee.colors;
    }

    public VgFloatVector getMWidths() {
        return pointee.widths;
    }

    public void setMLineType(VgLineType type) {
    }

    public void setMTexture(VgITextureRefPtr texture) {
    }

    public void setMTextureSize(float size) {
    }

    public void setMTextureAnimationSpeed(float speed) {
    }

    public void setMDrawOnTop(boolean onTop) {
    }

    public void setMHaveCaps(boolean caps) {
    }

    public void setMMaxCornerRadius(float radius) {
    }

    public void setMMinTesselationDist(float distance) {
    }

    public void setMVisibilityRampStartVisible(float distance) {
    }

    public void setMVisibilityRampFullyVisible(float distance) {
    }

    public void setMVisibilityRampStartInvisible(float distance) {
    }

    public void setMVisibilityRampFullyInvisible(float distance) {
    }
}
