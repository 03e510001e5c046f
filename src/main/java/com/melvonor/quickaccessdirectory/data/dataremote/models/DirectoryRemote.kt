/*
 * Describes one directory entry in which only uid is non-null, and email and phone share the
 * label-value entry type.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

import com.squareup.moshi.Json

/**
 * Moshi fills address and addressId from the keys location and location_id.
 */
data class DirectoryRemote(
    val uid: String,
    val id: String?,
    val picture: String?,
    val name: String?,
    val company: String?,
    val type: String?,
    val title: String?,
    val department: String?,
    val email: List<DirectoryEmailRemote>?,
    val phone: List<DirectoryEmailRemote>?,
    @Json(name = "location") val address: String?,
    @Json(name = "location_id") val addressId: String?
)
