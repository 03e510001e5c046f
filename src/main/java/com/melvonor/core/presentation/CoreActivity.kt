/*
 * Activity base that switches the window to edge-to-edge drawing once, on the first
 * setContentView, and passes insets to the subclass listener on the binding's root. In light mode
 * it also picks light or dark system-bar icons from the theme's primary and surface colors.
 */
package com.melvonor.core.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.viewbinding.ViewBinding
import com.melvonor.core.utils.DarkModeUtils
import com.google.android.material.color.MaterialColors

abstract class CoreActivity : BaseCoreActivity() {

    // region Constants
    companion object {
        private const val TAG = "CoreActivity"
    }
    // endregion

    // region Properties
    private var isInsetsApplied = false
    abstract val onApplyWindowInsetsListener: OnApplyWindowInsetsListener
    abstract val binding: ViewBinding
    // endregion

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // This repeats the setTheme call that BaseCoreActivity.onCreate makes before calling
        // super.
        setTheme(themeId)
        super.onCreate(savedInstanceState)
    }
    // endregion

    // region ContentView methods
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Every setContentView overload goes through applyInsets, and the flag lets only the first
        // effective call apply.
        applyInsets()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        applyInsets()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        applyInsets()
    }

    private fun applyInsets() {
        // When the window is null, nothing is set and the flag stays false, so a later
        // setContentView can try again.
        if (!isInsetsApplied && window != null) {
            isInsetsApplied = true
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, onApplyWindowInsetsListener)
            // With false, content draws behind the system bars, so the listener must pad views
            // itself.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            val windowInsetsController = WindowCompat.getInsetsController(window, binding.root)

            runOnUiThread {
                // In dark mode, the bar icon appearance is left unchanged.
                if (DarkModeUtils.isLightMode(resources)) {
                    val statusBarColor = MaterialColors.getColor(
                        binding.root,
                        com.google.android.material.R.attr.colorPrimary
                    )
                    val navBarColor = MaterialColors.getColor(
                        binding.root,
                        com.google.android.material.R.attr.colorSurface
                    )
                    // A luminance of 0.5 or more counts as a light bar and requests dark icons.
                    // For example, white (1.0) gives dark icons, while a primary color of
                    // luminance 0.2 keeps light icons.
                    val isLightStatusBars = ColorUtils.calculateLuminance(statusBarColor) >= .5
                    val isLightNavBars = ColorUtils.calculateLuminance(navBarColor) >= .5

                    windowInsetsController.isAppearanceLightStatusBars = isLightStatusBars
                    windowInsetsController.isAppearanceLightNavigationBars = isLightNavBars
                }
            }
        }
    }
    // endregion
}
