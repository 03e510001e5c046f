/*
 * Starts a place search by broadcasting an AddWaypointSignal tagged with this component's id and
 * keeping the caller's callback. When a WaypointSelectedSignal with the same sender id comes back,
 * it broadcasts a route clear request and reports either the chosen place or a cancellation to the
 * callback once.
 */
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.callbacks.VMESearchViewCallback;
import com.renlevex.visiomoveessential.internal.interfaces.LocatePlaceBridge;
import com.renlevex.visiomoveessential.internal.signals.AddWaypointSignal;
import com.renlevex.visiomoveessential.internal.signals.RouteClearRequestSignal;
import com.renlevex.visiomoveessential.internal.signals.WaypointSelectedSignal;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class SearchComponent extends VgAfComponent
        implements LocatePlaceBridge {

    private VMESearchViewCallback searchCallback;

    public SearchComponent(
            VgAfStateMachine sm,
            JSONObject jsonData)
            throws JSONException
    {
        super(sm, jsonData);
    }

    @Override
    public void startSearch(String locatePlaceText, VMESearchViewCallback callback) {
        // A new search replaces any pending callback, so the earlier callback is never called.
        searchCallback = callback;
        mStateMachine.sendBroadcast(new AddWaypointSignal(mID, locatePlaceText));
    }

    @SignalHandler(signal = WaypointSelectedSignal.class)
    public class SearchResultSignalHandler extends VgAfSignalHandler
    {
        public void onSearchResult(final WaypointSelectedSignal searchResultSignal)
        {
            // Results sent for other components' ids are ignored; the route clear request is
            // broadcast even when no callback is pending.
            if (searchResultSignal.senderId.equals(SearchComponent.this.mID)) {
                RouteClearRequestSignal routeWpClear = new RouteClearRequestSignal();
                SearchComponent.this.mStateMachine.sendBroadcast(routeWpClear);

                if (searchCallback != null) {
                    // A non-null, non-empty place id counts as a selection, and anything else
                    // counts as a cancellation; both calls pass null as the view.
                    if (searchResultSignal.placeId != null && searchResultSignal.placeId.length() != 0) {
                        searchCallback.searchView(null, searchResultSignal.placeId);
                    } else {
                        searchCallback.searchViewDidCancel(null);
                    }
                    // Clearing the callback means a repeated result signal does not report twice.
                    searchCallback = null;
                }
            }
        }

        @Override
        public void handleSignal(Object o) {
            onSearchResult((WaypointSelectedSignal) o);
        }
    }
}
