/*
 * Base for navigation arguments that subclasses make parcelable, serializable and convertible to a
 * URI string.
 */
package com.melvonor.core.presentation

import android.os.Parcelable
import java.io.Serializable

abstract class NavigationParameters : Parcelable, Serializable {
    companion object {
        private const val serialVersionUID = 1L
    }

    abstract fun convertToUri(): String
}
