/*
 * Groups meal periods under one date string; the list and its entries are nullable.
 */
package com.melvonor.crous.domain.models

data class CrousMenu
constructor(
    val date: String? = null,
    val periods: List<CrousPeriod?>? = null
)
