/*
 * Mutable holder of the four thresholds of a place's visibility ramp, read and changed only
 * through plain getters and setters.
 */
package com.renlevex.visiomoveessential.models;

public class VMEPlaceVisibilityRamp {
	private double startVisible;
	private double fullyVisible;
	private double startInvisible;
	private double fullyInvisible;
	
	/**
	 * With the defaults, a place starts appearing at 2.0, is fully visible from 5.0, starts fading
	 * at 3000.0 and is gone by 5000.0.
	 */
	public VMEPlaceVisibilityRamp() {
		startVisible = 2.0;
		fullyVisible = 5.0;
		startInvisible = 3000.0;
		fullyInvisible = 5000.0;
	}

	/**
	 * Values are stored unchecked, as are the setters' values. Callers keep startVisible ≤
	 * fullyVisible ≤ startInvisible ≤ fullyInvisible where that order matters.
	 */
	public VMEPlaceVisibilityRamp(double startVisible, double fullyVisible, double startInvisible, double fullyInvisible) {
		this.startVisible = startVisible;
		this.fullyVisible = fullyVisible;
		this.startInvisible = startInvisible;
		this.fullyInvisible = fullyInvisible;
	}
	
	public double getFullyInvisible() {
		return fullyInvisible;
	}
	public double getFullyVisible() {
		return fullyVisible;
	}
	public double getStartInvisible() {
		return startInvisible;
	}
	public double getStartVisible() {
		return startVisible;
	}
	public void setFullyInvisible(double fullyInvisible) {
		this.fullyInvisible = fullyInvisible;
	}
	public void setFullyVisible(double fullyVisible) {
		this.fullyVisible = fullyVisible;
	}
	public void setStartInvisible(double startInvisible) {
		this.startInvisible = startInvisible;
	}
	public void setStartVisible(double startVisible) {
		this.startVisible = startVisible;
	}
}
