// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIconMarkerDescriptor extends VgMarkerDescriptor {
    VgITextureRefPtr icon = VgITextureRefPtr.getNull();

    public static VgIconMarkerDescriptorRefPtr create() {
        return new VgIconMarkerDescriptorRefPtr(new VgIconMarkerDescriptor());
    }
}
