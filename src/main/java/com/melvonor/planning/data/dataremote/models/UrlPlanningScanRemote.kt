/*
 * Innermost part of the scan reply: a single required url string.
 */
package com.melvonor.planning.data.dataremote.models

data class UrlPlanningScanRemote(
    val url: String
)
