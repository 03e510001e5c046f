/*
 * Collects framework signals about the camera, device location, tracked places, place selection
 * and route requests, and turns them into JSON messages that MessageSender delivers on the main
 * thread. Inner signal-handler classes store collaborators and settings as they arrive: the scene
 * layer resolver, projection helper, view, place lookup and ReportingSettings. They then route
 * events into the schedule and send methods. Camera, location and each tracked place are throttled
 * separately. A report goes out at once if more than 30 s have passed since that source's last
 * one; otherwise a single delayed runnable on handler retries when the window ends. Every message
 * starts from createBaseMessage, and each send is gated on the current settings.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.VMEMapView;
import com.renlevex.visiomoveessential.internal.core.MessageSender;
import com.renlevex.visiomoveessential.internal.core.ReportingSettings;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.CameraStateSignal;
import com.renlevex.visiomoveessential.internal.signals.LocationSignal;
import com.renlevex.visiomoveessential.internal.signals.MapChangeSignal;
import com.renlevex.visiomoveessential.internal.signals.PeriodicSignal;
import com.renlevex.visiomoveessential.internal.signals.PendingRouteSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.PlacePositionChangedSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.ReportingToggleSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.SettingsSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.LocaleUtils;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.utils.PlaceLookup;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMELocation;
import com.renlevex.visiomoveessential.models.VMEPlace;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMERouteRequest;
import com.renlevex.visiomoveessential.models.VMESceneContext;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports camera, location, tracked place, selection and routing activity as JSON messages,
 * throttling periodic position reports to one every 30 seconds per source.
 */
@Component
public class PositionReporter extends VgAfComponent {

    private static final String TAG = "VisioMoveEssential";
    /**
     * Set by SceneSignal; positionToJson and sendCameraReport dereference it, so it must arrive
     * before any report is built.
     */
    private SceneLayerResolver sceneLayers;
    /**
     * Copied into every message by createBaseMessage and replaced when a MapChangeSignal carries a
     * non-null map.
     */
    public String mapName = "";
    /**
     * Latest scene context from CameraStateSignal; sendCameraReport uses it to pick the layer name
     * for the view centre.
     */
    private VMESceneContext sceneContext = null;
    /**
     * Last non-null location received; sendLocationReport sends nothing while it is null.
     */
    private VMELocation location;

    // Scheduling of location updates
    private Handler handler = null;
    /**
     * Non-null while a location retry is queued, which stops scheduleLocationReport from posting a
     * second one.
     */
    private Runnable locationRunnable = null;
    // Place scheduling
    public HashMap<String, Long> placeTimestamps = new HashMap<String, Long>();
    /**
     * At most one queued retry per place ID; an entry is removed when its report is sent after the
     * window has passed.
     */
    private HashMap<String, Runnable> placeRunnables = new HashMap<String, Runnable>();
    /**
     * Latest sighting per tracked place ID. Entries are never removed here, so each scheduling
     * pass re-examines every place seen so far.
     */
    private HashMap<String, PlacePositionChangedSignal> pendingPlaces =
            new HashMap<String, PlacePositionChangedSignal>();
    /**
     * Time of the latest sighting in seconds, which sendPlaceReport writes over the base message
     * timestamp.
     */
    private HashMap<String, Long> placeSentTimes = new HashMap<String, Long>();
    public PlaceLookup placeService;
    private MapPositionHelper projectionService;
    /**
     * View whose runOrQueueEvent performs the SRS cleanup after a camera report; it is set by
     * ViewSignal.
     */
    private MapView eventDispatcher;
    /**
     * Seconds of the most recent location update, stamped into the location message instead of the
     * send time.
     */
    public Long locationTimestamp;
    private Runnable cameraRunnable = null;
    /**
     * Starts at construction time, so the first location report waits until 30 s after the
     * component was created.
     */
    public Long locationSentTime = System.currentTimeMillis();
    /**
     * Also starts at construction time, so a camera report is delayed in the same way until 30 s
     * have passed.
     */
    public Long cameraSentTime = System.currentTimeMillis();
    /**
     * Bound to the main looper; every outgoing message passes through it in sendMessage.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Field initializers run after super(...) returns, which is why mStateMachine can be read
     * here; dispose sets this to null.
     */
    private MessageSender messageSender = MessageSender.getInstance(this.mStateMachine.getContext());
    private ReportingSettings settings = new ReportingSettings();

