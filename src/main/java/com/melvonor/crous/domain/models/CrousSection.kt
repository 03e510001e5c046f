/*
 * Pairs an optional title with an optional list of text items.
 */
package com.melvonor.crous.domain.models

data class CrousSection(
    val title: String? = null,
    val items: List<String>? = null,
)
