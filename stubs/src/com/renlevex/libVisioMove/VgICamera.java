// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgICamera {
    private VgIViewPoint viewpoint = new VgIViewPoint();
    private double fovX;

    public VgPosition getPosition() {
        return new VgPosition(viewpoint.getMPosition());
    }

    public double getHeading() {
        return viewpoint.getMHeading();
    }

    public double getPitch() {
        return viewpoint.getMPitch();
    }

    public VgIViewPoint getViewpoint() {
        return viewpoint;
    }

    public void setViewpoint(VgIViewPoint viewpoint) {
        this.viewpoint = viewpoint;
    }

    /**
     * The viewpoint above the first position, with the given pitch and heading.
     */
    public VgIViewPoint getViewpointFromPositions(VgPositionVector positions, int top, int bottom, int left, int right,
                                                 double pitch, double heading) {
        VgIViewPoint result = new VgIViewPoint();
        if (!positions.isEmpty()) {
            result.setMPosition(new VgPosition(positions.get(0)));
        }
        result.setMPitch(pitch);
        result.setMHeading(heading);
        return result;
    }

    public VgIViewPoint getViewpointFromPositions(VgPositionVector positions, int top, int bottom, int left, int right,
                                                 double pitch, double heading, double minDistance, double maxDistance) {
        return getViewpointFromPositions(positions, top, bottom, left, right, pitch, heading);
    }

    /**
     * Nothing is drawn, so no screen point shows any map.
     */
    public boolean pickGeographicPoint(double x, double y, VgPosition position) {
        return false;
    }

    /**
     * Every position projects to the middle of the screen at depth 1.
     */
    public boolean projectOnScreen(VgPosition position, double[] x, double[] y, double[] z) {
        x[0] = 0.5;
        y[0] = 0.5;
        z[0] = 1.0;
        return true;
    }

    public void setFovX(double fovX) {
        this.fovX = fovX;
    }
}
