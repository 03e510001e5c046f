// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Computes routes between places.
 */
@Component
public class RouteComputer extends VgAfComponent {

    public RouteComputer(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    /**
     * Routes come from the map engine's navigation data, which the stand-in renderer does not
     * have, so no place can be routed to.
     */
    public boolean isPlaceRoutable(String placeID) {
        return false;
    }
}
