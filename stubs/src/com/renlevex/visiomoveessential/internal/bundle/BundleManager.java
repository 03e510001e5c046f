// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.bundle;

import com.renlevex.visiomoveessential.internal.bundle.callbacks.LoadCallback;
import com.renlevex.visiomoveessential.internal.bundle.callbacks.UpdateCallback;
import com.renlevex.visiomoveessential.internal.core.MapBundle;
import com.renlevex.visiomoveessential.internal.state.BundleState;
import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

/**
 * Loads a map's descriptor and downloads its bundle.
 */
public interface BundleManager {
    String getMapId();

    void loadDescriptor(LoadCallback callback);

    void updateBundle(UpdateCallback callback);

    String getTargetDir();

    VMEMapDescriptor getDescriptor();

    MapBundle getBundle();

    BundleState getState();
}
