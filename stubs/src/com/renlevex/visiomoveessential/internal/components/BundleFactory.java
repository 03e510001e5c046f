// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import android.util.Log;
import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.visiomoveessential.internal.api.MapBundleManager;
import com.renlevex.visiomoveessential.internal.bundle.BundleManager;
import com.renlevex.visiomoveessential.internal.bundle.callbacks.LoadCallback;
import com.renlevex.visiomoveessential.internal.bundle.callbacks.UpdateCallback;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.core.DescriptorParser;
import com.renlevex.visiomoveessential.internal.core.MapBundle;
import com.renlevex.visiomoveessential.internal.core.MapBundleUpdater;
import com.renlevex.visiomoveessential.internal.signals.ErrorSignal;
import com.renlevex.visiomoveessential.internal.signals.MapChangeSignal;
import com.renlevex.visiomoveessential.internal.utils.FileUtils2;
import com.renlevex.visiomoveessential.internal.utils.JsonUtils;
import com.renlevex.visiomoveessential.models.VMEMapDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Makes the map bundle ready when the map view enters the update bundle state: it loads the map
 * descriptor from the map server (<server url>/<map hash>/descriptor.json), checks it, and
 * downloads and extracts the bundle it names unless the same one is on disk already; then it
 * broadcasts the bundle, or an error.
 */
@Component
public class BundleFactory extends VgAfComponent implements MapBundleManager {
    private static final String TAG = "VisioMoveEssential";
    /**
     * Maps downloaded from the map server are kept in this folder of the SDK's storage, one folder
     * per map hash holding the extracted bundle and its descriptor.
     */
    private static final String MAPS_DIR = "vme_maps";
    private static final String DESCRIPTOR_FILE = "descriptor.json";

    private String mapHash;
    private String mapPath;
    private String mapServerUrl;
    private int mapSecretCode;
    private boolean promptUserToDownloadMap = true;
    private boolean disposed;

    public BundleFactory(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            if (((VgAfStateSignal) signal).mNewState == AppState.UPDATE_BUNDLE) {
                prepareBundle();
            }
        }
    }

    /**
     * A map path names a bundle already on disk; otherwise the map with the hash is fetched from
     * the map server, or taken from the disk when the server still has the same descriptor.
     */
    private void prepareBundle() {
        if (mapPath != null && !mapPath.isEmpty()) {
            try {
                bundleReady(MapBundle.load(mapPath, mapSecretCode), null);
            } catch (IOException e) {
                fail("Could not load map: " + e.getMessage());
            }
            return;
        }
        if (mapHash == null || mapHash.isEmpty() || mapServerUrl == null) {
            fail("No map to load");
            return;
        }
        String baseUrl = mapServerUrl.endsWith("/") ? mapServerUrl : mapServerUrl + "/";
        final File mapDir = getMapDir(mapHash);
        final VMEMapDescriptor cached = getCachedMapDescriptor(mapHash);
        MapBundleUpdater updater = new MapBundleUpdater(mStateMachine.getContext(), baseUrl, mapHash,
                mapDir.getPath(), promptUserToDownloadMap);
        updater.setInitialDownload(cached == null);
        updater.loadDescriptor(new LoadCallback() {
            @Override
            public void onDescriptorLoaded(BundleManager manager, String error) {
                final VMEMapDescriptor descriptor = manager.getDescriptor();
                if (disposed) {
                    return;
                }
                if (descriptor == null) {
                    fail("Could not load the map descriptor: " + error);
                } else if (!descriptor.isValid()) {
                    fail("The map " + descriptor.getName() + " cannot be read by this version of the SDK");
                } else if (cached != null && cached.equals(descriptor)) {
                    try {
                        bundleReady(MapBundle.load(mapDir.getPath(), descriptor.getSecretCode()), descriptor);
                    } catch (IOException e) {
                        fail("Could not load map: " + e.getMessage());
                    }
                } else {
                    manager.updateBundle(new UpdateCallback() {
                        @Override
                        public void onBundleUpdated(BundleManager manager, boolean updated, String error) {
                            if (disposed) {
                                return;
                            }
                            if (updated) {
                                saveDescriptor(mapDir, descriptor);
                                bundleReady(manager.getBundle(), descriptor);
                            } else {
                                fail(error);
                            }
                        }
                    });
                }
            }
        });
    }

    private void bundleReady(MapBundle bundle, VMEMapDescriptor descriptor) {
        mStateMachine.sendBroadcast(new MapChangeSignal(bundle, descriptor));
    }

    private void fail(String message) {
        Log.e(TAG, message);
        mStateMachine.sendBroadcast(new ErrorSignal(message));
    }

    private File getMapDir(String hash) {
        return new File(new File(FileUtils2.getStoragePath(mStateMachine.getContext()), MAPS_DIR), hash);
    }

    private void saveDescriptor(File mapDir, VMEMapDescriptor descriptor) {
        try (Writer out = new OutputStreamWriter(new FileOutputStream(new File(mapDir, DESCRIPTOR_FILE)), "UTF-8")) {
            JSONObject json = new JSONObject()
                    .put("name", descriptor.getName())
                    .put("sdk_type", descriptor.getSDKType())
                    .put("sdk_version", descriptor.getSDKVersion())
                    .put("sdk_min_version", descriptor.getSDKMinVersion())
                    .put("timestamp", descriptor.getTimestamp())
                    .put("expiry_date", descriptor.getExpiryDate())
                    .put("secret_code", descriptor.getSecretCode())
                    .put("zip_file", descriptor.getZipFile())
                    .put("target", descriptor.getTarget())
                    .put("customData_hash", descriptor.getCustomDataHash());
            out.write(json.toString());
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Could not keep the map descriptor: " + e.getMessage());
        }
    }

    /**
     * The descriptor of the map with this hash on disk, or null when it was never downloaded.
     */
    @Override
    public VMEMapDescriptor getCachedMapDescriptor(String hash) {
        JSONObject json = JsonUtils.readJsonFile(new File(getMapDir(hash), DESCRIPTOR_FILE).getPath());
        return json != null ? new DescriptorParser(json).parse() : null;
    }

    @Override
    public void deleteCachedMap(String hash) throws FileNotFoundException {
        File mapDir = getMapDir(hash);
        if (!mapDir.isDirectory()) {
            throw new FileNotFoundException("No map " + hash + " on disk");
        }
        FileUtils2.deleteRecursively(mapDir);
    }

    @Override
    public String getMapHash() {
        return mapHash;
    }

    @Override
    public void setMapHash(String mapHash) {
        this.mapHash = mapHash;
    }

    @Override
    public String getMapPath() {
        return mapPath;
    }

    @Override
    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    @Override
    public int getMapSecretCode() {
        return mapSecretCode;
    }

    @Override
    public void setMapSecretCode(int mapSecretCode) {
        this.mapSecretCode = mapSecretCode;
    }

    @Override
    public String getMapServerUrl() {
        return mapServerUrl;
    }

    @Override
    public void setMapServerUrl(String mapServerUrl) {
        this.mapServerUrl = mapServerUrl;
    }

    @Override
    public boolean getPromptUserToDownloadMap() {
        return promptUserToDownloadMap;
    }

    @Override
    public void setPromptUserToDownloadMap(boolean promptUser) {
        this.promptUserToDownloadMap = promptUser;
    }

    /**
     * A download still running reports to nobody once the component is disposed.
     */
    @Override
    public void dispose() {
        super.dispose();
        disposed = true;
    }
}
