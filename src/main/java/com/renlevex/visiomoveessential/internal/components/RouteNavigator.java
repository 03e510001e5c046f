/*
 * Drives the display of one computed route at a time and tracks the current instruction index for
 * the map camera. A PendingRouteSignal is stored; when the app is in the route state and this
 * component is idle, generateRoute installs its route and navigation and broadcasts a
 * NavigationSignal. Display then waits for three flags: instruction list received,
 * InstructionsDoneSignal received, and a short main-looper pause. RouteShowSignal then moves the
 * state to DISPLAY and seeks instruction 0. Index changes return as HeadingSignals that, with
 * tracking off, frame the route through work queued on the map view's render thread.
 */
package com.renlevex.visiomoveessential.internal.components;

import android.os.Handler;
import android.util.Log;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.abaf.runtime.VgAfStateSignal;
import com.renlevex.libVisioMove.VgINavigation;
import com.renlevex.libVisioMove.VgINavigationConstRefPtr;
import com.renlevex.libVisioMove.VgINavigationInstructionConstRefPtr;
import com.renlevex.libVisioMove.VgINavigationListener;
import com.renlevex.libVisioMove.VgINavigationListenerRefPtr;
import com.renlevex.libVisioMove.VgINavigationRefPtr;
import com.renlevex.libVisioMove.VgIRouteRefPtr;
import com.renlevex.libVisioMove.VgPosition;
import com.renlevex.libVisioMove.VgPositionVector;
import com.renlevex.libVisioMove.VgSRSConstRefPtr;
import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.enums.VMELocationTrackingMode;
import com.renlevex.visiomoveessential.internal.core.AppState;
import com.renlevex.visiomoveessential.internal.signals.ClearSignal;
import com.renlevex.visiomoveessential.internal.signals.CameraUpdateEvent;
import com.renlevex.visiomoveessential.internal.signals.HeadingSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionListSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionSeekSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionsClearedSignal;
import com.renlevex.visiomoveessential.internal.signals.InstructionsDoneSignal;
import com.renlevex.visiomoveessential.internal.signals.LocationSignal;
import com.renlevex.visiomoveessential.internal.signals.NavigationSignal;
import com.renlevex.visiomoveessential.internal.signals.PendingRouteSignal;
import com.renlevex.visiomoveessential.internal.signals.PositionConverterSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteClearSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteShowSignal;
import com.renlevex.visiomoveessential.internal.signals.TrackingModeSignal;
import com.renlevex.visiomoveessential.internal.signals.ViewSignal;
import com.renlevex.visiomoveessential.internal.utils.MapPositionHelper;
import com.renlevex.visiomoveessential.internal.views.MapView;
import com.renlevex.visiomoveessential.models.VMECameraUpdate;
import com.renlevex.visiomoveessential.models.VMECameraUpdateBuilder;
import com.renlevex.visiomoveessential.models.VMEPosition;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class RouteNavigator extends VgAfComponent {

    private static final String TAG = "VisioMoveEssential";

    /**
     * Wraps the inner RouteListener so navigation events come back as seek broadcasts.
     * setNavigation attaches it, and it is cleared and nulled only during dispose.
     */
    private VgINavigationListenerRefPtr mNavigationListener = new VgINavigationListenerRefPtr(
            new RouteListener());

    private VgINavigationRefPtr mNavigation = VgINavigationRefPtr.getNull();
    /**
     * Re-pointed by generateRoute and emptied by RouteClearHandler and releaseNavigation.
     */
    private VgIRouteRefPtr mRoute = VgIRouteRefPtr.getNull();

    private MapView mMapView;

    /**
     * Supplied by PositionConverterSignal; used both to frame positions for the camera and to
     * convert location updates.
     */
    private MapPositionHelper mPositionConverter;

    /**
     * Only the NONE mode lets heading changes move the camera.
     */
    private VMELocationTrackingMode mCurrentTrackingMode = VMELocationTrackingMode.NONE;

    /**
     * Latest route waiting to be shown. A newer PendingRouteSignal replaces it before
     * generateRoute consumes it.
     */
    private PendingRouteSignal mPendingRouteSignal = null;

    /**
     * 2147483647 means no instruction has been seeked yet for the current route. generateRoute
     * stores it, and RouteDisplayHandler and isInstructionIndexUnset test for it.
     */
    private long mCurrentInstructionIndex;

    /**
     * True while the app is in the route state; tryDisplayRoute shows a route only when this is
     * set.
     */
    private boolean mRouteShouldBeDisplayed = false;
    /**
     * Set once a RouteShowSignal has been sent, so a later failed display attempt does not send a
     * ClearSignal over a shown route.
     */
    private boolean mIsDisplayingRoute = false;

    /**
     * The three readiness flags are cleared together by resetReadiness. They are set by
     * MapReadyHandler, RouteLoadedHandler and scheduleReadyFlag respectively, and display waits
     * for all of them.
     */
    private boolean mIsMapReadyForDisplay;
    private boolean mIsRouteReadyForDisplay;
    private boolean mHasPauseElapsedForDisplay;


    public RouteNavigator(VgAfStateMachine stateMachine, JSONObject config) throws JSONException {
        super(stateMachine, config);
        // Nothing happens in UNINITIALIZED; the component leaves it only when a ViewSignal
        // supplies the map view.
        setState(RouteState.UNINITIALIZED);
    }

    // Sets the new instruction index and broadcasts the change
    private synchronized void setCurrentInstruction(long newInstructionIndex) {
        // Indices at or beyond the instruction count are ignored. For example, a seek to 5 on a
        // five-instruction route changes nothing.
        if (mNavigation == null || !mNavigation.isValid()
                || newInstructionIndex >= mNavigation.getNumInstructions()) {
            return;
        }

        // Re-seeking the current index broadcasts nothing. With the index at 2147483647, a seek to
        // 0 sends HeadingSignal(0, 2147483647), which InstructionIndexHandler treats as the first
        // display.
        if (newInstructionIndex != mCurrentInstructionIndex) {

            final long oldInstructionIndex = mCurrentInstructionIndex;
            mCurrentInstructionIndex = newInstructionIndex;

            mStateMachine.sendBroadcast(
                    new HeadingSignal(mCurrentInstructionIndex, oldInstructionIndex));
        }
    }

    private synchronized void setNavigation(VgINavigationRefPtr newNavigation) {

        final VgINavigation nav = newNavigation != null && newNavigation.isValid()
                ? newNavigation.get()
                : null;

        // A valid navigation re-points the existing holder, or adopts the argument if dispose
        // nulled the field, and gets the listener attached.
        if (nav != null) {
            if (mNavigation != null) {
                mNavigation.set(nav);
            } else {
                mNavigation = newNavigation;
            }
            mNavigation.addListener(mNavigationListener);

        } else {

            // The listener is removed only while the old navigation is still valid; then the
            // holder is emptied.
            if (mNavigation != null && mNavigation.isValid()) {
                mNavigation.removeListener(mNavigationListener);
            }
            if (mNavigation != null) {
                mNavigation.set(nav);
            }
        }
    }

    /**
     * Broadcasts a camera update framing the given positions.
     *
     * @param positionVector The positions to frame.
     * @param levelIndex     The layer the positions belong to.
     * @param follow         Follow the user position
     */
    private void showRouteSegment(VgPositionVector positionVector, String levelIndex, boolean follow) {
        // Positions the converter cannot map onto the given layer come back as null and are left
        // out of the framing.
        final List<VMEPosition> positions = new ArrayList<>();

        for (int i = 0; i < positionVector.size(); i++) {
            VgPosition vgPosition = positionVector.get(i);
            VMEPosition position = mPositionConverter.toVMEPosition(vgPosition, levelIndex);
            if (position != null) {
                positions.add(position);
            }
        }

        // The top padding comes from a dimension resource, truncated to int; the other three sides
        // use a fixed 100.
        final int topPadding = (int) mStateMachine.getContext().getResources()
                .getDimension(R.dimen.vme_route_state_top_padding);
        final VMECameraUpdate cameraUpdate = new VMECameraUpdateBuilder()
                .setTargets(positions)
                .setPaddingTop(topPadding)
                .setPaddingBottom(100)
                .setPaddingRight(100)
                .setPaddingLeft(100)
                .build();

        final CameraUpdateEvent cameraUpdateEvent = new CameraUpdateEvent(cameraUpdate, follow);

        mStateMachine.sendBroadcast(cameraUpdateEvent);
    }

    // Changes the current route state and runs its entry action
    private void setState(RouteState newState) {
        // The field is written before onEnter runs, so an entry action sees the new state.
        this.state = newState;
        newState.onEnter();
    }

    /**
     * Queues an update to the current position on the renderer thread.
     * @param vmePosition The position to set.
     */
    private void requestPositionUpdate(VMEPosition vmePosition) {
        // Thin wrapper that keeps callers away from the render-thread queueing.
        queuePositionUpdate(vmePosition);
    }

    /**
     * Queue a camera mode update on the renderer thread.
     *
     * @param shouldDisplayFullRoute True to show the route overview from the current
     *                               instruction; false to follow the current instruction.
     */
    private void requestCameraMode(boolean shouldDisplayFullRoute) {
        // Thin wrapper over the render-thread queueing of the camera mode.
        queueCameraMode(shouldDisplayFullRoute);
    }

    /**
     * Checks if the tracking is disabled.
     */
    public boolean isTrackingDisabled() {
        return mCurrentTrackingMode == VMELocationTrackingMode.NONE;
    }

    /**
     * Returns whether the heading signal's previous index is the unset sentinel value.
     *
     * @param signal The heading signal to test.
     * @return True when the signal's previous instruction index equals 2147483647.
     */
    private boolean isInstructionIndexUnset(HeadingSignal signal) {
        // 2147483647 is the marker generateRoute stores before the first seek of a route.
        return 2147483647L == signal.previousInstructionIndex;
    }

    /**
     * Queues a position update on the map render thread.
     *
     * @param vmePosition The position to propagate.
     */
    private void queuePositionUpdate(final VMEPosition vmePosition) {
        // Until a ViewSignal supplies the map view, position updates are dropped rather than
        // queued.
        if (mMapView == null) {
            return;
        }

        mMapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                applyPositionUpdate(vmePosition);
            }
        });
    }

    /**
     * Queues a camera mode update on the map render thread.
     *
     * @param shouldDisplayFullRoute True when the route overview should be visible.
     */
    private void queueCameraMode(final boolean shouldDisplayFullRoute) {
        // Camera requests made before the map view exists are dropped as well.
        if (mMapView == null) {
            return;
        }

        mMapView.queueEvent(new Runnable() {
            @Override
            public void run() {
                applyCameraMode(shouldDisplayFullRoute);
            }
        });
    }

    /**
     * Applies a new position to the navigation.
     *
     * @param vmePosition The position to propagate.
     */
    private synchronized void applyPositionUpdate(VMEPosition vmePosition) {
        if (mNavigation != null && mNavigation.isValid()) {
            VgPosition[] positionArray = new VgPosition[1];
            // The converter fills the one-element array; the navigation is updated only when
            // conversion succeeds, so an unconvertible position is ignored.
            if (mPositionConverter.fillPositionWithHeight(vmePosition, positionArray)) {
                mNavigation.updateCurrentPosition(positionArray[0], 0.0);
            }
        }
    }

    /**
     * Applies a camera mode update.
     *
     * @param shouldDisplayFullRoute True when the route overview should be shown.
     */
    private void applyCameraMode(boolean shouldDisplayFullRoute) {
        // True frames the rest of the current layer's route via showRouteOverview; false frames
        // only the current instruction and follows the user.
        if (shouldDisplayFullRoute) {
            showRouteOverview();
        } else {
            followCurrentInstruction();
        }
    }

    // Releases the navigation on the render thread and waits for the result
    private boolean destroyOnGlThread() {
        if (mMapView != null) {
            // The array carries the result out of the render-thread runnable and is also handed to
            // the FutureTask as its result.
            final Boolean[] result = new Boolean[1];

            FutureTask<Boolean[]> futureTask = new FutureTask<>(new Runnable() {
                @Override
                public void run() {
                    result[0] = releaseNavigation();
                }
            }, result);


            // The task is given to the map view so that the release happens on its render thread.
            mMapView.runOrQueueEvent(futureTask);

            // If get() throws, the array stays empty and the method returns false.
            Boolean[] resultGot = new Boolean[1];
            try {
                // get blocks the calling thread until the task has run.
                resultGot = futureTask.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Boolean.TRUE.equals(resultGot[0]);
        }
        // With no map view nothing is released here, although dispose still drops the references
        // afterwards.
        return false;
    }

    /**
     * Detaches listeners and native references while running on the render thread.
     *
     * @return True if the navigation resources were released, false otherwise.
     */
    private boolean releaseNavigation() {
        if (mMapView == null) {
            return false;
        }

        if (mNavigation != null && mNavigation.isValid()) {
            if (mNavigationListener != null) {
                // The listener is detached before the holder is emptied, while the navigation can
                // still accept the call.
                mNavigation.removeListener(mNavigationListener);
            }
            mNavigation.set(null);
        }

        if (mNavigationListener != null) {
            // The listener holder and route holder are emptied even when no valid navigation
            // remained.
            mNavigationListener.set(null);
        }

        if (mRoute != null) {
            mRoute.set(null);
        }

        // Returns true whenever a map view exists, even if nothing was left to release.
        return true;
    }

    /**
     * Called when the application enters the route state.
     */
    private void onRouteStateEntered() {
        mRouteShouldBeDisplayed = true;
        // generateRoute starts only if a route is pending and the state is IDLE; otherwise the
        // route waits for a RouteClearSignal or a later state change.
        generateRoute();
    }

    /**
     * Called when the application leaves the route state.
     */
    private void onRouteStateExited() {
        mRouteShouldBeDisplayed = false;

        // A ClearSignal is sent only if a route was on screen; RouteStopHandler then moves the
        // state to DESTROYING.
        if (RouteState.DISPLAY == state)
            mStateMachine.sendBroadcast(new ClearSignal());
    }

    /**
     * Starts generating the pending route when the component is idle.
     */
    private void generateRoute() {
        // Requires both a pending route and the IDLE state. In any other state the pending route
        // is kept for a later call.
        if (mPendingRouteSignal == null || RouteState.IDLE != state) {
            return;
        }

        setState(RouteState.GENERATING);
        // Flags are reset before the NavigationSignal goes out, so the readiness events it
        // triggers for this route are not erased.
        resetReadiness();

        final VMERouteRequest routeRequest = mPendingRouteSignal.routeRequest;

        // The existing route holder is re-pointed at the pending route's object; a holder nulled
        // by dispose is replaced by the signal's own pointer.
        if (mRoute != null) {
            mRoute.set(mPendingRouteSignal.route.get());
        } else {
            mRoute = mPendingRouteSignal.route;
        }

        setNavigation(mPendingRouteSignal.navigation);
        if (mNavigation != null) {
            // RouteInstructions answers this signal with the instruction list, and
            // RouteReadyHandler starts the pause, so two of the three readiness flags follow from
            // it.
            mStateMachine.sendBroadcast(
                    new NavigationSignal(mNavigation, 0, routeRequest));
        }

        // The unset marker makes RouteDisplayHandler seek instruction 0 once the route is shown.
        mCurrentInstructionIndex = 2147483647L;

        // The stored signal is disposed and dropped, so the same route cannot be generated twice.
        mPendingRouteSignal.dispose();
        mPendingRouteSignal = null;
    }

    /**
     * Attempts to display the route when every asynchronous step is complete.
     */
    private void tryDisplayRoute() {
        // Each readiness handler calls this, so only the last of the three events to arrive gets
        // past the check.
        if (!isReadyToDisplay()) {
            return;
        }

        // A newer pending route, or leaving the route state, prevents showing this one. In that
        // case a ClearSignal is sent only if nothing is displayed yet.
        if (mPendingRouteSignal == null && mRouteShouldBeDisplayed) {
            mStateMachine.sendBroadcast(new RouteShowSignal());
            mIsDisplayingRoute = true;
        } else if (!mIsDisplayingRoute) {
            mStateMachine.sendBroadcast(new ClearSignal());
        }
    }

    /**
     * Checks if the component is ready to display the requested route.
     *
     * @return True when all asynchronous loading steps are complete.
     */
    private boolean isReadyToDisplay() {
        return mIsMapReadyForDisplay && mIsRouteReadyForDisplay && mHasPauseElapsedForDisplay;
    }

    /**
     * Resets the readiness flags before a new route request is processed.
     */
    private void resetReadiness() {
        mIsMapReadyForDisplay = false;
        mIsRouteReadyForDisplay = false;
        mHasPauseElapsedForDisplay = false;
    }

    /**
     * Schedules the delay needed before showing the route.
     */
    private void scheduleReadyFlag() {
        // Posting with a 1 ms delay to the main looper defers the flag update and display attempt
        // to the main thread instead of running them inline.
        new Handler(mStateMachine.getContext().getMainLooper())
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHasPauseElapsedForDisplay = true;
                        tryDisplayRoute();
                    }
                }, 1);
    }

    // Tells to cameraController we need to update the route overview
    private synchronized void showRouteOverview() {
        if (mNavigation == null || !mNavigation.isValid()) {
            return;
        }

        VgPositionVector positions = new VgPositionVector();

        // If the index is still the 2147483647 marker, the loop below never runs and no framing is
        // sent.
        long nbInstructions = mNavigation.getNumInstructions();
        long instructionIdx = mCurrentInstructionIndex;

        // Collects positions from the current instruction onward and stops after the last
        // consecutive instruction on the same layer. For example, with current index 2,
        // instructions 2 and 3 on layer A and 4 on B, it adds the positions of 2 and 3, then
        // breaks. Invalid instructions are skipped without ending the run.
        while (instructionIdx < nbInstructions) {
            final VgINavigationInstructionConstRefPtr instruction = mNavigation.getInstruction(
                    instructionIdx);

            if (instruction != null && instruction.isValid()) {
                int posIdx = 0;
                while (posIdx < instruction.getInstructionPositions().size()) {
                    positions.add(instruction.getInstructionPositions().get(posIdx));
                    posIdx++;
                }

                final VgINavigationInstructionConstRefPtr nextInstruction = mNavigation.getInstruction(
                        instructionIdx + 1);

                // A missing or invalid next instruction, as past the end of the route, also ends
                // the run.
                if (nextInstruction == null || !nextInstruction.isValid()
                        || !instruction.getLayer().equals(nextInstruction.getLayer())) {
                    break;
                }
            }

            instructionIdx++;
        }

        // The camera target uses the current instruction's layer and does not follow the user.
        final VgINavigationInstructionConstRefPtr instruction = mNavigation.getInstruction(
                mCurrentInstructionIndex);
        if (instruction != null && instruction.isValid()) {
            showRouteSegment(positions, instruction.getLayer(), false);
        }

        // After the camera event is sent, each collected position has its SRS reference reset to a
        // null pointer.
        for (int i = 0; i < positions.size(); i++) {
            VgPosition pos = positions.get(i);
            if (pos != null) {
                pos.setMSRS(VgSRSConstRefPtr.getNull());
            }
        }
    }

    // Tells the camera to follow the current instruction
    private synchronized void followCurrentInstruction() {
        if (mNavigation != null && mNavigation.isValid()) {
            VgINavigationInstructionConstRefPtr instruction = mNavigation.getInstruction(
                    mCurrentInstructionIndex);
            if (instruction != null && instruction.isValid()) {
                // Frames only the current instruction's positions, with follow set to true.
                showRouteSegment(instruction.getInstructionPositions(), instruction.getLayer(),
                        true);
            }
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The release runs on the render thread and blocks until done, before the references are
        // dropped on this thread.
        destroyOnGlThread();
        mNavigation = null;
        mNavigationListener = null;
        mRoute = null;
    }

    private RouteState state;

    /**
     * setState calls onEnter; only DESTROYING has an entry action, which logs the state.
     */
    private enum RouteState {
        UNINITIALIZED {
            @Override
            public void onEnter() {
            }
        },

        IDLE {
            @Override
            public void onEnter() {
            }
        },

        GENERATING {
            @Override
            public void onEnter() {
            }
        },

        DISPLAY {
            @Override
            public void onEnter() {
            }
        },

        DESTROYING {
            @Override
            public void onEnter() {
                Log.i(TAG, "DESTROYING");
            }
        };

        public abstract void onEnter();
    }

    private class RouteListener extends VgINavigationListener {
        @Override
        public void notifyNewInstruction(VgINavigationConstRefPtr vgINavigationConstRefPtr,
                                         long instructionIndex) {
            // Each new instruction reported by the navigation becomes a seek broadcast, which
            // InstructionSeekHandler turns into an index update.
            InstructionSeekSignal instructionSeekSignal = new InstructionSeekSignal(
                    instructionIndex);
            mStateMachine.sendBroadcast(instructionSeekSignal);
        }

        @Override
        public void notifyPositionUpdated(VgINavigationConstRefPtr vgINavigationConstRefPtr,
                                          VgPosition vgPosition, double v) {

        }
    }

    @SignalHandler(signal = ViewSignal.class)
    public class ViewReadyHandler extends VgAfSignalHandler {
        public void onViewReady(ViewSignal viewSignal) {
            mMapView = viewSignal.mapView;

            // Receiving the map view always moves the state to IDLE. A route already pending waits
            // for a state change or clear to start.
            setState(RouteState.IDLE);
        }

        @Override
        public void handleSignal(Object signal) {
            onViewReady((ViewSignal) signal);
        }
    }

    @SignalHandler(signal = PendingRouteSignal.class)
    public class PendingRouteHandler extends VgAfSignalHandler {
        public void onPendingRoute(PendingRouteSignal pendingRouteSignal) {
            // A new signal object holding the same request, result, route and navigation is
            // stored; generateRoute later disposes that object.
            mPendingRouteSignal = new PendingRouteSignal(pendingRouteSignal.routeRequest,
                    pendingRouteSignal.routeResult,
                    pendingRouteSignal.route,
                    pendingRouteSignal.navigation);
        }

        @Override
        public void handleSignal(Object signal) {
            onPendingRoute((PendingRouteSignal) signal);
        }
    }

    @SignalHandler(signal = InstructionSeekSignal.class)
    public class InstructionSeekHandler extends VgAfSignalHandler {
        public void onSeek(InstructionSeekSignal instructionSeekSignal) {
            setCurrentInstruction(instructionSeekSignal.instructionIndex);
        }

        @Override
        public void handleSignal(Object signal) {
            onSeek((InstructionSeekSignal) signal);
        }
    }

    @SignalHandler(signal = HeadingSignal.class)
    public class InstructionIndexHandler extends VgAfSignalHandler {
        public void onInstructionIndex(HeadingSignal event) {
            // With tracking enabled, nothing is framed here. A previous index equal to the unset
            // marker means the route was just shown, which gives the overview; later changes
            // follow the current instruction.
            if (isTrackingDisabled()) {
                boolean isFirstDisplay = isInstructionIndexUnset(event);
                requestCameraMode(isFirstDisplay);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onInstructionIndex((HeadingSignal) signal);
        }
    }

    @SignalHandler(signal = LocationSignal.class)
    public class LocationHandler extends VgAfSignalHandler {
        public void onLocation(LocationSignal event) {
            // Locations with no position are ignored; the rest are queued for the navigation on
            // the render thread.
            if (event.location != null && event.location.getPosition() != null) {
                final VMEPosition vmePosition = new VMEPosition(event.location.getPosition());
                requestPositionUpdate(vmePosition);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onLocation((LocationSignal) signal);
        }
    }

    @SignalHandler(signal = TrackingModeSignal.class)
    public class TrackingModeHandler extends VgAfSignalHandler {
        public void onTrackingModeChanged(TrackingModeSignal event) {
            // Only read by isTrackingDisabled when heading changes arrive.
            mCurrentTrackingMode = event.trackingMode;
        }

        @Override
        public void handleSignal(Object signal) {
            onTrackingModeChanged((TrackingModeSignal) signal);
        }
    }

    @SignalHandler(signal = PositionConverterSignal.class)
    public class PositionConverterHandler extends VgAfSignalHandler {
        public void onConverterChanged(PositionConverterSignal event) {
            mPositionConverter = event.positionConverter;
        }

        @Override
        public void handleSignal(Object signal) {
            onConverterChanged((PositionConverterSignal) signal);
        }
    }

    @SignalHandler(signal = InstructionListSignal.class)
    public class MapReadyHandler extends VgAfSignalHandler {
        public void onInstructionList(InstructionListSignal event) {
            // Arrival of RouteInstructions' instruction list sets the map flag.
            mIsMapReadyForDisplay = true;
            tryDisplayRoute();
        }

        @Override
        public void handleSignal(Object signal) {
            onInstructionList((InstructionListSignal) signal);
        }
    }

    @SignalHandler(signal = InstructionsDoneSignal.class)
    public class RouteLoadedHandler extends VgAfSignalHandler {
        public void onRouteLoaded(InstructionsDoneSignal event) {
            mIsRouteReadyForDisplay = true;
            tryDisplayRoute();
        }

        @Override
        public void handleSignal(Object signal) {
            onRouteLoaded((InstructionsDoneSignal) signal);
        }
    }

    @SignalHandler(signal = NavigationSignal.class)
    public class RouteReadyHandler extends VgAfSignalHandler {
        public void onRouteStarted(NavigationSignal event) {
            // Each NavigationSignal starts the pause that sets the third readiness flag.
            scheduleReadyFlag();
        }

        @Override
        public void handleSignal(Object signal) {
            onRouteStarted((NavigationSignal) signal);
        }
    }

    @SignalHandler(signal = RouteShowSignal.class)
    public class RouteDisplayHandler extends VgAfSignalHandler {
        public void onDisplay(RouteShowSignal event) {
            // Enters DISPLAY. A route not yet seeked starts at instruction 0, which updates the
            // index and sends the first HeadingSignal.
            setState(RouteState.DISPLAY);

            if (2147483647L == mCurrentInstructionIndex) {
                InstructionSeekSignal instructionSeekSignal = new InstructionSeekSignal(0L);
                mStateMachine.sendBroadcast(instructionSeekSignal);
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onDisplay((RouteShowSignal) signal);
        }
    }

    @SignalHandler(signal = VgAfStateSignal.class)
    public class StateChangeHandler extends VgAfSignalHandler {
        public void onStateChanged(VgAfStateSignal stateSignal) {
            // Any app state change while generating falls back to IDLE by assigning the field
            // directly, so no onEnter runs. This lets onRouteStateEntered below generate again.
            if (state == RouteState.GENERATING) {
                state = RouteState.IDLE;
            }

            if (stateSignal.mOldState == AppState.ROUTE
                    && stateSignal.mNewState != "UNKNOWN") {
                onRouteStateExited();
            }

            // Exit handling runs before entry handling, so a change that both leaves and re-enters
            // the route state ends with mRouteShouldBeDisplayed set.
            if (stateSignal.mNewState == AppState.ROUTE) {
                onRouteStateEntered();
            }
        }

        @Override
        public void handleSignal(Object signal) {
            onStateChanged((VgAfStateSignal) signal);
        }
    }

    @SignalHandler(signal = InstructionsClearedSignal.class)
    public class RouteResetHandler extends VgAfSignalHandler {
        public void onReset(InstructionsClearedSignal event) {
            // Clearing of instructions is answered with a RouteClearSignal, which
            // RouteClearHandler in this class handles.
            mStateMachine.sendBroadcast(new RouteClearSignal());
        }

        @Override
        public void handleSignal(Object signal) {
            onReset((InstructionsClearedSignal) signal);
        }
    }

    @SignalHandler(signal = RouteClearSignal.class)
    public class RouteClearHandler extends VgAfSignalHandler {
        public void onClear(RouteClearSignal event) {
            // The navigation and route are emptied and the state returns to IDLE, so generateRoute
            // can start a route that arrived while the previous one was active.
            setNavigation(VgINavigationRefPtr.getNull());
            if (mRoute != null) {
                mRoute.set(null);
            }
            setState(RouteState.IDLE);
            generateRoute();
        }

        @Override
        public void handleSignal(Object signal) {
            onClear((RouteClearSignal) signal);
        }
    }

    @SignalHandler(signal = ClearSignal.class)
    public class RouteStopHandler extends VgAfSignalHandler {
        public void onStop(ClearSignal event) {
            // In DESTROYING, generateRoute does nothing until RouteClearHandler or a new
            // ViewSignal returns the state to IDLE.
            setState(RouteState.DESTROYING);
        }

        @Override
        public void handleSignal(Object signal) {
            onStop((ClearSignal) signal);
        }
    }
}
