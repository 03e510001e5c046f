// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.enums;

public enum VMERouteDestinationsOrder {
    IN_ORDER,
    OPTIMAL,
    OPTIMAL_FINISH_ON_LAST
}
