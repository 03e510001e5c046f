/*
 * Wraps nullable CrousMenu entries with a nullable timestamp string.
 */
package com.melvonor.crous.domain.models

data class CrousMenuList
constructor(
    val response: List<CrousMenu?>? = null,
    val timestamp: String? = null
)
