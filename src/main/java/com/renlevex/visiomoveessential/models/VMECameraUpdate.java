/*
 * Holds one set of camera settings (targets, view mode, heading, pitch, distance range and four
 * paddings), copied from a VMECameraUpdateBuilder when the object is built. There are no setters,
 * so a change of settings means building a new update. equals compares all nine settings field by
 * field.
 */
package com.renlevex.visiomoveessential.models;

import com.renlevex.visiomoveessential.enums.VMEViewMode;

import java.util.List;

/**
 * VMECamera updates are used to change the map camera's position and 
 * orientation.  
 */
public class VMECameraUpdate {
	/**
	 * Target value that stands for the camera's current focal point.
	 */
	public static final String CAMERA_FOCAL_POINT = "CAMERA_FOCAL_POINT";
	
	/**
	 * The wildcard leaves the element type open, and the list is stored exactly as the builder's
	 * getter returns it.
	 */
	private List<?>				targets;
	private VMEViewMode			viewMode;
	private VMECameraHeading 	heading;
	private int					paddingBottom;
	private int					paddingTop;
	private int					paddingLeft;
	private int					paddingRight;
	private VMECameraPitch		pitch;
	private VMECameraDistanceRange distanceRange;
	
	/**
	 * Reads each builder getter into the matching field, so the builder must be non-null and
	 * already hold every setting.
	 */
	public VMECameraUpdate(VMECameraUpdateBuilder builder) {
		targets = builder.getTargets();
    	viewMode = builder.getViewMode();
		heading = builder.getHeading();
		paddingBottom = builder.getPaddingBottom();
		paddingTop = builder.getPaddingTop();
		paddingLeft = builder.getPaddingLeft();
		paddingRight = builder.getPaddingRight();
		pitch = builder.getPitch();
    	distanceRange = builder.getDistanceRange();
		distanceRange = builder.getDistanceRange();
	}
	
	/**
	 * This is an overload, not an override of Object.equals, so it runs only when the argument's
	 * static type is VMECameraUpdate. The argument must be non-null.
	 */
	public boolean equals(VMECameraUpdate other) {
		// viewMode is compared by identity. The other object fields use their own equals and must
		// be non-null on this side. The first mismatch falls through to false.
		if (this.viewMode == other.viewMode) {
			if (this.targets.equals(other.targets)) {
				if (this.paddingTop == other.paddingTop) {
					if (this.paddingBottom == other.paddingBottom) {
						if (this.paddingLeft == other.paddingLeft) {
							if (this.paddingRight == other.paddingRight) {
								if (this.distanceRange.equals(other.distanceRange)) {
									if (this.heading.equals(other.heading)) {
										if (this.pitch.equals(other.pitch)) {
											return true;
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	public VMECameraDistanceRange getDistanceRange() {
		return distanceRange;
	}
	
	public VMECameraHeading getHeading() {
		return heading;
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
	
	public int getPaddingTop() {
		return paddingTop;
	}
	
	public VMECameraPitch getPitch() {
		return pitch;
	}
	
	public List<?> getTargets() {
		return targets;
	}
	
	public VMEViewMode getViewMode() {
		return viewMode;
	}
}
