package com.melvonor.core.statistics.statcountdown

/** Class that represents a countdown for each item in the view
 * statCountDownObserverCounter holds the ids of the observers watching the item.
 * When it drops below 1, the countDown is cancelled.
 * */
data class StatCountDown(
    var statCountDownTimer: StatCountDownTimer?,
    var statCountDownObserverCounter: ArrayList<Int> = arrayListOf(),
) {
    /**
     * Only the first observer starts the timer; later observers just add their id.
     */
    fun addObserver(id: Int) {
        if (statCountDownObserverCounter.size < 1) statCountDownTimer?.start()
        statCountDownObserverCounter.add(id)
    }

    fun removeObserver(id: Int) {
        // remove(id) with an Int removes by index rather than by value, since Int matches
        // remove(index).
        statCountDownObserverCounter.remove(id)
        // Once no observers remain, the timer is cancelled and marked not running so it can be
        // restarted.
        if (statCountDownObserverCounter.size < 1) {
            statCountDownTimer?.cancel()
            statCountDownTimer?.isRunning = false
        }
    }
}
