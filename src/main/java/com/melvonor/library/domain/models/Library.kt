/*
 * One library item: only id and title are required, and renewUrl holds a Renew object, not a URL
 * string.
 */
package com.melvonor.library.domain.models

data class Library(
    val id: String,
    val title: String,
    val subtitle: String?,
    val author: String?,
    val returnBy: String?,
    val holdUntil: String?,
    val available: Boolean?,
    val library: String?,
    val renewable: Boolean?,
    val renewUrl: Renew?
)
