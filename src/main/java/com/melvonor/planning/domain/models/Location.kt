/*
 * Serializable place entry with a required label and an optional uid.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class Location(
    val uid: String?,
    val label: String
) : Serializable
