/*
 * Serializable value holding a check-in window as strings, plus an optional lmsId.
 */
package com.melvonor.planning.domain.models

import java.io.Serializable

data class CheckIn(
    val from: String,
    val until: String,
    val lmsId: String?
) : Serializable
