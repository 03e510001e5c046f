/*
 * Decodes one map custom-data entry. Moshi reads placeType from the JSON key literally named
 * placeType.name.
 */
package com.melvonor.renlevex.presentation.models

import com.squareup.moshi.Json
import java.io.Serializable

data class VisioMoveCustomData(
    var name: String? = null,
    var alias: String? = null,
    @Json(name = "placeType.name") var placeType: String? = null,
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
