/*
 * Serializable wrapper around a single url string, with serialVersionUID fixed at 1.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Misc(
    val url: String
):Serializable{
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
