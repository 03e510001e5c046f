/*
 * Names one period and lists its sections; every value may be null.
 */
package com.melvonor.crous.domain.models

data class CrousPeriod(
    val period: String? = null,
    val section: List<CrousSection?>? = null
)
