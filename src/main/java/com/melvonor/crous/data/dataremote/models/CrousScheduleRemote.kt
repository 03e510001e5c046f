/*
 * Carries three meal-period flags, each false unless the data sets it.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousScheduleRemote (
    val morning: Boolean = false,
    val noon: Boolean = false,
    val evening: Boolean = false
)
