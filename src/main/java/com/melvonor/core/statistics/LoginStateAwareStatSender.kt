package com.melvonor.core.statistics

import android.content.Context
import com.melvonor.core.presentation.extensions.doIfConnected

/** Simple stat sender which sends a clic stat event depending on login state */
open class LoginStateAwareStatSender(
    val connectedStatSender: StatSender,
    val disconnectedStatSender: StatSender
) {

    /**
     * Returns whatever doIfConnected returns; exactly one of the two senders fires depending on
     * login state.
     */
    fun send(context: Context): Unit? =
        context.doIfConnected(
            connectedBlock = { connectedStatSender.send() },
            disconnectedBlock = { disconnectedStatSender.send() }
        )
}
