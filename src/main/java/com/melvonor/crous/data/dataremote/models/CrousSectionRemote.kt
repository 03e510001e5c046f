/*
 * A group of text items with a title; both fields may be null.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousSectionRemote (
    val title: String? = null,
    val items: List<String>? = null
)
