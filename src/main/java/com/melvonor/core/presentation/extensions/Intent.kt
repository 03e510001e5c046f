/*
 * Points an intent at prefix plus package name, flagged to start in a new task.
 */
package com.melvonor.core.presentation.extensions

import android.content.Intent
import android.net.Uri

fun Intent.configureExternalIntent(prefix: String, packageName: String): Intent = this.apply {
    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    data = Uri.parse("$prefix$packageName")
}
