/*
 * Subscribes and unsubscribes the device from Firebase Cloud Messaging topics, optionally
 * recording each topic in the fcmGroup preference first. The Context overloads update the stored
 * value through SharedPreferencesUtilsProvider before sending the Firebase request, while the
 * topic-only overloads touch Firebase alone.
 */
package com.melvonor.core.utils

import android.content.Context
import android.util.Log
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging

object MessagingUtils {

    private const val TAG = "MessagingUtils"

    fun subscribe(topic: String, context: Context) {
        val fcmSharedPreferenceUtils =
            SharedPreferencesUtilsProvider(context).fcmSharedPreferenceUtils
        Log.d(TAG, "subscribe:before ${fcmSharedPreferenceUtils.fcmGroup}")
        // The preference is written before the Firebase call, so it changes even when the
        // subscription does not succeed; only success is logged.
        fcmSharedPreferenceUtils.fcmGroup = fcmSharedPreferenceUtils.fcmGroup + topic
        Log.d(TAG, "subscribe:after ${fcmSharedPreferenceUtils.fcmGroup}")
        Firebase.messaging.subscribeToTopic(topic).addOnSuccessListener {
            Log.d(TAG, "subscribeToTopic: complete success $topic")
        }
    }

    fun unsubscribe(topic: String, context: Context) {
        val fcmSharedPreferenceUtils =
            SharedPreferencesUtilsProvider(context).fcmSharedPreferenceUtils
        fcmSharedPreferenceUtils.fcmGroup = fcmSharedPreferenceUtils.fcmGroup - topic
        Firebase.messaging.unsubscribeFromTopic(topic).addOnSuccessListener {
            Log.d(TAG, "unsubscribeFromTopic: complete success $topic")
        }
    }


    /**
     * Unlike the Context overload, this leaves the stored fcmGroup unchanged.
     */
    fun subscribe(topic: String) {
        Firebase.messaging.subscribeToTopic(topic).addOnSuccessListener {
            Log.d(TAG, "subscribeToTopic: complete success $topic")
        }
    }

    fun unsubscribe(topic: String) {
        Firebase.messaging.unsubscribeFromTopic(topic).addOnSuccessListener {
            Log.d(TAG, "unsubscribeFromTopic: complete success $topic")
        }
    }
}
