// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

import com.renlevex.visiomoveessential.enums.VMEViewMode;
import com.renlevex.visiomoveessential.internal.core.AutoDistanceRange;
import com.renlevex.visiomoveessential.internal.core.CurrentHeading;
import com.renlevex.visiomoveessential.internal.core.CurrentPitch;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a camera update; a value left unset keeps what the camera has (no target, current heading
 * and pitch, automatic distance).
 */
public class VMECameraUpdateBuilder {
    private List<?> targets = new ArrayList<>();
    private VMEViewMode viewMode = VMEViewMode.UNKNOWN;
    private VMECameraHeading heading = CurrentHeading.newCurrent();
    private int paddingTop, paddingBottom, paddingLeft, paddingRight;
    private VMECameraPitch pitch = new CurrentPitch();
    private VMECameraDistanceRange distanceRange = new AutoDistanceRange();

    public VMECameraUpdateBuilder setTargets(List<?> targets) {
        this.targets = targets;
        return this;
    }

    public VMECameraUpdateBuilder setViewMode(VMEViewMode viewMode) {
        this.viewMode = viewMode;
        return this;
    }

    public VMECameraUpdateBuilder setHeading(VMECameraHeading heading) {
        this.heading = heading;
        return this;
    }

    public VMECameraUpdateBuilder setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    public VMECameraUpdateBuilder setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
        return this;
    }

    public VMECameraUpdateBuilder setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public VMECameraUpdateBuilder setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public VMECameraUpdateBuilder setPitch(VMECameraPitch pitch) {
        this.pitch = pitch;
        return this;
    }

    public VMECameraUpdateBuilder setDistanceRange(VMECameraDistanceRange distanceRange) {
        this.distanceRange = distanceRange;
        return this;
    }

    public VMECameraUpdate build() {
        return new VMECameraUpdate(this);
    }

    public List<?> getTargets() {
        return targets;
    }

    public VMEViewMode getViewMode() {
        return viewMode;
    }

    public VMECameraHeading getHeading() {
        return heading;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public VMECameraPitch getPitch() {
        return pitch;
    }

    public VMECameraDistanceRange getDistanceRange() {
        return distanceRange;
    }
}
