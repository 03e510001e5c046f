// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.models;

/**
 * A change of scene (building, floor, view mode).
 */
public class VMESceneUpdate {
}
