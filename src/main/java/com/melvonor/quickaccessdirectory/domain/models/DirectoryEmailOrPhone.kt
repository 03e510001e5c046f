/*
 * Pairs an optional label with an optional value, used for Directory email and phone entries.
 */
package com.melvonor.quickaccessdirectory.domain.models

data class DirectoryEmailOrPhone(val label: String?, val value: String?)
