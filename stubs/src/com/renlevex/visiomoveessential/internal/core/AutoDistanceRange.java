// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraDistanceRange;

/**
 * Keeps the camera distance range it has.
 */
public class AutoDistanceRange extends VMECameraDistanceRange {
}
