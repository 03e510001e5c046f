/*
 * Serializable value pairing a label with a URL for a video conference.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Videconference(
    val label: String,
    val url: String,
): Serializable {

    // Only instances of exactly the same class are considered equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Videconference

        if (label != other.label) return false
        if (url != other.url) return false

        return true
    }

    companion object {
        private const val serialVersionUID = 1L
    }
}
