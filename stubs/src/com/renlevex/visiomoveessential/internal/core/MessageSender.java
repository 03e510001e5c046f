// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Sends statistics reports.
 */
public class MessageSender {
    private static MessageSender instance;

    private final Context context;

    private MessageSender(Context context) {
        this.context = context;
    }

    public static synchronized MessageSender getInstance(Context context) {
        if (instance == null) {
            instance = new MessageSender(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * The statistics server is not known to this copy of the SDK, so reports are only logged.
     */
    public void send(JSONObject message) {
        Log.d("VisioMoveEssential", "statistics: " + message);
    }
}
