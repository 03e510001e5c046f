/*
 * Serializable grouping of videoconference, misc and lms link lists, where lms reuses Misc.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Links(
    val videconferences: List<Videconference>,
    val miscs: List<Misc>,
    val lms : List<Misc>
):Serializable{
    companion object {
        private const val serialVersionUID: Long = 1
    }
}
