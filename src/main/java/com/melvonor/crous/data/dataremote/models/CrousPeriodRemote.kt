/*
 * Names a period and lists its sections; either may be absent.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousPeriodRemote(
    val period: String? = null,
    val section: List<CrousSectionRemote>? = null
)
