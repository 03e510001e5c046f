// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.callbacks;

public interface VMECustomDataRefreshCallback {
    void refreshCustomDataDidFinish(boolean succeeded, String error);
}
