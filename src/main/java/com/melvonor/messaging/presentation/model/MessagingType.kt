/*
 * Lists the message kinds, each with a fixed string value.
 */
package com.melvonor.messaging.presentation.model

enum class MessagingType(val value: String) {
    SIMPLE_MESSAGE("simple"),
    MULTIPLE_CHOICE_MESSAGE("multiplechoice"),
    OPEN_QUESTION_MESSAGE("openquestion");

    companion object {
        /**
         * Index 2 gives OPEN_QUESTION_MESSAGE, while 3 or a negative index gives null.
         */
        fun valueFromOrdinal(ordinal: Int): MessagingType? = entries.getOrNull(ordinal)
    }
}
