/*
 * Measures how much of a RecyclerView item is visible and runs one countdown per uuid in a
 * caller-owned map, calling a block when that timer finishes; later calls for the uuid only
 * restart a timer cancelled before finishing.
 */
package com.melvonor.core.statistics.statcountdown

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit

/**
 * 3000 ms before the finish block runs, ticking every 500 ms.
 */
private val POST_STAT_DELAY = TimeUnit.SECONDS.toMillis(3L)
private val POST_STAT_INTERVAL = TimeUnit.MILLISECONDS.toMillis(500L)

/** Whether more than [percent] percent of the item is vertically visible inside the recycler view.
 * Params percent includes 0 to 100 */
fun isVisibleVerticalMostAt(
    percent: Int,
    recyclerView: RecyclerView,
    itemView: View
): Boolean {
    val currentViewBound = Rect()
    recyclerView.getGlobalVisibleRect(currentViewBound)

    val childBound: Rect = Rect().also {
        itemView.getGlobalVisibleRect(it)
    }

    // Integer percent of item height, measured from the clipped edge; e.g. height 200, recycler
    // bottom 1000 and item top 900 give 50, which does not pass percent 50. A zero-height item
    // makes the division throw.
    val visiblePercentage = when {
        childBound.bottom >= currentViewBound.bottom -> ((currentViewBound.bottom - childBound.top) * 100) / itemView.height
        else -> ((childBound.bottom - currentViewBound.top) * 100) / itemView.height
    }

    return visiblePercentage > percent
}

fun isVisibleHorizontalMostAt(
    percent: Int,
    recyclerView: RecyclerView,
    itemView: View
): Boolean {
    val currentViewBound = Rect()
    recyclerView.getGlobalVisibleRect(currentViewBound)

    val childBound: Rect = Rect().also {
        itemView.getGlobalVisibleRect(it)
    }

    // Same computation along the horizontal axis, using widths.
    val visiblePercentage = when {
        childBound.right >= currentViewBound.right -> ((currentViewBound.right - childBound.left) * 100) / itemView.width
        else -> ((childBound.right - currentViewBound.left) * 100) / itemView.width
    }

    return visiblePercentage > percent
}

/** Launch a stat on countdown interval */
fun postViewStatOnCountDown(
    position: Int,
    statCountDownQueue: HashMap<String, StatCountDown>,
    uuid: String,
    block: (timer: StatCountDownTimer, uuid: String, statCountDownQueue: HashMap<String, StatCountDown>) -> Unit,
) {
    if (!statCountDownQueue.containsKey(uuid)) {
        val timer =
            StatCountDownTimer(POST_STAT_DELAY, POST_STAT_INTERVAL)
        timer.setOnFinishBlock { currentTimer ->
            block.invoke(
                currentTimer,
                uuid,
                statCountDownQueue
            )
        }
        /** Start countdown */
        timer.start()
        // The creating call adds no observer, so the list starts empty.
        statCountDownQueue[uuid] = StatCountDown(timer)
    } else {
        // Restart only a timer that is stopped but not yet finished
        if (statCountDownQueue[uuid]?.statCountDownTimer?.isFinished == false &&
            statCountDownQueue[uuid]?.statCountDownTimer?.isRunning == false
        ) {
            // Reached only once StatCountDown has cancelled the timer and set isRunning false; the
            // first new observer restarts it from the full delay.
            statCountDownQueue[uuid]?.addObserver(
                position
            )
        }
    }
}
