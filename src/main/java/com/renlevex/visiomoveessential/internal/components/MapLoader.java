/*
 * Owns the MapView and drives map loading through the state machine's states. The constructor
 * creates the map view and a full-size container, and a MapChangeSignal supplies the bundle. The
 * LOAD_MAP state loads the bundle's configuration on the GL event queue and broadcasts a
 * ViewSignal. SELECT_DATASET selects the first dataset, hides every layer and installs a post-draw
 * callback that broadcasts MapLoadedSignal once loading completes or stalls. A CameraSetupSignal
 * sets the camera field of view once and broadcasts SceneLoadedSignal, and disposal unloads the
 * configuration and waits for that to finish.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.libVisioMove.VgIApplication;
import com.renlevex.libVisioMove.VgIDatabase;
import com.renlevex.libVisioMove.VgIEngineContext;
import com.renlevex.libVisioMove.VgIEnginePostDrawCallback;
import com.renlevex.libVisioMove.VgIEnginePostDrawCallbackRefPtr;
import com.renlevex.libVisioMove.VgLayerVector;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.core.MapBundle;
import com.renlevex.visiomoveessential.internal.signals.CameraSetupSignal;
import com.renlevex.visiomoveessential.internal.signals.ErrorSignal;
import com.renlevex.visiomoveessential.internal.signals.MapChangeSignal;
import com.renlevex.visiomoveessential.internal.signals.MapLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.views.MapView;

import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This component loads the map configuration and selects its dataset
 *
 */
@Component
public class MapLoader extends VgAfComponent {
    private static final String TAG = "VisioMoveEssential";

    private MapView mapView;
    private boolean cameraInitialized = false;
    private MapBundle mapConfig;
    private FrameLayout container;

