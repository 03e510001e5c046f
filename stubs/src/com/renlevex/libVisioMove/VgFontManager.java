// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

public class VgFontManager {
    private int fontDpi;

    public void setFontDpi(int fontDpi) {
        this.fontDpi = fontDpi;
    }
}
