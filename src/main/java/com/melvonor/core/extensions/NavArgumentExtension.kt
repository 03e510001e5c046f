/*
 * Builds a NavArgument with the given default value; a null type or nullability leaves that
 * builder setting unchanged.
 */
package com.melvonor.core.extensions

import androidx.navigation.NavArgument
import androidx.navigation.NavType

fun navArgumentOf(defaultValue: Any?, type: NavType<*>? = null, isNullable: Boolean? = null) = NavArgument.Builder().apply {
    setDefaultValue(defaultValue)
    type?.let { type ->
        setType(type)
    }
    isNullable?.let { isNullable ->
        setIsNullable(isNullable)
    }
}.build()
