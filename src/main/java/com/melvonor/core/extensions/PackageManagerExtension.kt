/*
 * Chooses between the flag-object overloads and the deprecated int-flag calls using OsUtils, and
 * asserts non-null results. When isPostPie() is true, the version code is read as a Long;
 * otherwise the int code is widened.
 */
package com.melvonor.core.extensions

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.melvonor.core.utils.OsUtils

fun PackageManager.getPackageInfoCompat(packageName: String, flags: Int = 0): PackageInfo = if (OsUtils.isPostTiramisu()) {
    // The Int flags are widened to Long for PackageInfoFlags; for example, 0 becomes 0L.
    getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))!!
} else {
    @Suppress("DEPRECATION") getPackageInfo(packageName, flags)!!
}

fun PackageInfo.getVersionCodeCompat() = if (OsUtils.isPostPie()) {
    longVersionCode
} else {
    @Suppress("DEPRECATION") versionCode.toLong()
}

fun PackageManager.getApplicationInfoCompat(packageName: String, flags: Int = 0): ApplicationInfo = if (OsUtils.isPostTiramisu()) {
    getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))!!
} else {
    @Suppress("DEPRECATION") getApplicationInfo(packageName, flags)!!
}
