// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.api.SignalHandler;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfSignalHandler;
import com.renlevex.abaf.runtime.VgAfStateMachine;
import com.renlevex.visiomoveessential.internal.signals.PlaceSelectionSignal;
import com.renlevex.visiomoveessential.internal.utils.OverlayHost;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The info panel of the selected place, at the bottom of the map view.
 */
@Component
public class PlaceInfoView extends VgAfComponent implements OverlayHost {
    private final LinearLayout panel;
    private final TextView title;

    public PlaceInfoView(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
        Context context = mStateMachine.getContext();
        panel = new LinearLayout(context);
        panel.setId(View.generateViewId());
        panel.setBackgroundColor(Color.WHITE);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        panel.setPadding(padding, padding, padding, padding);
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        panel.addView(title);
    }

    /**
     * Shows the name the map's custom data gives the place, or its id when it has none.
     */
    @SignalHandler(signal = PlaceSelectionSignal.class)
    public class PlaceHandler extends VgAfSignalHandler {
        @Override
        public void handleSignal(Object signal) {
            String placeId = ((PlaceSelectionSignal) signal).placeId;
            com.renlevex.visiomoveessential.internal.api.CustomDataManager customData =
                    (com.renlevex.visiomoveessential.internal.api.CustomDataManager) mStateMachine.getComponent("customDataManager");
            JSONObject place = customData != null ? customData.getCustomData().optJSONObject(placeId) : null;
            String name = place != null ? place.optString("name") : "";
            title.setText(name.isEmpty() ? placeId : name);
        }
    }

    @Override
    public int getViewId() {
        return panel.getId();
    }

    @Override
    public void attachView(ViewGroup parent, RelativeLayout.LayoutParams params) {
        if (panel.getParent() != null) {
            return;
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        panel.setLayoutParams(params);
        parent.addView(panel);
    }

    @Override
    public void detachView(ViewGroup parent) {
        parent.removeView(panel);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
