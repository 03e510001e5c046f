/*
 * Maps a messaging type string to the drawable resource id of its icon by matching it against each
 * MessagingType value; any other string throws IllegalArgumentException instead of falling back to
 * a default icon.
 */
package com.melvonor.messaging.presentation.utils

import com.melvonor.core.R
import com.melvonor.messaging.presentation.model.MessagingType

internal object MessagingTypeConfig {
    fun getDrawable(type: String): Int {
        return when (type) {
            MessagingType.SIMPLE_MESSAGE.value -> R.drawable.ic_message
            MessagingType.MULTIPLE_CHOICE_MESSAGE.value -> R.drawable.ic_list
            MessagingType.OPEN_QUESTION_MESSAGE.value -> R.drawable.ic_edit
            else -> throw IllegalArgumentException("Unknown messaging message type")
        }
    }
}
