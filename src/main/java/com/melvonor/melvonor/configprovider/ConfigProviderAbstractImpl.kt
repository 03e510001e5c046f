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

    abstract val navParameters: NavigationParameters

    abstract fun generateUri(): String

    /**
     * How long, in milliseconds, a cached answer of the feature [id] may be used; every feature
     * shares one lifetime.
     */
    fun findMaxStaleFromId(id: ConfigProviderCache): Int = MAX_STALE

    companion object {
        private const val MAX_STALE = 60_000
    }
}
