/*
 * Answers API-level questions about the running Android build, and also counts a preview build as
 * the next release when its codename sorts at or above the target. Each newer check also requires
 * the previous release's SDK level, so the codename test only matters on a build just below the
 * target.
 */
package com.melvonor.core.utils

import android.os.Build
import java.util.Locale

object OsUtils {
    fun isPostR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    fun isPostQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
    fun isPostPie(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    fun isPostS(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || isAtLeastPreReleaseCodename("S"))

    fun isPostSv2(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 || isAtLeastPreReleaseCodename("Sv2"))

    fun isPostTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2 &&
            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || isAtLeastPreReleaseCodename(
                "Tiramisu"
            ))

    fun isPostUpsideDownCake(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE || isAtLeastPreReleaseCodename(
                    "UpsideDownCake"
                ))

    /**
     * This is hardcoded to false, so isRelease is true and LogUtils.logIfDebug logs nothing.
     */
    fun isDebug(): Boolean = false

    fun isRelease(): Boolean = !isDebug()

    /**
     * Example: CODENAME "TIRAMISU" checked against "S" compares "TIRAMISU" to "S", and T sorts
     * after S, so the result is true.
     */
    private fun isAtLeastPreReleaseCodename(codename: String): Boolean {
        // Special case "REL", which means the build is not a pre-release build.
        return if ("REL" == Build.VERSION.CODENAME) {
            false
        } else {
            // Otherwise lexically compare them. Return true if the build codename is equal to or
            // greater than the requested codename.
            Build.VERSION.CODENAME.uppercase(Locale.ROOT)
                .compareTo(codename.uppercase(Locale.ROOT)) >= 0
        }
    }
}
