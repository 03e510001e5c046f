/*
 * Reads typed extras from an Intent through one of two paths chosen by OsUtils.isPostTiramisu().
 * Where it is true, the overloads that take a Class are used; otherwise the deprecated untyped
 * calls are used.
 */
package com.melvonor.core.extensions

import android.content.Intent
import android.os.Parcelable
import com.melvonor.core.utils.OsUtils
import java.io.Serializable
import java.util.ArrayList

inline fun <reified T : Parcelable> Intent.getParcelableCompat(key: String): T? = if (OsUtils.isPostTiramisu()) {
    getParcelableExtra(key, T::class.java)
} else {
    @Suppress("DEPRECATION") getParcelableExtra(key)
}

inline fun <reified T : Serializable> Intent.getSerializableCompat(key: String): T? = if (OsUtils.isPostTiramisu()) {
    getSerializableExtra(key, T::class.java)
} else {
    // The safe cast returns null when the extra holds another type.
    @Suppress("DEPRECATION") getSerializableExtra(key) as? T?
}

inline fun <reified T : Parcelable> Intent.getParcelableArrayCompat(key: String): Array<T>? = if (OsUtils.isPostTiramisu()) {
    getParcelableArrayExtra(key, T::class.java)
} else {
    // Elements that are not T are dropped, so the array can be shorter than the one stored.
    @Suppress("DEPRECATION") getParcelableArrayExtra(key)?.filterIsInstance<T>()?.toTypedArray()
}

inline fun <reified T : Parcelable> Intent.getParcelableArrayListCompat(key: String): ArrayList<T>? = if (OsUtils.isPostTiramisu()) {
    getParcelableArrayListExtra(key, T::class.java)
} else {
    // On this path the element type is not checked.
    @Suppress("DEPRECATION") getParcelableArrayListExtra(key)
}
