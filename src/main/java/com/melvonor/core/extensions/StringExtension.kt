/*
 * String helpers that return fixed empty and space strings, normalise colour codes and links,
 * replace non-breaking space entities and do null-safe blank checks.
 */
package com.melvonor.core.extensions

import android.net.Uri

val String.Companion.empty: String
    get() = ""

val String.Companion.space: String
    get() = " "

/**
 * "fff" becomes "#fff"; "#fff" stays unchanged.
 */
val String.colorHex: String
    get() = when {
        !startsWith("#") -> "#${this}"
        else -> this
    }

fun String.replaceAmpersand(): String = replace("\\u0026nbsp;", " ").replace("&nbsp;", " ")

fun String?.toValidUri(): Uri? =
    when {
        !isNullOrBlank() -> when {
            startsWith("http://") || startsWith("https://") -> Uri.parse(this)
            else -> Uri.parse("https://${this}")
        }
        else -> null
    }

fun CharSequence?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun String?.takeIfNotNullOrBlank(): String? = takeIf { !it.isNullOrBlank() }

fun String?.takeIfNotEmpty(): String? = takeIf { !it.isNullOrEmpty() }
