// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.components;

import android.graphics.Color;
import com.renlevex.abaf.api.Component;
import com.renlevex.abaf.runtime.VgAfComponent;
import com.renlevex.abaf.runtime.VgAfStateMachine;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The colors and sizes of the map's views; this copy has the default theme only.
 */
@Component
public class ThemeLoader extends VgAfComponent {

    public ThemeLoader(VgAfStateMachine stateMachine, JSONObject definition) throws JSONException {
        super(stateMachine, definition);
    }

    public int getAccentColor() {
        return 0xFF1E88E5;
    }

    public int getOnAccentColor() {
        return Color.WHITE;
    }

    public int getBackgroundColor() {
        return Color.WHITE;
    }

    public int getCellBackgroundColor() {
        return Color.WHITE;
    }

    public int getForegroundColor() {
        return 0xFF1E88E5;
    }

    public int getPastBackgroundColor() {
        return 0xFFB0BEC5;
    }

    public int getStrokeColor() {
        return 0xFF1565C0;
    }

    public int getTextColor() {
        return 0xFF212121;
    }

    public int getPrimaryTextColor() {
        return 0xFF212121;
    }

    public int getSecondaryTextColor() {
        return 0xFF757575;
    }

    public int getSeparatorColor() {
        return 0xFFE0E0E0;
    }

    public int getDisabledColor() {
        return 0xFFBDBDBD;
    }

    public int getOnDisabledColor() {
        return 0xFF757575;
    }

    public int getInactiveColor() {
        return 0xFF9E9E9E;
    }

    public int getDefaultDotColor() {
        return 0xFFBDBDBD;
    }

    public int getSelectedDotColor() {
        return 0xFF1E88E5;
    }

    public int getMarkerCircleColor() {
        return Color.WHITE;
    }

    public int getMarkerPinColor() {
        return 0xFF1E88E5;
    }

    public int getFocusedMarkerCircleColor() {
        return 0xFF1E88E5;
    }

    public int getFocusedMarkerPinColor() {
        return Color.WHITE;
    }

    public int getFocusedMarkerGlowColor() {
        return 0x661E88E5;
    }

    /**
     * Sizes in pixels.
     */
    public int getIconWidth() {
        return 48;
    }

    public int getIconHeight() {
        return 48;
    }

    public int getIconPadding() {
        return 8;
    }

    public int getMarkerWidth() {
        return 64;
    }

    public int getMarkerHeight() {
        return 64;
    }
}
