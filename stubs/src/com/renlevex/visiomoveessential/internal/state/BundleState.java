// Stand-in for the missing part of the outside indoor-map SDK (VisioMove Essential).
package com.renlevex.visiomoveessential.internal.state;

public enum BundleState {
    BUNDLE_NOT_READY,
    BUNDLE_READY,
    BUNDLE_FAIL
}
