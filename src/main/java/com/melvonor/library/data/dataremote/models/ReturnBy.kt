/*
 * Remote renew payload whose Json annotation maps the return_by key to a non-null string.
 */
package com.melvonor.library.data.dataremote.models

import com.squareup.moshi.Json

data class ReturnBy(@Json(name = "return_by") val returnBy: String)
