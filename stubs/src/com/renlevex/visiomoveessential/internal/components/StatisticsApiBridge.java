// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential): a component
// that the map view's state machine definition (res/raw/vme_state_machine.json) does not use.
package com.renlevex.visiomoveessential.internal.components;

import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;

import org.json.JSONException;
import org.json.JSONObject;

@Component
public class StatisticsApiBridge extends VgAfComponent {

    public StatisticsApiBridge(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }
}
