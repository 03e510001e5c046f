/*
 * Adds nothing to BaseSessionManager; its Context goes straight to that constructor.
 */
package com.melvonor.core.utils

import android.content.Context

abstract class FeatureSessionManager(base: Context) : BaseSessionManager(base)