    public PositionReporter(VgAfStateMachine stateMachine, JSONObject jsonArgs) throws JSONException {
        super(stateMachine, jsonArgs);
        // The no-argument Handler binds to the looper of the thread that constructs the component;
        // all throttling retries run there.
        this.handler = new Handler();
    }

    /**
     * Builds the header shared by every message. Time is in whole seconds, so 1 234 567 ms becomes
     * 1234, and a null mapName becomes an empty string. Callers may later overwrite timestamp.
     */
    private JSONObject createBaseMessage() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("timestamp", (System.currentTimeMillis() / 1000L));
            jsonBody.put("mapName", this.mapName == null ? "" : this.mapName);
            jsonBody.put("version", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonBody;
    }

    /**
     * Converts a position into lat, lon, floor, building and layerName fields. Any exception is
     * printed, and the partly filled object is still returned.
     */
    private JSONObject positionToJson(VMEPosition position) {
        JSONObject json = new JSONObject();
        try {
            json.put("lat", position.getLatitude());
            json.put("lon", position.getLongitude());
            String building = "";
            String floor = "";
            // Outdoor scenes keep building and floor as empty strings rather than reading IDs from
            // the scene.
            if (!position.getScene().isOutside()) {
                building = position.getScene().getBuildingID();
                floor = position.getScene().getFloorID();
            }
            json.put("floor", floor);
            json.put("building", building);
            json.put("layerName", this.sceneLayers.getLayerName(position.getScene()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Records the latest position of a tracked place and schedules its report.
     */
    private void onPlaceSighting(PlacePositionChangedSignal signal) {
        // Sightings are ignored until settings are enabled and list tracked IDs, and only places
        // whose ID is in that list are kept.
        if (this.settings.enabled && this.settings.trackedPlaceIDs != null) {
            VMEPlace place = signal.place;
            if (place != null && Arrays.asList(settings.trackedPlaceIDs).contains(place.getID())) {
                // Stored in seconds and refreshed on every sighting, so the eventual report
                // carries the time of the latest sighting, not the send time.
                this.placeSentTimes.put(place.getID(), System.currentTimeMillis() / 1000);
                this.pendingPlaces.put(place.getID(), signal);
                // Only the first sighting seeds the throttle clock. schedulePlaceReports then sees
                // a diff near zero, so a new place's first report is delayed by about 30 s.
                if (placeTimestamps.get(place.getID()) == null) {
                    placeTimestamps.put(place.getID(), System.currentTimeMillis());
                }
                // Re-runs the scheduler over all pending places, not only the one just sighted.
                this.schedulePlaceReports();
            }
        }
    }

    /**
     * Sends a selectPlace message immediately, with no throttling. It needs placeService to be
     * set, and an ID the lookup does not know produces no message.
     */
    private void onPlaceSelected(PlaceSelectionSignal signal) {
        if (this.settings.enabled && this.settings.interactionReportingEnabled) {
            VMEPlace place = this.placeService.getPlace(signal.placeId);
            if (place != null) {
                JSONObject jsonBody = createBaseMessage();
                try {
                    jsonBody.put("type", "selectPlace");
                    jsonBody.put("id", signal.placeId);
                    jsonBody.put("name", place.getName());
                    jsonBody.put("position", this.positionToJson(signal.position));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.sendMessage(jsonBody);
            }
        }
    }

    /**
     * Builds a routing message, sent at once. Origin and each destination become an id entry for a
     * String or a position entry for a VMEPosition; any other type leaves an empty object.
     */
    private void onRouteRequest(VMERouteRequest request) {
        if (this.settings.enabled && this.settings.interactionReportingEnabled) {
            JSONObject jsonBody = createBaseMessage();
            try {
                jsonBody.put("type", "routing");
                JSONObject src = new JSONObject();
                if (request.getOrigin() instanceof String) {
                    src.put("id", request.getOrigin());
                } else if (request.getOrigin() instanceof VMEPosition) {
                    src.put("position", this.positionToJson((VMEPosition) request.getOrigin()));
                }
                jsonBody.put("src", src);
                JSONArray dst = new JSONArray();
                for (Object dest : request.getDestinations()) {
                    JSONObject dstItem = new JSONObject();
                    if (dest instanceof String) {
                        dstItem.put("id", dest);
                    } else if (dest instanceof VMEPosition) {
                        dstItem.put("position", this.positionToJson((VMEPosition) dest));
                    }
                    dst.put(dstItem);
                }
                jsonBody.put("dst", dst);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.sendMessage(jsonBody);
        }
    }

    /**
     * Posts delivery to the main looper, so callers on any thread only queue work.
     */
    private void sendMessage(final JSONObject message) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs rather than when it is queued, because dispose may
                // null the sender in between.
                if (PositionReporter.this.messageSender != null)
                    PositionReporter.this.messageSender.send(message);
            }
        });
    }

    @Override
    public void dispose() {
        super.dispose();
        if (this.mainHandler != null) {
            // Drops queued message deliveries so nothing is sent after disposal.
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.handler != null) {
            // Removing all callbacks also cancels every place, camera and location retry. The
            // handler is nulled afterwards, so scheduling must not run after dispose.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        // Clears the place runnable map entry by entry; their callbacks were already removed with
        // the handler's queue above.
        Iterator<Map.Entry<String, Runnable>> iterator = this.placeRunnables.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Runnable> item = iterator.next();
            Runnable runnable = item.getValue();
            if (runnable != null) {
                iterator.remove();
            }
        }
        this.cameraRunnable = null;
        this.locationRunnable = null;
        this.messageSender = null;
    }

    /**
     * Example: the last send was at t = 0 and a signal arrives at t = 12 000 ms. diff is 12 000,
     * so a retry is posted for 18 000 ms later, and that retry runs this method again. Further
     * signals inside the window post nothing while cameraRunnable is set.
     */
    private void scheduleCameraReport() {
        if (this.settings.enabled && this.settings.cameraReportingEnabled) {
            Long currentTime = System.currentTimeMillis();
            Long diff = currentTime - this.cameraSentTime;
            if (diff > 30 * 1000) {
                // A queued retry is cancelled before an immediate send so the same window cannot
                // produce two reports.
                if (this.cameraRunnable != null) {
                    this.handler.removeCallbacks(this.cameraRunnable);
                    this.cameraRunnable = null;
                }
                // The clock advances only on a successful send. A failed centre pick leaves it
                // unchanged, so the next signal tries again at once.
                if (this.sendCameraReport()) {
                    this.cameraSentTime = System.currentTimeMillis();
                }
            } else if (this.cameraRunnable == null) {
                this.cameraRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PositionReporter.this.scheduleCameraReport();
                    }
                };
                this.handler.postDelayed(this.cameraRunnable, (30 * 1000) - diff);
            }
        }
    }

