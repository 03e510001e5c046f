/*
 * Senders holding a fixed key; send passes it to StatHelper as a click event or a display view.
 */
package com.melvonor.core.statistics

/**
 * Private constructor: only the nested subclasses can extend it.
 */
abstract class StatSender private constructor(
    protected val key: String,
    protected val statHelper: StatHelper = StatHelper()
) {
    abstract fun send()

    abstract class ClickStatSender(key: String) :
        StatSender(key = key) {
        override fun send() {
            statHelper.sendClickStat(key)
        }
    }

    abstract class DisplayStatSender(
        key: String
    ) : StatSender(key = key) {

        override fun send() {
            statHelper.sendDisplayStat(key)
        }
    }
}
