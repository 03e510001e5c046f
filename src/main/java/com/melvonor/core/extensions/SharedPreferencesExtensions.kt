/*
 * Reads a SharedPreferences entry by picking the typed getter from the runtime type of the default
 * value, then casts the result unchecked to the caller's type. getValue needs a non-null default
 * and throws IllegalArgumentException for types it does not handle. getNullableValue also accepts
 * null and passes any other type on to getValue, which then throws.
 */
package com.melvonor.core.extensions

import android.content.SharedPreferences

fun <T> SharedPreferences.getValue(key: String, defaultValue: T): T =
    when (defaultValue) {
        is Boolean -> getBoolean(key, defaultValue)
        is Float -> getFloat(key, defaultValue)
        is Int -> getInt(key, defaultValue)
        is Long -> getLong(key, defaultValue)
        is String -> getString(key, defaultValue)
        is Set<*> -> {
            // A default whose class matches Kotlin's empty-set object is replaced by emptySet().
            // Any other set is cast to Set<String> and passed through.
            getStringSet(key, when (defaultValue::class) {
                emptySet<Any>()::class -> {
                    emptySet()
                }
                else -> {
                    defaultValue as? Set<String>
                }
            } ?: emptySet())
        }
        else -> throw IllegalArgumentException("`${defaultValue}` not supported.")
    } as T

fun <T> SharedPreferences.getNullableValue(key: String, defaultValue: T? = null): T? =
    when (defaultValue) {
        // A null default matches this first branch, so null always reads through getString.
        null, is String -> getString(key, defaultValue as? String)
        null, is Boolean -> getBoolean(key, defaultValue as Boolean)
        null, is Float -> getFloat(key, defaultValue as Float)
        null, is Int -> getInt(key, defaultValue as Int)
        null, is Long -> getLong(key, defaultValue as Long)
        null, is Set<*> -> {
            getStringSet(key, when (defaultValue?.let { it::class }) {
                emptySet<Any>()::class -> {
                    emptySet()
                }
                else -> {
                    defaultValue as? Set<String>
                }
            } ?: emptySet())
        }
        else -> getValue(key, defaultValue)
    } as T?
