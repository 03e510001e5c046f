// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.core;

/**
 * Which statistics are reported; all off until the map view turns them on.
 */
public class ReportingSettings {
    public boolean enabled;
    public boolean cameraReportingEnabled;
    public boolean locationReportingEnabled;
    public boolean interactionReportingEnabled;
    public String[] trackedPlaceIDs;
}
