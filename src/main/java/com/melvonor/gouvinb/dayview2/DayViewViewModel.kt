/*
 * Holds the day view's scroll offset and scroll time as LiveData for observers, with plain
 * properties that read the current value and write through to it.
 */
package com.melvonor.gouvinb.dayview2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import java.time.LocalTime

class DayViewViewModel : ViewModel() {

	companion object {
		private const val TAG = "DayViewViewModel"
	}

	private val _scrollY = MutableLiveData<Int>(0)
	private val _scrollTime = MutableLiveData<LocalTime>(LocalTime.MIN)
	val scrollYLive: LiveData<Int> = _scrollY
	val scrollTimeLive: LiveData<LocalTime> = _scrollTime

	var scrollY: Int
		get() = scrollYLive.value ?: 0
		set(value) {
			// This uses setValue, so assignments must happen on the main thread.
			_scrollY.value = value
		}

	var scrollTime: LocalTime
		get() = scrollTimeLive.value ?: LocalTime.MIN
		set(value) {
			_scrollTime.value = value
		}
}
