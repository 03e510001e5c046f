/*
 * Holds one directory entry, where uid is the only required value and every other field, including
 * the email and phone lists, may be null.
 */
package com.melvonor.quickaccessdirectory.domain.models

data class Directory(
    val uid: String,
    val id: String?,
    val picture: String?,
    val name: String?,
    val company: String?,
    val type: String?,
    val title: String?,
    val department: String?,
    val email: List<DirectoryEmailOrPhone>?,
    val phone: List<DirectoryEmailOrPhone>?,
    val address: String?,
    val addressId: String?
)
