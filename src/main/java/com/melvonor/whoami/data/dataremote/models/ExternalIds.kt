/*
 * Holds the nullable isic identifier found under external_ids in the response.
 */
package com.melvonor.whoami.data.dataremote.models

data class ExternalIds(
    val isic: String?
)
