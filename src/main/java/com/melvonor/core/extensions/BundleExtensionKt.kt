/*
 * Reads typed values from a Bundle. It uses the getters that take a Class when
 * OsUtils.isPostTiramisu() is true and the deprecated untyped getters otherwise, so callers make
 * one call on both paths.
 */
package com.melvonor.core.extensions

import android.os.Bundle
import android.os.Parcelable
import com.melvonor.core.utils.OsUtils
import java.io.Serializable

inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? {
    return if (OsUtils.isPostTiramisu()) {
        getParcelable(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelable(key)
    }
}

inline fun <reified T : Serializable> Bundle.getSerializableCompat(key: String): T? {
    return if (OsUtils.isPostTiramisu()) {
        getSerializable(key, T::class.java)
    } else {
        // On this path a stored value of another type yields null through the safe cast instead of
        // throwing.
        @Suppress("DEPRECATION")
        getSerializable(key) as? T
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayCompat(key: String): Array<T>? {
    return if (OsUtils.isPostTiramisu()) {
        getParcelableArray(key, T::class.java)
    } else {
        // Elements that are not T are dropped, so the result can be shorter than the stored array:
        // three stored with one of another type gives two.
        @Suppress("DEPRECATION")
        (getParcelableArray(key) as? Array<*>)?.mapNotNull { it as? T }
            ?.toTypedArray()
    }
}

inline fun <reified T : Parcelable> Bundle.getParcelableArrayListCompat(key: String): ArrayList<T>? {
    return if (OsUtils.isPostTiramisu()) {
        getParcelableArrayList(key, T::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(key)
    }
}
