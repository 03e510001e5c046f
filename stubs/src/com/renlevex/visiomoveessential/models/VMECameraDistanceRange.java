// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * How far the camera may be from its targets.
 */
public abstract class VMECameraDistanceRange {
}
