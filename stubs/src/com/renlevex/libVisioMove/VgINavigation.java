// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * A computed navigation; the stand-in computes none.
 */
public class VgINavigation {
}
