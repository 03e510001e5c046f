// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public abstract class VgINavigationListener {

    public abstract void notifyNewInstruction(VgINavigationConstRefPtr navigation, long instructionIndex);

    public abstract void notifyPositionUpdated(VgINavigationConstRefPtr navigation, VgPosition position, double time);
}
