/*
 * Implements WhoAmILocalService by delegating each field to one of two shared-preference helpers.
 * Names, picture, promotion, campus, school, programs, profiles, uid, email, contextId and context
 * go to the user helper, while tokens, groups, login and isic go to the login helper. Each save
 * assigns the helper's property and each read returns it, and set-valued fields are copied into a
 * List when read. Nothing is cached here, so a read returns whatever the helper holds at that
 * moment.
 */
package com.melvonor.whoami.data.datalocal.services.implementations

import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.UserSharedPreferencesUtils
import com.melvonor.whoami.data.datalocal.services.WhoAmILocalService

/**
 * Know which helper backs a field before moving it: groups sits with the login data, while
 * profiles and programs sit with the user data.
 */
class WhoAmILocalServiceImpl(
    private val userLocalService: UserSharedPreferencesUtils,
    private val loginLocalService: LoginSharedPreferencesUtils
) : WhoAmILocalService {
    override fun saveFirstname(firstname: String) {
        userLocalService.firstname = firstname
    }

    override val firstname: String
        get() = userLocalService.firstname

    override fun saveLastname(lastname: String) {
        userLocalService.lastname = lastname
    }

    override val lastname: String
        get() = userLocalService.lastname

    override fun savePrograms(programs: Set<String>) {
        userLocalService.programs = programs
    }

    /**
     * toList() copies the stored set into a new List that follows the set's iteration order, so
     * changing the result cannot alter the stored value.
     */
    override val programs: List<String>
        get() = userLocalService.programs.toList()

    override fun savePicture(picture: String) {
        userLocalService.picture = picture
    }

    override val picture: String
        get() = userLocalService.picture

    override fun savePromotion(promotion: String) {
        userLocalService.promotion = promotion
    }

    override val promotion: String
        get() = userLocalService.promotion

    /**
     * The interface's token is stored as the login helper's accessToken.
     */
    override fun saveToken(token: String) {
        loginLocalService.accessToken = token
    }

    override val token: String
        get() = loginLocalService.accessToken

    override fun saveIdToken(idToken: String) {
        loginLocalService.idToken = idToken
    }

    override val idToken: String
        get() = loginLocalService.idToken

    override fun saveCampus(campus: String) {
        userLocalService.campus = campus
    }

    override val campus: String
        get() = userLocalService.campus

    override fun saveSchool(school: String) {
        userLocalService.school = school
    }

    override val school: String
        get() = userLocalService.school

    /**
     * groups is stored in the login helper, unlike profiles and programs.
     */
    override fun saveGroups(groups: Set<String>) {
        loginLocalService.groups = groups
    }

    override val groups: List<String>
        get() = loginLocalService.groups.toList()

    override fun saveProfiles(profiles: Set<String>) {
        userLocalService.profiles = profiles
    }

    override val profiles: List<String>
        get() = userLocalService.profiles.toList()

    override fun saveLogin(login: String) {
        loginLocalService.login = login
    }

    override val login: String
        get() = loginLocalService.login

    override fun saveUid(uid: String) {
        userLocalService.uid = uid
    }

    override val uid: String
        get() = userLocalService.uid

    override fun saveEmail(email: String) {
        userLocalService.email = email
    }

    override val email: String
        get() = userLocalService.email

    override fun saveContextId(contextId: String) {
        userLocalService.contextId = contextId
    }

    override val contextId: String
        get() = userLocalService.contextId

    /**
     * isic is read from and written to the login helper, alongside the tokens.
     */
    override val isic: String
        get() = loginLocalService.isic

    override fun saveIsic(isic: String) {
        loginLocalService.isic = isic
    }

    override fun saveContext(context: String) {
        userLocalService.context = context
    }

    override val context: String
        get() = userLocalService.context
}
