/*
 * Hosts one notification detail fragment under a toolbar whose title the subclass supplies. In
 * onCreate it inflates the layout, passes a non-blank COUNTLY extra to onOpen, then builds the
 * fragment from the DATA extra and places it in the container. If that extra is missing or blank,
 * the activity finishes instead. The insets listener reads binding, so it only works once onCreate
 * has assigned it.
 */
package com.melvonor.core.notification.presentation

import android.os.Bundle
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.melvonor.core.R
import com.melvonor.core.databinding.NotificationActivityLayoutBinding
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.presentation.BaseApplication
import com.melvonor.core.presentation.CoreActivity

abstract class NotificationActivity<T : Fragment> : CoreActivity() {

    /**
     * Lazy, so this is resolved once, on first read: it uses the application's theme when the
     * application is a BaseApplication, and otherwise R.style.AppTheme.
     */
    override val themeId: Int by lazy {
        (applicationContext as? BaseApplication)?.themeId ?: R.style.AppTheme
    }

    abstract fun getFragment(data: String): T
    abstract val toolbarTitle: String
    abstract fun onOpen(id: String)

    override lateinit var binding: NotificationActivityLayoutBinding

    override val onApplyWindowInsetsListener: OnApplyWindowInsetsListener
        get() = OnApplyWindowInsetsListener { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The container is padded below by the navigation bar height and the toolbar above by
            // the status bar height, so neither is drawn under a system bar; the insets are then
            // passed on unchanged.
            binding.fragmentContainerView.updatePadding(bottom = insets.bottom)
            binding.toolbar.updatePadding(top = insets.top)
            windowInsets
        }

    companion object {
        private const val TAG = "NotificationActivity"
        const val DATA = "NOTIFICATION_DATA"
        const val COUNTLY = "NOTIFICATION_COUNTLY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before any read of binding, since reading a lateinit property before it is
        // assigned throws.
        binding = NotificationActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.title = toolbarTitle

        if (intent.getStringExtra(COUNTLY) != null) {
            intent.getStringExtra(COUNTLY)?.takeIfNotNullOrBlank()?.let {
                onOpen(it)
            }
        }

        // The takeIf turns an empty or blank extra into null, so it is handled the same way as a
        // missing one.
        val notificationData = intent.getStringExtra(DATA)?.takeIf { it.isNotNullOrBlank() }
        if (notificationData != null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container_view,
                    getFragment(notificationData)
                )
                .commit()
        } else {
            supportFinishAfterTransition()
        }

        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }
}
