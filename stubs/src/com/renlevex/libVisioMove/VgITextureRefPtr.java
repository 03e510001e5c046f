// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgITextureRefPtr extends VgRefPtr<VgITexture> {

    public VgITextureRefPtr(VgITexture pointee) {
        super(pointee);
    }

    public static VgITextureRefPtr getNull() {
        return new VgITextureRefPtr((VgITexture) null);
    }
}
