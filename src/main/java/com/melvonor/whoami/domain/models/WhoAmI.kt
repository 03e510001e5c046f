/*
 * Holds one user profile as plain data, with every field nullable so that a partial record can
 * still be represented.
 */
package com.melvonor.whoami.domain.models

/**
 * Equality is generated field by field, with lists compared by content, so one changed field makes
 * two instances unequal; the update check relies on this.
 */
data class WhoAmI(val firstname: String?,
                  val lastname: String?,
                  val programs: List<String>?,
                  val picture: String?,
                  val promotion: String?,
                  val token: String?,
                  val idToken: String?,
                  val campus: String?,
                  val school: String?,
                  val groups: List<String>?,
                  val profiles: List<String>?,
                  val login: String?,
                  val uid: String?,
                  val email: String?,
                  val contextId: String?,
                  val isic: String?,
                  val context: String?
)
