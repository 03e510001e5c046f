package com.melvonor.melvonor.configprovider

import android.content.Context
import android.content.ContextWrapper
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.core.presentation.NavigationParameters

/**
 * Base of the app's config providers: each one builds the navigation parameters of a feature and
 * the route that opens it.
 */
abstract class ConfigProviderAbstractImpl(context: Context) : ContextWrapper(context) {

    /**
     * The shown subclasses build this in a getter, so each read gives a fresh object from the
     * current state.
     */
    abstract val navParameters: NavigationParameters

    abstract fun generateUri(): String

    /**
     * How long, in milliseconds, a cached answer of the feature [id] may be used; the library's
     * lists are never served from the cache, so they show a renewal at once.
     */
    fun findMaxStaleFromId(id: ConfigProviderCache): Int =
        if (id == ConfigProviderCache.LIBRARY) LIBRARY_MAX_STALE else MAX_STALE

    companion object {
        /**
         * 60_000 ms is one minute; every id except LIBRARY uses it.
         */
        private const val MAX_STALE = 60_000
        private const val LIBRARY_MAX_STALE = 0
    }
}
