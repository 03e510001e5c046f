/*
 * Declares a single migration step that runs against an Android Context.
 */
package com.melvonor.login

import android.content.Context

interface MigrationUtility {
    fun migrate(context: Context)
}
