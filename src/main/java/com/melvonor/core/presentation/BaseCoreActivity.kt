/*
 * Applies each subclass's theme id before super.onCreate, so the theme is active before any
 * content view is set.
 */
package com.melvonor.core.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class BaseCoreActivity : AppCompatActivity() {

    // region Properties
    abstract val themeId: Int
    // endregion

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(themeId)
        super.onCreate(savedInstanceState)
    }
    // endregion

    companion object {
        private const val TAG = "BaseCoreActivity"
    }
}
