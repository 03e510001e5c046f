/*
 * Shows message details opened from a notification: newInstance puts the base URL into the
 * arguments, and closing finishes the hosting activity.
 */
package com.melvonor.messaging.presentation

import com.melvonor.messaging.presentation.utils.navargs.MessagingDetailsFragmentParameters

class MessagingNotificationFragment : MessagingDetailsFragment() {

    companion object {
        fun newInstance(baseUrl: String) =
            MessagingNotificationFragment().apply {
                arguments = getBundle(MessagingDetailsFragmentParameters(baseUrl))
            }
    }

    override fun closeFragment() {
        requireActivity().supportFinishAfterTransition()
    }
}
