package com.melvonor.planning.domain.models

/**
 * uid may be null, so equality then rests on label alone.
 */
data class Location(
    val uid: String?,
    val label: String
)
