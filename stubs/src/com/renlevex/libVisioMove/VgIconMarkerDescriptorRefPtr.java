// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgIconMarkerDescriptorRefPtr extends VgRefPtr<VgIconMarkerDescriptor> {

    public VgIconMarkerDescriptorRefPtr(VgIconMarkerDescriptor pointee) {
        super(pointee);
    }

    public void setMIcon(VgITextureRefPtr icon) {
        pointee.icon = icon;
    }
}
