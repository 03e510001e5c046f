// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.interfaces;

import com.renlevex.visiomoveessential.callbacks.VMESearchViewCallback;

/**
 * The place search of the map view.
 */
public interface LocatePlaceBridge extends com.renlevex.visiomoveessential.internal.api.LocatePlaceBridge {

    void startSearch(String query, VMESearchViewCallback callback);

    @Override
    default void showSearchViewWithTitle(String query, VMESearchViewCallback callback) {
        startSearch(query, callback);
    }
}
