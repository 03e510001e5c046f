// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.bundle.callbacks;

import com.renlevex.visiomoveessential.internal.bundle.BundleManager;

public interface LoadCallback {
    /**
     * @param error empty when the descriptor loaded
     */
    void onDescriptorLoaded(BundleManager manager, String error);
}
