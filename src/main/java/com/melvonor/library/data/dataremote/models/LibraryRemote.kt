/*
 * Remote shape of one library item. The Json annotations map the snake_case keys return_by,
 * hold_until and renew_url to their properties. Only id and title are non-null.
 */
package com.melvonor.library.data.dataremote.models

import com.squareup.moshi.Json

data class LibraryRemote(val id: String, val title: String,val subtitle: String?, val author: String?,
                         @Json(name = "return_by") val returnBy: String?,
                         @Json(name = "hold_until") val holdUntil: String?,
                         val available: Boolean?, val library: String?,
                         val renewable: Boolean?,
                         @Json(name = "renew_url") val renewUrl: RenewRemote?)
