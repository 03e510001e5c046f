// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgINavigationInstructionConstRefPtr extends VgRefPtr<VgINavigationInstruction> {

    public VgINavigationInstructionConstRefPtr(VgINavigationInstruction pointee) {
        super(pointee);
    }

    public static VgINavigationInstructionConstRefPtr getNull() {
        return new VgINavigationInstructionConstRefPtr((VgINavigationInstruction) null);
    }

    public long getIndex() {
        return 0;
    }

    public long getDestinationIndex() {
        return 0;
    }

    public VgManeuverType getManeuverType() {
        return VgManeuverType.eVgManeuverTypeStart;
    }

    public String getLayer() {
        return "";
    }

    public String getModality() {
        return "";
    }

    public VgPosition getPosition() {
        return new VgPosition();
    }

    public VgPositionVector getInstructionPositions() {
        return new VgPositionVector();
    }

    public VgNearPlaceVector getNearPlaces() {
        return new VgNearPlaceVector();
    }
}