    public MapLoader(VgAfStateMachine stateMachine,
                           JSONObject parametersData) throws JSONException {
        super(stateMachine, parametersData);
        // The container fills its parent and has clipChildren off, so child views may draw outside
        // their bounds. It is handed out only inside the ViewSignal.
        container = new FrameLayout(mStateMachine.getContext());
        FrameLayout.LayoutParams matchParentLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(matchParentLayoutParams);
        container.setClipChildren(false);

        mapView = new MapView(mStateMachine.getContext(), null);
        mapView.setLayoutParams(matchParentLayoutParams);
        mapView.setStateMachine(mStateMachine);
        // With RENDERMODE_WHEN_DIRTY the GL view draws only when a render is requested, as
        // hideLayers does, rather than continuously.
        mapView.setRenderOnDemand(true);
        mapView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @SignalHandler(signal = MapChangeSignal.class)
    public class ConfigSignalHandler extends VgAfSignalHandler {
        public void onMapChange(MapChangeSignal VMEConfigReadyObject) {
            // The bundle must arrive before LOAD_MAP, since loadMap reads its configuration path
            // and secret code without a null check.
            mapConfig = VMEConfigReadyObject.getBundle();
        }

        @Override
        public void handleSignal(Object o) {
            onMapChange((MapChangeSignal) o);
        }
    }

    @SignalHandler(signal = CameraSetupSignal.class)
    public class CameraInitHandler extends VgAfSignalHandler {
        public void onCameraSetup(CameraSetupSignal signal) {
            initCamera();
        }

        @Override
        public void handleSignal(Object o) {
            onCameraSetup((CameraSetupSignal) o);
        }
    }

    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateChangeHandler extends VgAfSignalHandler {
        public void onStateChange(VgAfStateSignal stateSignal) {
            // The new state is cast to AppState, so a state of any other type would throw
            // ClassCastException here. States other than LOAD_MAP and SELECT_DATASET are ignored.
            AppState state = (AppState) stateSignal.mNewState;
            switch (state) {
                case LOAD_MAP:
                    loadMap();
                    break;
                case SELECT_DATASET:
                    selectDataset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void handleSignal(Object o) {
            onStateChange((VgAfStateSignal) o);
        }
    }

    private boolean unloadConfigurationSync() {
        if (mapView != null) {
            //We're using runnable and future task to run unloadConfiguration on openGL thread
            Boolean[] isOK = new Boolean[1];
            // Execute the runnable
            FutureTask<Boolean[]> unloadConfigurationFutureTask = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    isOK[0] = unloadConfiguration();
                }
            }, isOK);
            mapView.runOrQueueEvent(unloadConfigurationFutureTask);

            Boolean[] retVal = new Boolean[1];
            try {
                // Get the result
                retVal = unloadConfigurationFutureTask.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed wait leaves retVal[0] null, and false is returned.
            return Boolean.TRUE.equals(retVal[0]);
        } else {
            return false;
        }
    }

    /**
     * Returns true only when a map view, its application and its database all exist and
     * unloadConfiguration threw nothing. Every other path returns false.
     */
    private boolean unloadConfiguration() {
        // Unloads the map configuration from the database.
        boolean res = false;
        final VgIApplication application;
        if (mapView != null) {
            application = mapView.getApplication();
        } else {
            application = null;
        }
        if (application != null) {
            VgIDatabase database = application.editEngine().editDatabase();
            if (database != null) {
                try {
                    database.unloadConfiguration();
                    res = true;
                } catch (Exception e) {
                    res = false;
                }
            }
        }

        return res;
    }

    private VgIApplication getApplication() {
        final VgIApplication application;
        if (mapView != null) {
            application = mapView.getApplication();
        } else {
            application = null;
        }
        return application;
    }

    private void applyFontDpi() {
        if (mapView == null) {
            return;
        }

        final DisplayMetrics metrics = mStateMachine.getContext().getResources().getDisplayMetrics();
        // Passes the screen density, for example 480 on an xxhdpi display, so font sizes follow
        // the device's dots per inch.
        mapView.getApplication().editEngine().editFontManager().setFontDpi(metrics.densityDpi);
    }

    private void loadMap() {
        // Loads a MapConfig.
        if (mapView == null) return;
        // The load runs later on the GL thread, where mapView and the application are checked
        // again before use.
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (mapView != null) {
                    final VgIApplication application = getApplication();
                    if (application != null) {
                        // On success, fonts get the device DPI before the ViewSignal announces the
                        // map view and container. On failure, the engine's text for its last error
                        // is broadcast in an ErrorSignal and no ViewSignal is sent.
                        if (application.editEngine().editDatabase().loadConfiguration(
                                mapConfig.getConfigurationPath(), mapConfig.getSecretCode(), "")) {
                            applyFontDpi();
                            mStateMachine.sendBroadcast(new ViewSignal(mapView, container));
                        } else {
                            String errorMsg = application.editEngine().getErrorString(
                                    mapView.getApplication().editEngine().getLastError());
                            ErrorSignal error = new ErrorSignal("Could not load map: " + errorMsg);
                            mStateMachine.sendBroadcast(error);
                        }
                    }
                }
            }
        });
    }

    private void selectDataset() {
        if (mapView == null) return;
        mapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Index 0 selects the first dataset. This step relies on an application existing,
                // since getApplication is dereferenced here without a null check.
                boolean selectedDataset = mapView.getApplication().editEngine()
                        .editDatabase().selectDataset(0);
                if (selectedDataset) {
                    // Every layer is hidden before the wait callback is registered.
                    // LoadWaitCallback then reports completion on later draws.
                    hideLayers();
                    VgIEnginePostDrawCallback callback = new LoadWaitCallback();
                    mapView.getApplication().editEngine().addPostDrawCallback(
                            new VgIEnginePostDrawCallbackRefPtr(callback));
                } else {
                    String errorMsg = "ERROR: Failed to select dataset with error: "
                            + mapView.getApplication().editEngine()
                            .getErrorString(mapView.getApplication().editEngine().getLastError());
                    Log.e(TAG, errorMsg);
                    mStateMachine.sendBroadcast(new ErrorSignal(errorMsg));
                }
            }
        });
    }

    private void hideLayers() {
        if (mapView == null) return;
        mapView.runOrQueueEvent(new Runnable() {
            @Override
            public void run() {
                final VgLayerVector layers = mapView.getApplication()
                        .editEngine().editLayerManager().getLayers();
                for (int i = 0; i < layers.size(); ++i) {
                    layers.get(i).setVisible(false);
                }
                mapView.requestRender();
            }
        });
    }

    /**
     * Engine post-draw callback that decides when loading counts as finished. Its Handler posts to
     * the main looper, so finishLoading runs on the GL thread when called from postDraw but on the
     * main thread when the fallback timer fires.
     */
    private class LoadWaitCallback extends VgIEnginePostDrawCallback {
        Handler handler = new Handler(Looper.getMainLooper());

        LoadWaitCallback() {
            super();
        }

        void finishLoading() {
            // Cancels any pending fallback timer so it cannot send a second MapLoadedSignal, then
            // unregisters this callback before broadcasting.
            handler.removeCallbacksAndMessages(null);
            VgIApplication application = getApplication();
            if (application != null) {
                application.editEngine().removePostDrawCallback(new VgIEnginePostDrawCallbackRefPtr(LoadWaitCallback.this));
            }
            mStateMachine.sendBroadcast(new MapLoadedSignal());
        }

        @Override
        public void postDraw(VgIEngineContext context) {
            final VgIApplication application = getApplication();
            if (application != null) {
                int[] loaded = new int[1];
                int[] inProgress = new int[1];
                int[] enqueued = new int[1];
                int[] pending = new int[1];
                // The four one-element arrays are out-parameters filled by the engine and not read
                // afterwards; only the overall isLoaded result decides the branch.
                boolean isLoaded = application.editEngine().isLoaded(loaded, inProgress, enqueued, pending);
                if (isLoaded) {
                    // Everything is loaded
                    finishLoading();
                } else {
                    // Not fully loaded yet: finish after a delay unless a later draw completes it first
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finishLoading();
                        }
                    }, 1000);
                }
            }
        }
    }

    private void initCamera() {
        // The flag is set only after the field of view is applied. A CameraSetupSignal arriving
        // with no application is therefore ignored, and a later one retries. The SceneLoadedSignal
        // sent here is what makes BoundaryController apply its limits.
        if (!cameraInitialized) {
            final VgIApplication application = getApplication();
            if (application != null) {
                application.editEngine().editCamera().setFovX(45.0);

                cameraInitialized = true;
                SceneLoadedSignal sceneLoaded = new SceneLoadedSignal();
                mStateMachine.sendBroadcast(sceneLoaded);
            }
        }
    }

    @Override
    public void dispose() {
        // Releases components (super call first).
        super.dispose();
        // Runs after super.dispose and waits for the unload to finish.
        unloadConfigurationSync();
    }
}
