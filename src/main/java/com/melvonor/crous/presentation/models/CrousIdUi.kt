/*
 * Mutable UI pair of id and name, both nullable.
 */
package com.melvonor.crous.presentation.models

data class CrousIdUi(
    var id: String? = null,
    var name: String? = null
)
