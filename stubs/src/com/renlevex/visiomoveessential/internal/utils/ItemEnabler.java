// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.utils;

import android.view.View;

public abstract class ItemEnabler {

    /**
     * Enables or disables the view of a list item.
     */
    public abstract void updateItemState(View view, Object item);
}
