/*
 * Launches the planning notification screen from a push. getIntent builds a fresh-task Intent that
 * carries the payload and an optional Countly id. The inherited activity hosts a
 * PlanningNotificationFragment built from that payload. onOpen configures statistics with the id
 * it receives and then records the notification click.
 */
package com.melvonor.planning.presentation

import android.content.Context
import android.content.Intent
import com.melvonor.core.notification.presentation.NotificationActivity
import com.melvonor.core.statistics.StatHelper
import com.melvonor.core.statistics.StatHelperConfig
import com.melvonor.planning.R
import com.melvonor.planning.utils.statistic.PlanningClickOnNotificationPushStatSender

class PlanningNotificationActivity : NotificationActivity<PlanningNotificationFragment>() {

    companion object {
        private const val TAG = "PlanningNotificationAct"

        fun getIntent(context: Context, data: String, countlyId: String? = null): Intent {
            return Intent(context, PlanningNotificationActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK starts this screen as the only activity in a new task,
                // which lets a non-activity context such as a notification start it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                // The fragment falls back to reading this same key when the navigator's argument
                // name fails.
                putExtra("NOTIFICATION_DATA", data)
                // A null countlyId is still stored under the key.
                putExtra("NOTIFICATION_COUNTLY", countlyId)
            }
        }
    }

    /**
     * Lazy because getString needs the activity's resources, which are not usable before the
     * activity is created.
     */
    override val toolbarTitle: String by lazy {
        getString(R.string.planning_label)
    }

    override fun getFragment(data: String): PlanningNotificationFragment = PlanningNotificationFragment.newInstance(data)

    override fun onOpen(id: String) {
        // One id serves as both the public and private app id, with logging off; init must run
        // before the stat below is sent.
        StatHelper(object : StatHelperConfig {
            override val publicCountlyAppId: String = id
            override val privateCountlyAppId: String = id
            override val loggingEnabled: Boolean = false
        }).init(applicationContext)
        PlanningClickOnNotificationPushStatSender().send()
    }
}
