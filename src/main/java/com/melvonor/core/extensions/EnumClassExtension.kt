/*
 * Maps enum constants to ordinals and back; out-of-range indices throw.
 */
package com.melvonor.core.extensions

inline fun <reified T : Enum<T>> T.toInt() = this.ordinal

inline fun <reified T : Enum<T>> Int.toEnum() = enumValues<T>()[this]
