package com.melvonor.core.presentation.viewmodels

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription, used for events like
 * navigation and Snackbar messages.
 *
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. This LiveData only calls the observable if there's an
 * explicit call to setValue() or call().
 *
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveEvent<T> : MutableLiveData<T?>() {
    /**
     * True between a setValue and its first delivery to the observer.
     */
    internal val mPending = AtomicBoolean(false)

    @MainThread
    fun observe(observer: Observer<T>, owner: LifecycleOwner) {

        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer<T?> {
            // Only call the observer if there are changes to the value.
            if (mPending.compareAndSet(true, false)) {
                @Suppress("UNCHECKED_CAST")
                observer.onChanged(it as T)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Flag must be set before super.setValue, which dispatches synchronously to active
        // observers.
        mPending.set(true)
        super.setValue(value)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    @MainThread
    fun call() {
        // Sets null, which the observer in observe delivers as the event.
        setValue(null)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
