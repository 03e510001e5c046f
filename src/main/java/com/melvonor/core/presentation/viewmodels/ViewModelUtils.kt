/*
 * Helpers for reporting load errors and checking whether a new list changed.
 */
package com.melvonor.core.presentation.viewmodels

import android.util.Log
import androidx.lifecycle.MutableLiveData
import retrofit2.HttpException

/**
 * A null throwable message becomes the string "null", and non-HTTP errors get code -1.
 */
fun onError(liveData: MutableLiveData<Pair<Int, String>>): (Throwable) -> Unit = { throwable ->
    Log.e("REMOTE FAIL", "", throwable)

    liveData.value = Pair(
        (throwable as? HttpException)?.code() ?: -1,
        throwable.message.toString()
    )
}

fun onError(throwable: Throwable): Pair<Int, String> {
    Log.e("REMOTE FAIL", "", throwable)
    return Pair((throwable as? HttpException)?.code() ?: -1, throwable.message.toString())
}

/**
 * True only if newList is non-empty and differs from oldList; e.g. null to [1] is true, [1] to []
 * is false.
 */
fun <T> isResultUpdated(oldList: List<T>?, newList: List<T>): Boolean {
    return if (newList.isNotEmpty()) {
        if (oldList != newList) {
            true
        } else false
    } else false
}
