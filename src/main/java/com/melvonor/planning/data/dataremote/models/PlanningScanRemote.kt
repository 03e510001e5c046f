/*
 * JSON envelope whose response object holds one required URL string.
 */
package com.melvonor.planning.data.dataremote.models

data class PlanningScanRemote(
    val response: UrlPlanningScanRemote
)
