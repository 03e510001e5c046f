package com.melvonor.planning.data.dataremote.models

/**
 * Campus of a course as the back end sends it; both fields may be missing.
 */
data class CampusRemote(
    val id: String?,
    val name: String?
)
