// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.callbacks.VMECustomDataRefreshCallback;
import com.renlevex.visiomoveessential.internal.core.MapBundle;
import com.renlevex.visiomoveessential.internal.signals.MapChangeSignal;
import com.renlevex.visiomoveessential.internal.utils.JsonUtils;

import java.io.File;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The custom data of the loaded map, read from its bundle (custom_data.json) when the bundle is
 * ready.
 */
@Component
public class CustomDataManager extends VgAfComponent implements com.renlevex.visiomoveessential.internal.api.CustomDataManager {
    /**
     * The file of a map bundle that holds the custom data of its places.
     */
    public static final String CUSTOM_DATA_FILE = "custom_data.json";

    private File customDataFile;
    private JSONObject customData = new JSONObject();

    public CustomDataManager(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    @SignalHandler(signal = MapChangeSignal.class)
    public class BundleReadyHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            MapBundle bundle = ((MapChangeSignal) signal).getBundle();
            customDataFile = new File(new File(bundle.getConfigurationPath()).getParentFile(), CUSTOM_DATA_FILE);
            customData = readCustomData();
        }
    }

    /**
     * An object keyed by place id; empty until a map is ready or when its bundle has no custom
     * data.
     */
    @Override
    public JSONObject getCustomData() {
        return customData;
    }

    @Override
    public void fetchCustomData(VMECustomDataRefreshCallback callback) {
        if (customDataFile == null) {
            callback.refreshCustomDataDidFinish(false, "No map loaded");
            return;
        }
        customData = readCustomData();
        callback.refreshCustomDataDidFinish(true, "");
    }

    /**
     * The custom data comes with the map bundle, so the map server is not asked for it here.
     */
    @Override
    public void setMapServerUrl(String mapServerUrl) {
    }

    private JSONObject readCustomData() {
        JSONObject data = JsonUtils.readJsonFile(customDataFile.getPath());
        return data != null ? data : new JSONObject();
    }
}
