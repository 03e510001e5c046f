/*
 * Holds a fixed activity request code for the presentation package.
 */
package com.melvonor.core.presentation

object ActivityConsts {
    const val LOGIN_ACTIVITY_REQUEST_CODE = 946
}
