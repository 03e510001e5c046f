/*
 * Holds an optional numeric error code and an optional minimum length.
 */
package com.melvonor.quickaccessdirectory.presentation.models

data class DirectoryErrorUi(
	val code: Int? = null,
	val minimalLength: Int? = null
)
