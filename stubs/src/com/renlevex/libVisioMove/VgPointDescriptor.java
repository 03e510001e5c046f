// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * What a point instance shows: its markers at a position; the stand-in keeps only these.
 */
public class VgPointDescriptor {
    VgPosition position = new VgPosition();
    final VgMarkerDescriptorVector markerDescriptors = new VgMarkerDescriptorVector();

    public static VgPointDescriptorRefPtr create() {
        return new VgPointDescriptorRefPtr(new VgPointDescriptor());
    }
}
