// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import com.renlevex.visiomoveessential.callbacks.VMECustomDataRefreshCallback;

import org.json.JSONObject;

/**
 * The custom data of the map: an object keyed by place id.
 */
public interface CustomDataManager {
    void fetchCustomData(VMECustomDataRefreshCallback callback);

    JSONObject getCustomData();

    void setMapServerUrl(String mapServerUrl);
}
