// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

import java.util.List;

public interface StatisticsBridge {
    List<String> getStatisticsTrackedPlaceIDs();

    void setStatisticsTrackedPlaceIDs(List<String> placeIDs);

    boolean isStatisticsLog();

    void setStatisticsLog(boolean enabled);

    boolean isStatisticsLogCamera();

    void setStatisticsLogCamera(boolean enabled);

    boolean isStatisticsLogInterest();

    void setStatisticsLogInterest(boolean enabled);

    boolean isStatisticsLogLocation();

    void setStatisticsLogLocation(boolean enabled);
}
