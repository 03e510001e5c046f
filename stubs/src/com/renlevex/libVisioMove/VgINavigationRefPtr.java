// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgINavigationRefPtr extends VgRefPtr<VgINavigation> {

    public VgINavigationRefPtr(VgINavigation pointee) {
        super(pointee);
    }

    public static VgINavigationRefPtr getNull() {
        return new VgINavigationRefPtr((VgINavigation) null);
    }

    public long getNumInstructions() {
        return 0;
    }

    public VgINavigationInstructionConstRefPtr getInstruction(long index) {
        return VgINavigationInstructionConstRefPtr.getNull();
    }

    public void addListener(VgINavigationListenerRefPtr listener) {
    }

    public void removeListener(VgINavigationListenerRefPtr listener) {
    }

    public void updateCurrentPosition(VgPosition position, double time) {
    }
}
