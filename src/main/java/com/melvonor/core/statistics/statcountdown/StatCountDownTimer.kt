/*
 * Android CountDownTimer that records running and finished flags and forwards tick and finish to
 * optional callbacks, passing the timer itself.
 */
package com.melvonor.core.statistics.statcountdown

import android.os.CountDownTimer

class StatCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    private var onTickBlock: ((StatCountDownTimer) -> Unit)? = null
    /**
     * Null until the first tick or a reset, true while ticks report time left;
     * StatCountDown.removeObserver sets it false on cancel.
     */
    var isRunning: Boolean? = null
    private var onFinishBlock: ((StatCountDownTimer) -> Unit)? = null
    var isFinished: Boolean = false

    override fun onTick(millisUntilFinished: Long) {
        isRunning = millisUntilFinished > 0
        onTickBlock?.invoke(this)
    }

    override fun onFinish() {
        isFinished = true
        onFinishBlock?.invoke(this)
    }

    /**
     * Clears both flags back to their initial values.
     */
    fun resetState() {
        isFinished = false
        isRunning = null
    }

    fun setOnTickBlock(block: (StatCountDownTimer) -> Unit) {
        onTickBlock = block
    }

    fun setOnFinishBlock(block: (StatCountDownTimer) -> Unit) {
        onFinishBlock = block
    }

    companion object {
        private const val TAG = "CountDownTimerView"
    }
}
