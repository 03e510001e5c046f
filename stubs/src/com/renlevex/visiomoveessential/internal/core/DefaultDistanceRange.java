// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraDistanceRange;

/**
 * The map's own distance range.
 */
public class DefaultDistanceRange extends VMECameraDistanceRange {
}
