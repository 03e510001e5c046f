// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import com.renlevex.libVisioMove.VgColor;
import com.renlevex.libVisioMove.VgITextureRefPtr;

public class LineStyle {
    public VgColor color = new VgColor(1.0f, 1.0f, 1.0f, 1.0f);
    public VgITextureRefPtr texture = VgITextureRefPtr.getNull();
    public double width = 1.0;
    public boolean visible;
}
