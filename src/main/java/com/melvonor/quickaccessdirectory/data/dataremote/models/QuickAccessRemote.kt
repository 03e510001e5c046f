/*
 * Holds four non-null strings for a title, phone, email and location.
 */
package com.melvonor.quickaccessdirectory.data.dataremote.models

data class QuickAccessRemote(
    val title: String,
    val phone: String,
    val email: String,
    val location: String
)
