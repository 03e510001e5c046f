/*
 * Pairs a mutable id and name, both nullable and defaulting to null.
 */
package com.melvonor.crous.domain.models

data class CrousId
constructor(
    var id: String? = null,
    var name: String? = null
)
