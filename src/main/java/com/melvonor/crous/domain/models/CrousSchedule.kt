/*
 * Marks morning, noon and evening as booleans, each false unless set.
 */
package com.melvonor.crous.domain.models

data class CrousSchedule(
    val morning: Boolean = false,
    val noon: Boolean = false,
    val evening: Boolean = false,
)
