// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.internal.api.PlaceInfoBridge;
import com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the info of a place for the map view: it asks the state machine for the place info state.
 */
@Component
public class PlaceInfoApiBridge extends VgAfComponent implements PlaceInfoBridge {

    public PlaceInfoApiBridge(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    @Override
    public void showPlaceInfo(String placeID) {
        mStateMachine.sendBroadcast(new PlaceSelectionSignal(placeID, null));
    }
}
