/*
 * Serializable holder for three link strings: syllabus, website and materials.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Url(
    val syllabus: String,
    val website: String,
    val materials: String,
): Serializable {
    companion object {
        /**
         * A fixed serial version keeps serialized forms matching this class.
         */
        private const val serialVersionUID = 1L
    }
}
