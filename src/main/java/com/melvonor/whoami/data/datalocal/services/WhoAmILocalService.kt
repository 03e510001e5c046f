/*
 * Declares local storage for the user's identity and login data. Each field pairs a save method
 * with a read-only property that returns the stored value.
 */
package com.melvonor.whoami.data.datalocal.services

interface WhoAmILocalService {
    fun saveFirstname(firstname: String)

    val firstname: String

    fun saveLastname(lastname: String)

    val lastname: String

    /**
     * Collection fields take a Set on save but are read back as a List, so callers convert between
     * the two; the implementation copies the stored set with toList().
     */
    fun savePrograms(programs: Set<String>)

    val programs: List<String>

    fun savePicture(picture: String)

    val picture: String

    fun savePromotion(promotion: String)

    val promotion: String

    /**
     * token and idToken are stored separately, so saving one leaves the other unchanged.
     */
    fun saveToken(token: String)

    val token: String

    fun saveIdToken(idToken: String)

    val idToken: String

    fun saveCampus(campus: String)

    val campus: String

    fun saveSchool(school: String)

    val school: String

    fun saveGroups(groups: Set<String>)

    val groups: List<String>

    fun saveProfiles(profiles: Set<String>)

    val profiles: List<String>

    fun saveLogin(login: String)

    val login: String

    fun saveUid(uid: String)

    val uid: String

    fun saveEmail(email: String)

    val email: String

    fun saveContextId(contextId: String)

    val contextId: String

    fun saveIsic(isic: String)

    val isic: String

    fun saveContext(context: String)

    val context: String
}
