package com.melvonor.planning.domain.models

import java.io.Serializable

/**
 * Campus where a course takes place.
 */
data class Campus(
    val id: String?,
    val name: String?
) : Serializable
