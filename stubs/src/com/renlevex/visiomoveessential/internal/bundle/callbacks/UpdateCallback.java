// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.bundle.callbacks;

import com.renlevex.visiomoveessential.internal.bundle.BundleManager;

public interface UpdateCallback {
    void onBundleUpdated(BundleManager manager, boolean updated, String error);
}
