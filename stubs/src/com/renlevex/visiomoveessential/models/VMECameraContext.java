// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * What the camera shows; a new context is made for each change.
 */
public class VMECameraContext {
}
