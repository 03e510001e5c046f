// Stand-in for the missing native renderer (libVisioMove) of the outside indoor-map SDK: answers neutral values, draws nothing.
package com.renlevex.libVisioMove;

/**
 * The data format versions the stand-in renderer reads: 2.1.3.
 */
public class VgILicenseManager {

    public static String staticGetVersion() {
        return "2.1.3";
    }

    public static String staticGetMinimumDataSDKVersion() {
        return "2.1.3";
    }
}
