/*
 * Opens a messaging detail screen from a notification. The intent carries a MessagingUi parcelable
 * and a base URL. getFragment reads the message, hands it to a view model built with that URL and
 * returns a MessagingNotificationFragment for the same URL. getIntent builds that intent.
 */
package com.melvonor.messaging.presentation

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.melvonor.core.R
import com.melvonor.core.notification.presentation.NotificationActivity
import com.melvonor.core.utils.OsUtils
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.viewmodel.MessagingViewModel
import com.melvonor.messaging.presentation.viewmodel.factory.MessagingViewModelFactory

class MessagingNotificationActivity : NotificationActivity<MessagingNotificationFragment>() {

    override val toolbarTitle: String by lazy {
        getString(R.string.messaging_label)
    }

    private val baseUrl: String by lazy {
        // toString on a missing extra gives the text "null", not null.
        intent?.getStringExtra(MESSAGING_BASE_URL).toString()
    }

    /**
     * Created by the activity-scoped viewModels delegate through a factory that receives the base
     * URL.
     */
    private val viewModelMessaging: MessagingViewModel by viewModels { MessagingViewModelFactory(this, baseUrl) }

    override fun onOpen(id: String) {
        // no need
    }

    override fun getFragment(data: String): MessagingNotificationFragment {
        val messaging = intent?.let {
            // Uses the class-typed overload when OsUtils.isPostTiramisu() is true, and the
            // deprecated one otherwise.
            if (OsUtils.isPostTiramisu()) {
                it.getParcelableExtra(MESSAGING_DATA, MessagingUi::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableExtra<MessagingUi>(MESSAGING_DATA)
            }
        }
        // A missing intent or extra throws here, so the fragment is never built without a selected
        // message.
        messaging?.let {
            viewModelMessaging.selectMessage(messaging)
        } ?: throw IllegalArgumentException("No data found")

        return MessagingNotificationFragment.newInstance(baseUrl)
    }

    companion object {

        private const val TAG = "MessagingNotificationAc"

        private const val MESSAGING_DATA = "MESSAGING_DATA"
        private const val MESSAGING_BASE_URL = "MESSAGING_BASE_URL"

        fun getIntent(context: Context, messagingUi: MessagingUi, baseUrl: String, countlyId: String? = null): Intent {
            val intent = Intent(context, MessagingNotificationActivity::class.java)
            // Starts the activity in a new task and clears any existing task first.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The parcelable goes under MESSAGING_DATA, and its toString text goes under
            // NOTIFICATION_DATA.
            intent.putExtra("NOTIFICATION_DATA", messagingUi.toString())
            intent.putExtra(MESSAGING_DATA, messagingUi)
            intent.putExtra("NOTIFICATION_COUNTLY", countlyId)
            intent.putExtra(MESSAGING_BASE_URL, baseUrl)
            return intent
        }
    }
}
