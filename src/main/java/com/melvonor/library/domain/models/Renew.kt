/*
 * Renewal request details, all nullable; headers is one String, not a map.
 */
package com.melvonor.library.domain.models

data class Renew(
    val kind: String?,
    val url: String?,
    val headers: String?
)
