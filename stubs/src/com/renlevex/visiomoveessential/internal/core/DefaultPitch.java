// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import com.renlevex.visiomoveessential.models.VMECameraPitch;

/**
 * The map's default pitch.
 */
public class DefaultPitch extends VMECameraPitch {
}
