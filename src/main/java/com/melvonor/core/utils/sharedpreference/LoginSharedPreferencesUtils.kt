/*
 * Keeps the signed-in user's identity, profile fields and credentials in one preferences file,
 * reached through a single instance that getInstance hands out. Each stored item is a property:
 * its getter reads its own key and falls back to an empty string or an empty set, and its setter
 * writes that key with apply. Because apply updates memory at once and writes to disk in the
 * background, a read right after a write sees the new value. Values under older key names are
 * copied into read-only fields when the instance is built. clear and clearKeepUid wipe the whole
 * file, and toString prints the state with secrets masked.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences

class LoginSharedPreferencesUtils private constructor(context: Context) {

    companion object {
        /**
         * Default for every string getter, so a missing key and a key holding an empty string read
         * the same through the getters.
         */
        private const val EMPTY_VALUE = ""
        private const val PREF_LOGIN_NAME = "PREF_LOGIN"
        private const val PREF_LOGIN_TOKEN_KEY = "PREF_LOGIN_TOKEN_KEY"
        private const val PREF_LOGIN_ID_KEY = "PREF_LOGIN_ID"
        private const val PREF_LOGIN_ACCESS_TOKEN_KEY = "PREF_LOGIN_ACCESS_TOKEN"
        private const val PREF_LOGIN_REFRESH_TOKEN_KEY = "PREF_LOGIN_REFRESH_TOKEN"
        private const val PREF_LOGIN_ID_TOKEN_KEY = "PREF_LOGIN_ID_TOKEN"
        private const val PREF_LOGIN_FIRSTNAME_KEY = "PREF_LOGIN_FIRSTNAME_KEY"
        private const val PREF_LOGIN_LASTNAME_KEY = "PREF_LOGIN_LASTNAME_KEY"
        private const val PREF_LOGIN_PICTURE_KEY = "PREF_LOGIN_PICTURE_KEY"
        private const val PREF_LOGIN_EMAIL_KEY = "PREF_LOGIN_EMAIL_KEY"
        private const val PREF_LOGIN_CONTEXT_KEY = "PREF_LOGIN_CONTEXT_KEY"
        private const val PREF_LOGIN_CONTEXTID_KEY = "PREF_LOGIN_CONTEXTID_KEY"
        private const val PREF_LOGIN_PROGRAMS_KEY = "PREF_LOGIN_PROGRAMS_KEY"
        private const val PREF_LOGIN_PROMOTION_KEY = "PREF_LOGIN_PROMOTION_KEY"
        private const val PREF_LOGIN_SCHOOL_KEY = "PREF_LOGIN_SCHOOL_KEY"
        private const val PREF_LOGIN_CAMPUS_KEY = "PREF_LOGIN_CAMPUS_KEY"
        private const val PREF_LOGIN_GROUPS_KEY = "PREF_LOGIN_GROUPS_KEY"
        private const val PREF_LOGIN_PROFILES_KEY = "PREF_LOGIN_PROFILES_KEY"
        private const val PREF_LOGIN_UID_KEY = "PREF_LOGIN_UID_KEY"
        private const val PREF_LOGIN_LOGIN_KEY = "PREF_LOGIN_LOGIN"
        private const val PREF_LOGIN_PASSWORD_KEY = "PREF_LOGIN_PASSWORD"
        private const val PREF_LOGIN_ISIC_KEY = "PREF_LOGIN_ISIC_KEY"
        /**
         * Legacy key names, only read into the old* fields below; nothing here writes them, though
         * clear and clearKeepUid remove them with the rest of the file.
         */
        private const val PREF_LOGIN_TOKEN_OLD = "PREF_LOGIN_TOKEN"
        private const val PREF_LOGIN_OAUTH2_ACCESS_TOKEN_OLD = "PREF_LOGIN_OAUTH2_ACCESS_TOKEN"
        private const val PREF_LOGIN_OAUTH2_REFRESH_TOKEN_OLD = "PREF_LOGIN_OAUTH2_REFRESH_TOKEN"
        private const val PREF_LOGIN_OAUTH2_ID_TOKEN_OLD = "PREF_LOGIN_OAUTH2_ID_TOKEN"

        /**
         * Volatile so a thread that skips the lock in getInstance still sees an instance stored by
         * another thread.
         */
        @Volatile
        private var instance: LoginSharedPreferencesUtils? = null

        /**
         * Returns the stored instance when there is one, otherwise builds one inside the lock and
         * stores it; once stored, later calls ignore their context argument.
         */
        fun getInstance(context: Context): LoginSharedPreferencesUtils = instance
            ?: synchronized(this) {
                LoginSharedPreferencesUtils(context).also {
                    instance = it
                }
            }
    }

    /**
     * Mode 0 is the private mode. The old* initializers below read from it during construction, so
     * the lazy file is opened as soon as the instance is built.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_LOGIN_NAME, 0)
    }

    // Values stored under the legacy keys, read once at creation
    val oldToken = sharedPreferences.getString(PREF_LOGIN_OAUTH2_ACCESS_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE
    /**
     * These are snapshots: later writes or clear() leave them holding what the file had when the
     * instance was built, which for the shared instance is the state at the first getInstance
     * call.
     */
    val oldRefreshToken = sharedPreferences.getString(PREF_LOGIN_OAUTH2_REFRESH_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE
    val oldOAuth2IdToken = sharedPreferences.getString(PREF_LOGIN_OAUTH2_ID_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE
    /**
     * Reads the same legacy key as oldOAuth2IdToken, so the two fields always hold the same
     * string.
     */
    val oldWhoamiIdToken = sharedPreferences.getString(PREF_LOGIN_OAUTH2_ID_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE
    val oldLoginToken = sharedPreferences.getString(PREF_LOGIN_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE

    /**
     * Every property below follows this shape: the getter reads the key on each access with no
     * caching, and the elvis turns the platform-typed result into a non-null String.
     */
    var firstname: String
        get() = sharedPreferences.getString(PREF_LOGIN_FIRSTNAME_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(firstName) = sharedPreferences.edit().putString(PREF_LOGIN_FIRSTNAME_KEY, firstName).apply()
    /**
     * Removes the key instead of writing an empty string; the getter returns EMPTY_VALUE in both
     * cases.
     */
    fun deleteFirstname() = sharedPreferences.edit().remove(PREF_LOGIN_FIRSTNAME_KEY).apply()

    var lastname: String
        get() = sharedPreferences.getString(PREF_LOGIN_LASTNAME_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(lastname) = sharedPreferences.edit().putString(PREF_LOGIN_LASTNAME_KEY, lastname).apply()
    fun deleteLastname() = sharedPreferences.edit().remove(PREF_LOGIN_LASTNAME_KEY).apply()

    /**
     * Set-valued keys default to an empty set; storing an empty set keeps the key present rather
     * than removing it.
     */
    var programs: Set<String>
        get() = sharedPreferences.getStringSet(PREF_LOGIN_PROGRAMS_KEY, emptySet()) ?: emptySet()
        set(programs) = sharedPreferences.edit().putStringSet(PREF_LOGIN_PROGRAMS_KEY, programs).apply()
    fun deletePrograms() = sharedPreferences.edit().remove(PREF_LOGIN_PROGRAMS_KEY).apply()

    var picture: String
        get() = sharedPreferences.getString(PREF_LOGIN_PICTURE_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(picture) = sharedPreferences.edit().putString(PREF_LOGIN_PICTURE_KEY, picture).apply()
    fun deletePicture() = sharedPreferences.edit().remove(PREF_LOGIN_PICTURE_KEY).apply()

    var promotion: String
        get() = sharedPreferences.getString(PREF_LOGIN_PROMOTION_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(promotion) = sharedPreferences.edit().putString(PREF_LOGIN_PROMOTION_KEY, promotion).apply()
    fun deletePromotion() = sharedPreferences.edit().remove(PREF_LOGIN_PROMOTION_KEY).apply()

    /**
     * PREF_LOGIN_TOKEN_KEY differs from the legacy PREF_LOGIN_TOKEN behind oldLoginToken, so
     * writing here never touches that snapshot.
     */
    var token: String
        get() = sharedPreferences.getString(PREF_LOGIN_TOKEN_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(tokenKey) = sharedPreferences.edit().putString(PREF_LOGIN_TOKEN_KEY, tokenKey).apply()
    fun deleteToken() = sharedPreferences.edit().remove(PREF_LOGIN_TOKEN_KEY).apply()

    var campus: String
        get() = sharedPreferences.getString(PREF_LOGIN_CAMPUS_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(campus) = sharedPreferences.edit().putString(PREF_LOGIN_CAMPUS_KEY, campus).apply()
    fun deleteCampus() = sharedPreferences.edit().remove(PREF_LOGIN_CAMPUS_KEY).apply()

    var school: String
        get() = sharedPreferences.getString(PREF_LOGIN_SCHOOL_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(school) = sharedPreferences.edit().putString(PREF_LOGIN_SCHOOL_KEY, school).apply()
    fun deleteSchool() = sharedPreferences.edit().remove(PREF_LOGIN_SCHOOL_KEY).apply()

    var groups: Set<String>
        get() = sharedPreferences.getStringSet(PREF_LOGIN_GROUPS_KEY, emptySet()) ?: emptySet()
        set(groups) = sharedPreferences.edit().putStringSet(PREF_LOGIN_GROUPS_KEY, groups).apply()
    fun deleteGroups() = sharedPreferences.edit().remove(PREF_LOGIN_GROUPS_KEY).apply()

    fun deleteProfiles() = sharedPreferences.edit().remove(PREF_LOGIN_PROFILES_KEY).apply()

    var uid: String
        get() = sharedPreferences.getString(PREF_LOGIN_UID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(uid) = sharedPreferences.edit().putString(PREF_LOGIN_UID_KEY, uid).apply()
    fun deleteUid() = sharedPreferences.edit().remove(PREF_LOGIN_UID_KEY).apply()

    var email: String
        get() = sharedPreferences.getString(PREF_LOGIN_EMAIL_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(email) = sharedPreferences.edit().putString(PREF_LOGIN_EMAIL_KEY, email).apply()
    fun deleteEmail() = sharedPreferences.edit().remove(PREF_LOGIN_EMAIL_KEY).apply()

    var contextId: String
        get() = sharedPreferences.getString(PREF_LOGIN_CONTEXTID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(contextId) = sharedPreferences.edit().putString(PREF_LOGIN_CONTEXTID_KEY, contextId).apply()
    fun deleteContextid() = sharedPreferences.edit().remove(PREF_LOGIN_CONTEXTID_KEY).apply()

    /**
     * No delete method exists for isic; only clear or clearKeepUid remove it.
     */
    var isic: String
        get() = sharedPreferences.getString(PREF_LOGIN_ISIC_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(isic) = sharedPreferences.edit().putString(PREF_LOGIN_ISIC_KEY, isic).apply()

    /**
     * In initializers, `context` means the constructor's Context parameter, while in methods it
     * means this stored String.
     */
    var context: String
        get() = sharedPreferences.getString(PREF_LOGIN_CONTEXT_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(context) = sharedPreferences.edit().putString(PREF_LOGIN_CONTEXT_KEY, context).apply()
    fun deleteContext() = sharedPreferences.edit().remove(PREF_LOGIN_CONTEXT_KEY).apply()

    var login: String
        get() = sharedPreferences.getString(PREF_LOGIN_LOGIN_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(login) = sharedPreferences.edit().putString(PREF_LOGIN_LOGIN_KEY, login).apply()
    fun deleteLogin() = sharedPreferences.edit().remove(PREF_LOGIN_LOGIN_KEY).apply()

    var password: String
        get() = sharedPreferences.getString(PREF_LOGIN_PASSWORD_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(password) = sharedPreferences.edit().putString(PREF_LOGIN_PASSWORD_KEY, password).apply()
    fun deletePassword() = sharedPreferences.edit().remove(PREF_LOGIN_PASSWORD_KEY).apply()

    var loginId: String
        get() = sharedPreferences.getString(PREF_LOGIN_ID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(loginId) = sharedPreferences.edit().putString(PREF_LOGIN_ID_KEY, loginId).apply()
    fun deleteLoginId() = sharedPreferences.edit().remove(PREF_LOGIN_ID_KEY).apply()

    var accessToken: String
        get() = sharedPreferences.getString(PREF_LOGIN_ACCESS_TOKEN_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(accessToken) = sharedPreferences.edit().putString(PREF_LOGIN_ACCESS_TOKEN_KEY, accessToken).apply()
    fun deleteAccessToken() = sharedPreferences.edit().remove(PREF_LOGIN_ACCESS_TOKEN_KEY).apply()

    var refreshToken: String
        get() = sharedPreferences.getString(PREF_LOGIN_REFRESH_TOKEN_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(refreshToken) = sharedPreferences.edit().putString(PREF_LOGIN_REFRESH_TOKEN_KEY, refreshToken).apply()
    fun deleteRefreshToken() = sharedPreferences.edit().remove(PREF_LOGIN_REFRESH_TOKEN_KEY).apply()

    var idToken: String
        get() = sharedPreferences.getString(PREF_LOGIN_ID_TOKEN_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(idToken) = sharedPreferences.edit().putString(PREF_LOGIN_ID_TOKEN_KEY, idToken).apply()
    fun deleteIdToken() = sharedPreferences.edit().remove(PREF_LOGIN_ID_TOKEN_KEY).apply()

    /**
     * Removes every key in the file, legacy ones included, but the old* fields keep their
     * construction-time values.
     */
    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    fun clearKeepUid() {
        // Must be read before clearing, since afterwards the getter would return EMPTY_VALUE.
        val uid = uid
        // apply empties the in-memory map at once, so the write below lands after the clear
        // instead of being wiped by it. Example: uid "u42" plus ten other keys leaves only the uid
        // key, holding "u42".
        sharedPreferences.edit().clear().apply()
        // If uid was never set, this writes an empty string, so the key exists afterwards even
        // though it did not before.
        this.uid = uid
    }

    /**
     * Any non-empty secret becomes the same four asterisks whatever its length, so the output
     * shows only whether it is set.
     */
    private fun mask(value: String): String = if (value.isEmpty()) EMPTY_VALUE else "****"

    /**
     * Reads every key afresh on each call; login, email and the other profile fields print as
     * stored, and only tokens and password go through mask.
     */
    override fun toString(): String =
            "LoginSharedPreferencesUtils(uid='$uid', login='$login', password='${mask(password)}', token='${mask(token)}', " +
            "accessToken='${mask(accessToken)}', refreshToken='${mask(refreshToken)}', loginId='$loginId', " +
            "contextId='$contextId', idToken='${mask(idToken)}', isic='$isic', firstname='$firstname', lastname='$lastname', " +
            "picture='$picture', email='$email', context='$context', groups=$groups, " +
            "programs=$programs, promotion='$promotion', school='$school', campus='$campus', " +
            "oldToken='${mask(oldToken)}', oldRefreshToken='${mask(oldRefreshToken)}', oldOAuth2IdToken='${mask(oldOAuth2IdToken)}', " +
            "oldWhoamiIdToken='${mask(oldWhoamiIdToken)}', oldLoginToken='${mask(oldLoginToken)}')"
}
