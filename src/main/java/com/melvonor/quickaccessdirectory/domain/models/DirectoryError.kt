/*
 * Both fields default to null, so DirectoryError() carries no details.
 */
package com.melvonor.quickaccessdirectory.domain.models

data class DirectoryError (val code: Int? = null, val minimalLength: Int? = null)
