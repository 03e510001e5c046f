/*
 * Draws the on-map decorations for each step of a navigation route and keeps their progress and
 * visibility in step with the current position. Signal handlers collect the theme colours, map
 * view, scene config and position converter that later steps depend on. A navigation signal then
 * builds a list of decorators for every instruction index and broadcasts a done signal once every
 * callback-driven decorator reports back. A route-show signal makes all decorators visible at the
 * current index, heading signals move progress between indices, and a clear signal hands each
 * decorator a callback and broadcasts a cleared signal after the last one fires.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.libVisioMove.VgINavigation;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgManeuverType;
import com.renlevex.visiomoveessential.internal.core.BaseDecorator;
import com.renlevex.visiomoveessential.internal.core.CameraConfig;
import com.renlevex.visiomoveessential.internal.core.FloorLabelDecorator;
import com.renlevex.visiomoveessential.internal.core.ManeuverPresenter;
import com.renlevex.visiomoveessential.internal.core.RouteLineOverlay;
import com.renlevex.visiomoveessential.internal.core.RouteMarkerOverlay;
import com.renlevex.visiomoveessential.internal.core.SceneLayerResolver;
import com.renlevex.visiomoveessential.internal.signals.ClearSignal;
import com.renlevex.visiomoveessential.internal.signals.HeadingSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionsClearedSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionsDoneSignal;
import com.renlevex.visiomoveessential.internal.signals.NavigationSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.ResourcesLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteShowSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.ColorUtils2;
import com.renlevex.visiomoveessential.internal.utils.InstructionUtils;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.views.MapView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class NavigationInstructionManager extends VgAfComponent {

    private final static String appName = "VisioMoveEssential";

    private ResourceManager resourceManager;
    private AnnotationComponent overlayManager;
    private SceneLayerResolver routeDisplay;
    private CameraConfig config;
    /**
     * Index of the current instruction, passed to decorators as their progress value; both the
     * navigation and heading signals write it.
     */
    private int heading;

    /**
     * Maps an instruction index to every decorator built for it; a concurrent map, so entries can
     * be removed while its key set is being iterated in buildInstructions.
     */
    private Map<Integer, List<BaseDecorator>> instructionsByIndex = new ConcurrentHashMap<>();
    private MapView eventHost;
    private MapPositionHelper formatter;
    private VgINavigationRefPtr navigation = VgINavigationRefPtr.getNull();

    private boolean active = false;

    /**
     * Outstanding completion callbacks from the current build; reset to zero at the start of each
     * build.
     */
    private int pendingInstructions = 0;
    private int pendingClears = 0;

    /**
     * Route-line colours keyed by "foreground", "background" or "stroke" plus "_future",
     * "_current" or "_past", filled when the theme loads.
     */
    private HashMap<String, Integer> colorsByState = new HashMap<>();
    private HashMap<String, Integer> instructionColors = new HashMap<>();
    private HashMap<String, Integer> waypointColors = new HashMap<>();
    private HashMap<String,Integer> endColors = new HashMap<>();

    public NavigationInstructionManager(VgAfStateMachine stateMachine, JSONObject config) throws JSONException {
        super(stateMachine, config);
    }

    private void setCurrentIndex(int index) {
        // Pushes one index to every decorator of every instruction, whatever its own index.
        for (List<BaseDecorator> decoratorList : instructionsByIndex.values()) {
            for (BaseDecorator decorator : decoratorList) {
                decorator.setProgress(index);
            }
        }
    }

    /**
     * Updates only the indices the position swept across, inclusive at both ends: moving from 2 to
     * 5 sets progress 5 on indices 2, 3, 4 and 5, and moving from 5 to 2 sets progress 2 on those
     * same four. Keys at or above the map size fall outside the loop.
     */
    private void updateRange(int oldIndex, int newIndex) {
        for (int i = 0; i < instructionsByIndex.size(); i++) {
            if (i <= Math.max(oldIndex, newIndex) && i >= Math.min(oldIndex, newIndex)) {
                List<BaseDecorator> instructions = instructionsByIndex.get(i);
                if (instructions != null) {
                    for (BaseDecorator decorator : instructions) {
                        decorator.setProgress(newIndex);
                    }
                }
            }
        }
    }

    private synchronized void setNavigation(VgINavigationRefPtr newNavigation) {

        VgINavigation newNavigationPtr = null;
        // An invalid or null reference becomes a null pointer, so the held reference is emptied
        // rather than left pointing at the old navigation.
        if (newNavigation != null && newNavigation.isValid()) {
            newNavigationPtr = newNavigation.get();
        }

        // When a holder already exists it is repointed with set, so the field keeps the same
        // holder object.
        if (navigation != null) {
            navigation.set(newNavigationPtr);
        } else {
            navigation = newNavigation;
        }
    }

    private void setAllActive(boolean active) {
        for (List<BaseDecorator> decoratorList : instructionsByIndex.values()) {
            for (BaseDecorator decorator : decoratorList) {
                decorator.setVisible(active);
            }
        }
    }

    @Override
    public void dispose() {
        // Parent teardown runs first; the navigation reference is then emptied on the map view,
        // blocking until that has run.
        super.dispose();

        clearNavigationSync();
    }

    /**
     * Waits for the map view to run the reset. It returns false when there is no view. If the wait
     * fails, the stack trace is printed and false is returned.
     */
    private boolean clearNavigationSync() {
        Boolean cleared = false;
        if (eventHost != null) {
            Boolean[] res = new Boolean[1];
            // The FutureTask returns the res array once the runnable has filled it, so task.get()
            // both waits for the view and carries the flag back.
            FutureTask<Boolean[]> task = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    setNavigation(VgINavigationRefPtr.getNull());
                    res[0] = true;
                }
            }, res);
            eventHost.runOrQueueEvent(task);

            Boolean[] clearedResult = new Boolean[1];
            try {
                clearedResult = task.get();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // If get() threw, clearedResult still holds a null element, so this comparison yields
            // false instead of throwing.
            cleared = Boolean.TRUE.equals(clearedResult[0]);
        }

        return cleared;
    }

    /**
     * Needs resourceManager, config, formatter and the colour maps from the earlier signals;
     * config.display.offset is read on every instruction.
     */
    private synchronized void buildInstructions() {

        if (navigation != null && eventHost != null) {
            pendingInstructions = 0;
            // Shared by every decorator given a callback; the done signal goes out when the count
            // drops back to zero. Example: three instructions ending in End give 3 callbacks at
            // index 0 (start marker, presenter, line), 2 at index 1 and 2 at index 2 (marker,
            // line), so the broadcast follows the seventh callback.
            Runnable onComplete = new Runnable() {
                @Override
                public void run() {
                    pendingInstructions--;
                    if (pendingInstructions == 0) {
                        mStateMachine.sendBroadcast(new InstructionsDoneSignal());
                    }
                }
            };

            for (int i = 0; i < navigation.getNumInstructions(); i++) {

                List<BaseDecorator> decorators = new ArrayList<>();

                VgINavigationInstructionConstRefPtr instruction = navigation.getInstruction(i);
                VgManeuverType maneuverType = InstructionUtils.getManeuverType(navigation, i);

                // Only the first instruction gets an extra start marker, drawn with the waypoint
                // colours.
                if (i == 0) {
                    // Each count is taken before its decorator is built, so one decorator is never
                    // counted twice and a callback is matched with its increment.
                    pendingInstructions++;
                    BaseDecorator startMarker = new RouteMarkerOverlay(
                            mStateMachine.getContext(),
                            resourceManager,
                            waypointColors,
                            eventHost,
                            instruction,
                            VgManeuverType.eVgManeuverTypeStart,
                            onComplete);
                    decorators.add(startMarker);
                }

                // Floor changes get a label that needs the following instruction, so a GoUp or
                // GoDown at the last index gets none. This decorator has no callback and is not
                // counted.
                if (maneuverType == VgManeuverType.eVgManeuverTypeGoUp || maneuverType == VgManeuverType.eVgManeuverTypeGoDown) {
                    if (i + 1 < navigation.getNumInstructions()) {
                        VgINavigationInstructionConstRefPtr nextInstruction = navigation.getInstruction(i + 1);
                        BaseDecorator endMarker = new FloorLabelDecorator(
                                mStateMachine.getContext(),
                                resourceManager,
                                endColors,
                                eventHost,
                                instruction,
                                nextInstruction,
                                maneuverType,
                                formatter,
                                overlayManager,
                                routeDisplay);
                        decorators.add(endMarker);
                    }
                }

                // Waypoint and End steps get a marker with the instruction colours instead of a
                // maneuver presenter; every other maneuver type gets a presenter.
                if (maneuverType != VgManeuverType.eVgManeuverTypeWaypoint && maneuverType != VgManeuverType.eVgManeuverTypeEnd) {
                    pendingInstructions++;
                    BaseDecorator presenter = new ManeuverPresenter(
                            mStateMachine.getContext(),
                            resourceManager,
                            instructionColors,
                            eventHost,
                            instruction,
                            maneuverType,
                            formatter,
                            config.display.offset,
                            onComplete);
                    decorators.add(presenter);
                } else {
                    pendingInstructions++;
                    BaseDecorator marker = new RouteMarkerOverlay(
                            mStateMachine.getContext(),
                            resourceManager,
                            instructionColors,
                            eventHost,
                            instruction,
                            maneuverType,
                            onComplete);
                    decorators.add(marker);
                }

                // Every instruction gets a route line coloured from the future, current and past
                // colour sets.
                pendingInstructions++;
                BaseDecorator routeLine = new RouteLineOverlay(
                        mStateMachine.getContext(),
                        resourceManager,
                        colorsByState,
                        formatter,
                        eventHost,
                        config.display.offset,
                        instruction,
                        onComplete);
                decorators.add(routeLine);

                // Put replaces the list at the same index.
                instructionsByIndex.put(i, decorators);
            }

            // Entries above the new instruction count, left from an earlier build, are removed.
            for (Integer index : instructionsByIndex.keySet()) {
                if (index >= navigation.getNumInstructions()) {
                    instructionsByIndex.remove(index);
                }
            }
        }
    }

    private void dismissInstructions() {
        // The count restarts at zero and rises once per decorator, so the cleared signal follows
        // the callback from the last decorator registered.
        pendingClears = 0;
        Runnable onComplete = new Runnable() {
            @Override
            public void run() {
                pendingClears--;
                // Only the final callback empties the map and broadcasts. With no decorators at
                // all, no callback is registered and no cleared signal is sent.
                if (pendingClears == 0 && instructionsByIndex != null && mStateMachine != null) {
                    instructionsByIndex.clear();
                    mStateMachine.sendBroadcast(new InstructionsClearedSignal());
                }
            }
        };
        for (List<BaseDecorator> decoratorList : instructionsByIndex.values()) {
            for (BaseDecorator decorator : decoratorList) {
                pendingClears++;
                decorator.setCallback(onComplete);
            }
        }
    }

    @SignalHandler(signal = ResourcesLoadedSignal.class)
    public class ThemeLoadedSignalHandler extends VgAfSignalHandler {

        public void onThemeLoaded(ResourcesLoadedSignal sig) {
            // Components are looked up by name in the state machine, and the results are cast
            // without checks.
            resourceManager = (ResourceManager) mStateMachine.getComponent("resourceManager");

            ThemeLoader themeLoader = (ThemeLoader) mStateMachine.getComponent("themeLoader");

            // Future and past strokes are derived from a base colour through ColorUtils2, while
            // the current stroke uses the theme stroke colour directly.
            colorsByState.put("foreground_future", themeLoader.getForegroundColor());
            colorsByState.put("background_future", themeLoader.getStrokeColor());
            colorsByState.put("stroke_future", ColorUtils2.toStrokeColor(themeLoader.getStrokeColor()));

            colorsByState.put("foreground_current", themeLoader.getForegroundColor());
            colorsByState.put("background_current", themeLoader.getBackgroundColor());
            colorsByState.put("stroke_current", themeLoader.getStrokeColor());

            colorsByState.put("foreground_past", themeLoader.getForegroundColor());
            colorsByState.put("background_past", themeLoader.getPastBackgroundColor());
            colorsByState.put("stroke_past", ColorUtils2.toStrokeColor(themeLoader.getPastBackgroundColor()));

            instructionColors.put("foreground", themeLoader.getForegroundColor());
            instructionColors.put("background", themeLoader.getBackgroundColor());
            instructionColors.put("stroke", themeLoader.getStrokeColor());

            // Waypoint markers use the background colour for the foreground too.
            waypointColors.put("foreground", themeLoader.getBackgroundColor());
            waypointColors.put("background", themeLoader.getBackgroundColor());
            waypointColors.put("stroke", themeLoader.getStrokeColor());

            // End labels use the background colour for their stroke.
            endColors.put("foreground", themeLoader.getForegroundColor());
            endColors.put("background", themeLoader.getBackgroundColor());
            endColors.put("stroke", themeLoader.getBackgroundColor());
        }

        @Override
        public void handleSignal(Object signal) {
            onThemeLoaded((ResourcesLoadedSignal) signal);
        }
    }

    // A new map view is available. Steps are attached to it.
    @SignalHandler(signal = ViewSignal.class)
    public class ViewSignalHandler extends VgAfSignalHandler {

        public void onViewChanged(ViewSignal sig) {
            eventHost = sig.mapView;
        }

        @Override
        public void handleSignal(Object signal) {
            onViewChanged((ViewSignal) signal);
        }

    }

    // The scene configuration is available.
    @SignalHandler(signal = SceneSignal.class)
    public class ConfigSignalHandler extends VgAfSignalHandler {

        public void onConfigChanged(SceneSignal sig) {
            // Both values are passed to the floor label decorators, and config.display.offset is
            // read by presenters and route lines, so this signal must arrive before a build.
            config = sig.config;
            routeDisplay = sig.layerResolver;

            overlayManager = (AnnotationComponent) mStateMachine.getComponent("overlayViewManager");
        }

        @Override
        public void handleSignal(Object signal) {
            onConfigChanged((SceneSignal) signal);
        }
    }

    // The navigation position is changed. We can scroll though the steps.
    @SignalHandler(signal = HeadingSignal.class)
    public class HeadingSignalHandler extends VgAfSignalHandler {

        public void onHeadingChanged(HeadingSignal sig) {
            int oldHeading = heading;
            // The cast drops the fractional part, so 3.7 becomes index 3.
            heading = (int)sig.heading;

            // Before the route is shown, or after a clear, the index is stored but no decorator is
            // touched; onStart then applies it in one pass.
            if (active) {
                updateRange(oldHeading, heading);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onHeadingChanged((HeadingSignal) signal);
        }

    }

    // A new position converter is available. We can locate steps on the screen.
    @SignalHandler(signal = PositionConverterSignal.class)
    public class ViewportSignalHandler extends VgAfSignalHandler {

        public void onViewportChanged(PositionConverterSignal data) {
            formatter = data.positionConverter;
        }

        @Override
        public void handleSignal(Object signal) {
            onViewportChanged((PositionConverterSignal) signal);
        }

    }

    // A new navigation signal is coming. We can display steps.
    @SignalHandler(signal = NavigationSignal.class)
    public class NavigationSignalHandler extends VgAfSignalHandler {

        public void onNavigationChanged(NavigationSignal sig) {
            // The holder is always updated, even with an invalid reference, but decorators are
            // rebuilt only for a valid navigation, so an invalid one leaves the previous
            // decorators in the map.
            setNavigation(sig.navigation);
            // Stored as is, with no range update; the new decorators pick it up when the route is
            // shown.
            heading = sig.heading;

            if (sig.navigation != null && sig.navigation.isValid()) {
                buildInstructions();
            }

        }

        @Override
        public void handleSignal(Object signal) {
            onNavigationChanged((NavigationSignal) signal);
        }

    }

    // The route is shown. We can display steps.
    @SignalHandler(signal = RouteShowSignal.class)
    public class StartSignalHandler extends VgAfSignalHandler {

        public void onStart(RouteShowSignal sig) {
            // Activation runs on a new thread, so the signal handler returns before progress and
            // visibility are applied.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    active = true;
                    // Progress is set before visibility, so decorators appear already at the
                    // current index.
                    setCurrentIndex(heading);
                    setAllActive(true);
                }
            });

            thread.start();
        }

        @Override
        public void handleSignal(Object signal) {
            onStart((RouteShowSignal) signal);
        }

    }

    // The route is cleared. Steps are dismissed.
    @SignalHandler(signal = ClearSignal.class)
    public class ClearSignalHandler extends VgAfSignalHandler {

        public void onClear(ClearSignal sig) {
            // Clearing active first stops later heading signals from touching decorators that are
            // being dismissed.
            active = false;
            dismissInstructions();
        }

        @Override
        public void handleSignal(Object signal) {
            onClear((ClearSignal) signal);
        }

    }

}
