// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.api;

public interface UiChoreographer {
    boolean getNavigationHeaderViewVisible();

    void setNavigationHeaderViewVisible(boolean visible);

    boolean getSelectorViewVisible();

    void setSelectorViewVisible(boolean visible);
}
