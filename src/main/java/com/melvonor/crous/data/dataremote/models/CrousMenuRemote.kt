/*
 * Groups the periods listed under one date string; either may be null.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousMenuRemote(
    val date: String? = null,
    val periods: List<CrousPeriodRemote>? = null
)
