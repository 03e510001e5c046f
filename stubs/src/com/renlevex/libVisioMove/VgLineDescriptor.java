// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgLineDescriptor {
    VgPositionVector positions = new VgPositionVector();
    final VgColorVector colors = new VgColorVector();
    final VgFloatVector widths = new VgFloatVector();

    public static VgLineDescriptorRefPtr create() {
        return new VgLineDescriptorRefPtr(new VgLineDescriptor());
    }
}
