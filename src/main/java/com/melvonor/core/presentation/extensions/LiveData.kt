package com.melvonor.core.presentation.extensions

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.melvonor.core.presentation.MainActivity

/**
 * Observes the livedata to listening to errors.
 *
 * Performs default actions and auto triggers logout.
 * @param activity used to trigger the logout on an unauthorized error
 * @param observer to perform additional error handling
 */
fun LiveData<Pair<Int, String>>.observeError(
    activity: Activity, owner: LifecycleOwner, observer: Observer<Pair<Int, String>>
) {
    // A 401 only triggers logout, and only when activity is a MainActivity. The observer never
    // sees 401 or offline cache misses.
    val previousObserver = Observer<Pair<Int, String>> {
        it?.let {
            when (it.first) {
                401 -> {
                    (activity as? MainActivity)?.logout()
                }
                else -> {
                    // Offline cache misses are not reported
                    if (!(it.first == 504 && it.second.contains("Unsatisfiable Request (only-if-cached)"))) {
                        observer.onChanged(it)
                    }
                }
            }
        }
    }
    // Observation follows the owner's lifecycle.
    observe(owner, previousObserver)
}
