/*
 * Turns durations in seconds and distances in meters into display strings built from localized
 * unit labels; distances are rounded to coarser steps as they grow.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.content.Context;

import com.renlevex.visiomoveessential.R;
import com.renlevex.visiomoveessential.internal.math.MathUtils;

public class UnitFormatter {

    private Context context;

    public UnitFormatter(Context c) {
        this.context = c;
    }

    public String formatDuration(double interval) {
        int hours = 0;
        int mins = 0;
        String duration = "";

        // Values below one second become one second, so the result is never empty.
        interval = Math.max(1.0d, interval);

        // Below a day, whole hours are floored and the leftover minutes are rounded up: 3725 s
        // gives 1 hour and ceil(125 / 60) = 3 minutes. From a day on, hours are rounded up and
        // minutes are dropped: 90000 s gives 25 hours.
        hours = (interval < 86400.0d) ? (int)Math.floor(interval / 3600.0d) : (int)Math.ceil(interval / 3600.0d);
        if (interval < 86400.0d)
        {
            mins = (int)Math.ceil((interval % 3600.0d) / 60.0d);
        }

        if (hours > 0) {
            duration += hours + " " + this.context.getResources().getString(R.string.VME_Unit_Hours);
        }
        if (mins > 0) {
            duration += " " + mins + " " + this.context.getResources().getString(R.string.VME_Unit_Minutes);
        }
        return duration.trim();
    }

    public String formatDistance(double distance) {
        String value = "";
        int intval = 0;
        int roundVal = 0;

        // The rounding step grows with the distance: 10 below 300, 50 below 1000, and 100 from
        // 1000 on.
        if (distance < 100.0d) {
            intval = (int)distance;
        }
        else if (distance < 300.0d) {
            roundVal = 10;
            intval = (int)distance;
        }
        else if (distance < 1000.0d) {
            roundVal = 50;
            intval = (int)distance;
        }
        else {
            roundVal = 100;
            intval = (int)distance;
        }
        // Distances under 100 m are shown without rounding
        if (roundVal > 0) {
            intval = MathUtils.roundToStep(intval, roundVal);
        }

        if (intval < 1000) {
            value = intval + " " + this.context.getResources().getString(R.string.VME_Unit_Meters);
        }
        else {
            // Distances of 1000 or more are shown in kilometers, with no decimal when whole and
            // one decimal otherwise: 2000 gives "2" and 1500 gives "1.5". String.format uses the
            // default locale.
            float finalVal = (float)intval / 1000.0f ;
            value = (Math.ceil(finalVal) == finalVal) ? String.format("%.0f %s", finalVal, this.context.getResources().getString(R.string.VME_Unit_Kilometers)) : String.format("%.1f %s", finalVal, this.context.getResources().getString(R.string.VME_Unit_Kilometers));
        }
        return value;
    }

}
