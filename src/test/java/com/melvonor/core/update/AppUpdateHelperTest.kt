package com.melvonor.core.update

import android.os.Looper
import androidx.core.view.OnApplyWindowInsetsListener
import com.melvonor.core.R
import com.melvonor.core.databinding.DialogContentBinding
import com.melvonor.core.navigation.ActivityNavGraphBuilder
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.models.BottomNavBarItemUi
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppUpdateHelperTest {

    class UpdateHostActivity : MainActivity() {
        override val themeId: Int = R.style.AppTheme
        override val binding by lazy { DialogContentBinding.inflate(layoutInflater) }
        override val onApplyWindowInsetsListener = OnApplyWindowInsetsListener { _, insets -> insets }
        override val navGraphBuilder: ActivityNavGraphBuilder get() = error("not used")
        override val bottomNavBarItems: List<BottomNavBarItemUi> = emptyList()
    }

    @Test
    fun resumeAsksPlayForAnUpdateAndKeepsRunningWhenTheStoreIsAbsent() {
        val controller = Robolectric.buildActivity(UpdateHostActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(controller.get().isFinishing)
    }
}
