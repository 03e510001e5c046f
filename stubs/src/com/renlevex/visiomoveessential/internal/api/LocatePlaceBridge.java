// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.callbacks.VMESearchViewCallback;

public interface LocatePlaceBridge {
    void showSearchViewWithTitle(String query, VMESearchViewCallback callback);
}
