/*
 * Immutable value holding one quick-access entry's title, phone, email and location text.
 */
package com.melvonor.quickaccessdirectory.domain.models

data class QuickAccess(
    val title: String,
    val phone: String,
    val email: String,
    val location: String
)
