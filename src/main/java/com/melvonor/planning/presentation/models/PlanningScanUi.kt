/*
 * Wraps a single URL string as a value with data-class equality.
 */
package com.melvonor.planning.presentation.models

data class PlanningScanUi(
    val url: String
)