    /**
     * @param positionMessage The position change message
     * @return True if the report was sent, False otherwise
     */
    private boolean sendPlaceReport(PlacePositionChangedSignal positionMessage) {
        // Rechecks the tracked list because settings may have changed since the sighting was
        // queued. It returns false when reporting is off or the place is no longer tracked, which
        // keeps that place's throttle clock unchanged.
        if (this.settings.enabled && this.settings.trackedPlaceIDs != null) {
            VMEPlace place = positionMessage.place;
            if (place != null && Arrays.asList(this.settings.trackedPlaceIDs).contains(place.getID())) {
                JSONObject jsonBody = createBaseMessage();
                try {
                    jsonBody.put("type", "position");
                    jsonBody.put("id", place.getID());
                    jsonBody.put("name", place.getName());
                    jsonBody.put("position", this.positionToJson(positionMessage.position));
                    // Replaces the base send-time timestamp with the sighting time recorded by
                    // onPlaceSighting.
                    if (this.placeSentTimes.get(place.getID()) != null) {
                        jsonBody.put("timestamp", this.placeSentTimes.get(place.getID()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.sendMessage(jsonBody);
                return true;
            }
        }
        return false;
    }

    /**
     * Same 30-second throttle as scheduleCameraReport, driven by location updates; each call also
     * refreshes the timestamp reported with the location.
     */
    private void scheduleLocationReport() {
        if (this.settings.enabled && this.settings.locationReportingEnabled) {
            Long currentTime = System.currentTimeMillis();
            Long diff = currentTime - this.locationSentTime;
            // Refreshed even when the send is deferred, so a delayed report carries the time of
            // the newest update that triggered scheduling.
            this.locationTimestamp = (System.currentTimeMillis() / 1000L);
            if (diff > 30 * 1000) {
                if (this.locationRunnable != null) {
                    this.handler.removeCallbacks(this.locationRunnable);
                    this.locationRunnable = null;
                }
                if (this.sendLocationReport()) {
                    this.locationSentTime = System.currentTimeMillis();
                }
            } else if (locationRunnable == null) {
                this.locationRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PositionReporter.this.scheduleLocationReport();
                    }
                };
                this.handler.postDelayed(this.locationRunnable, (30 * 1000) - diff);
            }
        }
    }

    /**
     * Runs the throttle check for every pending place. It is used both on a new sighting and when
     * a place's retry fires.
     */
    private void schedulePlaceReports() {
        for (Map.Entry<String, PlacePositionChangedSignal> item : this.pendingPlaces.entrySet()) {
            PlacePositionChangedSignal signal = item.getValue();
            String placeID = item.getKey();
            if (signal != null) {
                Runnable runnable = this.placeRunnables.get(placeID);
                Long currentTime = System.currentTimeMillis();
                Long lastTimestamp = this.placeTimestamps.get(placeID);
                // onPlaceSighting stores a timestamp before it adds a pending entry, so this
                // lookup finds a value for places added through it.
                Long diff = currentTime - lastTimestamp;

                // After a retry fires, its runnable is still in the map; this branch removes it so
                // a later sighting inside the next window can queue a new one.
                if (diff > 30 * 1000) {
                    if (runnable != null) {
                        this.handler.removeCallbacks(runnable);
                        this.placeRunnables.remove(placeID);
                    }
                    if (this.sendPlaceReport(signal)) {
                        this.placeTimestamps.put(placeID, System.currentTimeMillis());
                    }
                } else {
                    // One retry per place. Example: 10 s after the last report a retry is posted
                    // for 20 000 ms, and later sightings in that window only update the stored
                    // signal.
                    if (runnable == null) {
                        this.placeRunnables.put(placeID, new Runnable() {
                            @Override
                            public void run() {
                                PositionReporter.this.schedulePlaceReports();
                            }
                        });
                        this.handler.postDelayed(this.placeRunnables.get(placeID), (30 * 1000) - diff);
                    }
                }
            }
        }
    }

    /**
     * Report user agent and other session information.
     */
    private void reportSessionInfo() {
        // The whole message is skipped when reporting is disabled. Device fields come from
        // android.os.Build, and the language comes from LocaleUtils.
        if (this.settings.enabled) {
            JSONObject jsonBody = createBaseMessage();
            try {
                jsonBody.put("type", "sessionInfo");
                jsonBody.put("appCodeName", "Android app");
                jsonBody.put("userAgent", android.os.Build.MODEL);
                jsonBody.put("appName", "");
                jsonBody.put("appVersion", "");
                jsonBody.put("language", LocaleUtils.getDefaultLanguage());
                jsonBody.put("deviceName", android.os.Build.DEVICE);
                jsonBody.put("platform", "Android");
                jsonBody.put("platformVersion", android.os.Build.VERSION.RELEASE);
                jsonBody.put("vendor", android.os.Build.BRAND);
                jsonBody.put("vendorSub", android.os.Build.MANUFACTURER);
                jsonBody.put("sdkVersion", VMEMapView.getVersion());
                jsonBody.put("sdkName", "VisioMoveEssential Android");
                Context context = this.mStateMachine.getContext();
                // The broad catch also covers a package lookup failure; the message is still sent
                // with every field put before the failure.
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String version = pInfo.versionName;
                int verCode = pInfo.versionCode;
                jsonBody.put("appID", context.getPackageName() + " v" + version);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.sendMessage(jsonBody);
        }
    }

    /**
     * Returns true only when a message was queued, which requires reporting enabled, location
     * reporting on and a stored location.
     */
    private boolean sendLocationReport() {
        boolean result = false;
        if (this.settings.enabled && this.settings.locationReportingEnabled && this.location != null) {
            JSONObject jsonBody = createBaseMessage();
            try {
                jsonBody.put("type", "position");
                jsonBody.put("id", "location");
                jsonBody.put("position", this.positionToJson(this.location.getPosition()));
                if (this.locationTimestamp != null) {
                    jsonBody.put("timestamp", this.locationTimestamp);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.sendMessage(jsonBody);
            result = true;
        }
        return result;
    }

    /**
     * Reports the geographic point under the view centre. It needs projectionService, sceneLayers
     * and eventDispatcher to have been supplied by their signals.
     */
    private boolean sendCameraReport() {
        boolean result = false;
        if (this.settings.enabled && this.settings.cameraReportingEnabled) {
            final VgPosition viewPosition = new VgPosition();
            // Returns false when no geographic point lies under the centre, and then nothing is
            // sent.
            if (this.projectionService.pickGeographicPoint(0.5, 0.5, viewPosition)) {
                JSONObject jsonBody = createBaseMessage();
                try {
                    jsonBody.put("type", "position");
                    jsonBody.put("id", "camera");
                    String layerName = this.sceneLayers.getLayerName(this.sceneContext);
                    VMEPosition vmePosition = this.projectionService.toVMEPosition(viewPosition, layerName);
                    jsonBody.put("position", this.positionToJson(vmePosition));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                this.sendMessage(jsonBody);
                result = true;
            }
            // Runs even when the pick failed, handing the reset of the position's SRS reference to
            // the view's event queue.
            this.eventDispatcher.runOrQueueEvent(new Runnable() {
                @Override
                public void run() {
                    // release the SRS reference held by the position
                    if (viewPosition != null) {
                        viewPosition.setMSRS(VgSRSConstRefPtr.getNull());
                    }
                }
            });
        }
        return result;
    }

    /**
     * Stores the camera's scene context first, so the camera report it may trigger resolves the
     * layer from the new context.
     */
    @SignalHandler(signal = CameraStateSignal.class)
    public class SceneContextHandler extends VgAfSignalHandler {
        public void onSignal(CameraStateSignal signal) {
            PositionReporter.this.sceneContext = signal.sceneContext;
            PositionReporter.this.scheduleCameraReport();
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((CameraStateSignal) signal);
        }
    }

    @SignalHandler(signal = ViewSignal.class)
    public class ViewHandler extends VgAfSignalHandler {
        public void onSignal(ViewSignal signal) {
            PositionReporter.this.eventDispatcher = signal.view;
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((ViewSignal) signal);
        }
    }

    /**
     * Sends the session info whenever reporting is switched on or off.
     */
    @SignalHandler(signal = SettingsSignal.class)
    public class SettingsHandler extends VgAfSignalHandler {
        /**
         * Swaps in the new settings before comparing. reportSessionInfo checks the new value, so
         * session info is sent only when reporting turns on.
         */
        public void onSignal(SettingsSignal signal) {
            ReportingSettings old = PositionReporter.this.settings;
            PositionReporter.this.settings = signal.settings;
            if (old.enabled != PositionReporter.this.settings.enabled) {
                PositionReporter.this.reportSessionInfo();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((SettingsSignal) signal);
        }
    }

    @SignalHandler(signal = LocationSignal.class)
    public class LocationHandler extends VgAfSignalHandler {
        /**
         * Null locations are ignored and keep the previous location.
         */
        public void onSignal(LocationSignal signal) {
            if (signal.location != null) {
                PositionReporter.this.location = signal.location;
                PositionReporter.this.scheduleLocationReport();
                // Calls the camera send directly, outside the 30-second throttle, and leaves
                // cameraSentTime unchanged.
                PositionReporter.this.sendCameraReport();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((LocationSignal) signal);
        }
    }

    @SignalHandler(signal = ReportingToggleSignal.class)
    public class ReportingToggleHandler extends VgAfSignalHandler {
        /**
         * Enabling re-runs the camera throttle check. Disabling cancels only a queued camera retry
         * and leaves location and place retries in place.
         */
        public void onSignal(ReportingToggleSignal signal) {
            if (signal.enabled) {
                PositionReporter.this.scheduleCameraReport();
            } else if (PositionReporter.this.cameraRunnable != null) {
                PositionReporter.this.handler.removeCallbacks(PositionReporter.this.cameraRunnable);
                PositionReporter.this.cameraRunnable = null;
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((ReportingToggleSignal) signal);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class SceneHandler extends VgAfSignalHandler {
        public void onSignal(SceneSignal signal) {
            PositionReporter.this.sceneLayers = signal.sceneLayerResolver;
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((SceneSignal) signal);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class PlaceServiceHandler extends VgAfSignalHandler {
        public void onSignal(PlaceDataLoadedSignal signal) {
            PositionReporter.this.placeService = signal.placeLookup;
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PlaceDataLoadedSignal) signal);
        }
    }

    /**
     * Each periodic tick re-checks the camera throttle, so a camera report can go out without any
     * camera movement.
     */
    @SignalHandler(signal = PeriodicSignal.class)
    public class PeriodicHandler extends VgAfSignalHandler {
        public void onSignal(PeriodicSignal signal) {
            PositionReporter.this.scheduleCameraReport();
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PeriodicSignal) signal);
        }
    }

    @SignalHandler(signal = MapChangeSignal.class)
    public class MapChangeHandler extends VgAfSignalHandler {
        public void onSignal(MapChangeSignal signal) {
            // A signal without a map keeps the previous name.
            if (signal.getMap() != null) {
                PositionReporter.this.mapName = signal.getMap().getName();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((MapChangeSignal) signal);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class ProjectionHandler extends VgAfSignalHandler {
        public void onSignal(PositionConverterSignal signal) {
            PositionReporter.this.projectionService = signal.positionHelper;
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PositionConverterSignal) signal);
        }
    }

    @SignalHandler(signal = PlacePositionChangedSignal.class)
    public class PlaceSightingHandler extends VgAfSignalHandler {
        /**
         * Delegates to onPlaceSighting, which filters against the tracked IDs and throttles per
         * place.
         */
        public void onSignal(PlacePositionChangedSignal signal) {
            PositionReporter.this.onPlaceSighting(signal);
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PlacePositionChangedSignal) signal);
        }
    }

    @SignalHandler(signal = PlaceSelectionSignal.class)
    public class PlaceSelectionHandler extends VgAfSignalHandler {
        public void onSignal(PlaceSelectionSignal signal) {
            PositionReporter.this.onPlaceSelected(signal);
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PlaceSelectionSignal) signal);
        }
    }

    @SignalHandler(signal = PendingRouteSignal.class)
    public class PlaceUpdateHandler extends VgAfSignalHandler {
        /**
         * Passes the route request on as is; onRouteRequest reads its origin and destinations
         * directly.
         */
        public void onSignal(PendingRouteSignal signal) {
            PositionReporter.this.onRouteRequest(signal.routeRequest);
        }

        @Override
        public void handleSignal(Object signal) {
            onSignal((PendingRouteSignal) signal);
        }
    }
}
