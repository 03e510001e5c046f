/*
 * Builds the list of instruction items (text and maneuver icon) for a route and broadcasts it as
 * an InstructionListSignal. Other signals feed the NavigationTextBuilder with places, a name
 * resolver and the route request. When a NavigationSignal arrives, the list is cleared, the
 * navigation is stored, and one item per instruction is generated. Text is built from whatever
 * places, name resolver and route request the builder holds at that moment. A clear request
 * empties the list and the route request.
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
import com.renlevex.visiomoveessential.internal.core.InstructionItem;
import com.renlevex.visiomoveessential.internal.signals.InstructionListSignal;
import com.renlevex.visiomoveessential.internal.signals.NavigationSignal;
import com.renlevex.visiomoveessential.internal.signals.PlaceDataLoadedSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteClearRequestSignal;
import com.renlevex.visiomoveessential.internal.signals.SceneSignal;
import com.renlevex.visiomoveessential.internal.utils.InstructionUtils;
import com.renlevex.visiomoveessential.internal.utils.NavigationTextBuilder;
import com.renlevex.visiomoveessential.models.VMERouteRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class RouteInstructions extends VgAfComponent {
    /**
     * Holds the navigation whose instructions are listed. setNavigation re-points this holder
     * rather than replacing it, and dispose swaps in a fresh null holder.
     */
    private VgINavigationRefPtr mNavigation = VgINavigationRefPtr.getNull();

    private NavigationTextBuilder textBuilder;

    /**
     * Rebuilt on each NavigationSignal and emptied on a clear request; only copies of it leave
     * this component.
     */
    private List<InstructionItem> instructionItems = new ArrayList<>();


    public RouteInstructions(VgAfStateMachine stateMachine, JSONObject config)
            throws JSONException {
        super(stateMachine, config);
        // The builder lives as long as the component; the handlers below only change the data it
        // reads from.
        textBuilder = new NavigationTextBuilder(mStateMachine.getContext());
    }

    private synchronized void buildInstructionList() {
        // With no valid navigation the list is left untouched, so after onRouteBuilt's clear an
        // empty list is still broadcast.
        if (mNavigation == null || !mNavigation.isValid()) {
            return;
        }

        // Appends one item per instruction in index order, so item i matches instruction i.
        // Nothing here clears the list, so callers must clear it first.
        for (int i = 0; i < mNavigation.getNumInstructions(); i++) {
            final String instructionText = textBuilder.getInstructionText(mNavigation, i);
            final VgINavigationInstructionConstRefPtr curInstruction = InstructionUtils
                    .getInstruction(mNavigation, i);
            final int maneuverIcon = InstructionUtils.getManeuverIconResId(curInstruction);

            final InstructionItem item = new InstructionItem(instructionText, maneuverIcon);
            instructionItems.add(item);
        }
    }


    private synchronized void setNavigation(VgINavigationRefPtr newNavigation) {

        // A null or invalid argument becomes null, so the held pointer is emptied instead of being
        // pointed at an unusable object.
        final VgINavigation nav = newNavigation != null && newNavigation.isValid()
                ? newNavigation.get()
                : null;

        if (mNavigation != null) {
            mNavigation.set(nav);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // The holder is emptied and then replaced with a null pointer, so later isValid checks
        // fail.
        if (mNavigation != null && mNavigation.isValid()) {
            mNavigation.set(null);
            mNavigation = VgINavigationRefPtr.getNull();
        }
    }

    @SignalHandler(signal = RouteClearRequestSignal.class)
    public class RouteClearRequestHandler extends VgAfSignalHandler {
        public void onClear(RouteClearRequestSignal event) {
            // The navigation, item list and route request are all dropped, so nothing from the
            // cleared route reaches a later list.
            setNavigation(null);

            instructionItems.clear();
            textBuilder.setRouteRequest((VMERouteRequest) null);
        }

        @Override
        public void handleSignal(Object signal) {
            onClear((RouteClearRequestSignal) signal);
        }
    }

    @SignalHandler(signal = PlaceDataLoadedSignal.class)
    public class RouteOptionsHandler extends VgAfSignalHandler {
        public void onOptions(PlaceDataLoadedSignal event) {
            // Place data is stored in the builder and used the next time instruction text is
            // built.
            textBuilder.setPlaces(event.places);
        }

        @Override
        public void handleSignal(Object signal) {
            onOptions((PlaceDataLoadedSignal) signal);
        }
    }

    @SignalHandler(signal = NavigationSignal.class)
    public class RouteBuiltHandler extends VgAfSignalHandler {
        public void onRouteBuilt(NavigationSignal navigationSignal) {
            // Clearing before the rebuild keeps items from an earlier route out of the new list.
            instructionItems.clear();
            setNavigation(navigationSignal.navigation);
            // The route request is given to the builder before the list is built, so the
            // instruction text is produced with it.
            textBuilder.setRouteRequest(navigationSignal.routeRequest);
            buildInstructionList();
            // The broadcast carries a copy of this component's list. RouteNavigator treats its
            // arrival as the map being ready for display.
            mStateMachine
                    .sendBroadcast(new InstructionListSignal(new ArrayList<>(instructionItems)));
        }

        @Override
        public void handleSignal(Object signal) {
            onRouteBuilt((NavigationSignal) signal);
        }
    }

    @SignalHandler(signal = SceneSignal.class)
    public class InstructionLocaleHandler extends VgAfSignalHandler {
        public void onLocale(SceneSignal event) {
            // The scene's name resolver replaces the builder's current one for later text
            // building.
            textBuilder.setNameResolver(event.nameResolver);
        }

        @Override
        public void handleSignal(Object signal) {
            onLocale((SceneSignal) signal);
        }
    }
}
