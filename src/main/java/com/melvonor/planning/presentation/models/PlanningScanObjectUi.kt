/*
 * Plain value holder for a scanned planning object; equality covers all six fields.
 */
package com.melvonor.planning.presentation.models

data class PlanningScanObjectUi(
    val uid: String,
    val lmsId: String?,
    val title: String,
    val start: String,
    val end: String,
    val assertion: String
)
