package com.melvonor.core.extensions

/**
 * Returns the size of a map or 0 if the map is null.
 */
fun <K, V> Map<K, V>?.sizeOrEmpty(): Int = this?.size ?: 0
