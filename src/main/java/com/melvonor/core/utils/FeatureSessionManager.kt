package com.melvonor.core.utils

import android.content.Context

/**
 * Passes null as the second BaseSessionManager argument.
 */
abstract class FeatureSessionManager(base: Context) : BaseSessionManager(base, null)
