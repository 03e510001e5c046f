/*
 * Keeps the user's profile fields in one private preferences file. Each field is a property whose
 * getter falls back to an empty string or empty set when its key is absent. Each delete method
 * removes only its own key, while the clear methods wipe the whole file. Every write uses apply,
 * so the in-memory value changes at once and the disk write follows in the background. A read
 * right after a write therefore sees the new value.
 */
package com.melvonor.core.utils.sharedpreference

import android.content.Context
import android.content.SharedPreferences

class UserSharedPreferencesUtils(context: Context) {
    /**
     * The file is opened on the first property access, not at construction, so creating this
     * object does no preference lookup.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_USER_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Gives an empty string both when the key was never written and after deleteFirstname, so
     * callers cannot tell an unset name from an empty one.
     */
    var firstname: String
        get() = sharedPreferences.getString(PREF_USER_FIRSTNAME_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(firstname) = sharedPreferences.edit().putString(PREF_USER_FIRSTNAME_KEY, firstname).apply()

    fun deleteFirstname() {
        sharedPreferences.edit().remove(PREF_USER_FIRSTNAME_KEY).apply()
    }

    var lastname: String
        get() = sharedPreferences.getString(PREF_USER_LASTNAME_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(lastname) = sharedPreferences.edit().putString(PREF_USER_LASTNAME_KEY, lastname).apply()

    fun deleteLastname() {
        sharedPreferences.edit().remove(PREF_USER_LASTNAME_KEY).apply()
    }

    var email: String
        get() = sharedPreferences.getString(PREF_USER_EMAIL_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(email) = sharedPreferences.edit().putString(PREF_USER_EMAIL_KEY, email).apply()

    fun deleteEmail() {
        sharedPreferences.edit().remove(PREF_USER_EMAIL_KEY).apply()
    }

    var picture: String
        get() = sharedPreferences.getString(PREF_USER_PICTURE_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(picture) = sharedPreferences.edit().putString(PREF_USER_PICTURE_KEY, picture).apply()

    fun deletePicture() {
        sharedPreferences.edit().remove(PREF_USER_PICTURE_KEY).apply()
    }

    /**
     * A missing key yields an empty set. The setter stores the whole set, replacing any previous
     * one rather than merging into it.
     */
    var programs: Set<String>
        get() = sharedPreferences.getStringSet(PREF_USER_PROGRAM_KEY, emptySet())?: emptySet()
        set(program) = sharedPreferences.edit().putStringSet(PREF_USER_PROGRAM_KEY, program).apply()

    fun deleteProgram() {
        sharedPreferences.edit().remove(PREF_USER_PROGRAM_KEY).apply()
    }

    var school: String
        get() = sharedPreferences.getString(PREF_USER_SCHOOL_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(school) = sharedPreferences.edit().putString(PREF_USER_SCHOOL_KEY, school).apply()

    fun deleteSchool() {
        sharedPreferences.edit().remove(PREF_USER_SCHOOL_KEY).apply()
    }

    var campus: String
        get() = sharedPreferences.getString(PREF_USER_CAMPUS_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(campus) = sharedPreferences.edit().putString(PREF_USER_CAMPUS_KEY, campus).apply()

    fun deleteCampus() {
        sharedPreferences.edit().remove(PREF_USER_CAMPUS_KEY).apply()
    }

    var serverId: String
        get() = sharedPreferences.getString(PREF_USER_SERVER_ID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(serverId) = sharedPreferences.edit().putString(PREF_USER_SERVER_ID_KEY, serverId).apply()

    fun deleteServerId() {
        sharedPreferences.edit().remove(PREF_USER_SERVER_ID_KEY).apply()
    }

    var promotion: String
        get() = sharedPreferences.getString(PREF_USER_PROMOTION_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(promotion) = sharedPreferences.edit().putString(PREF_USER_PROMOTION_KEY, promotion).apply()

    fun deletePromotion() {
        sharedPreferences.edit().remove(PREF_USER_PROMOTION_KEY).apply()
    }

    var contextId: String
        get() = sharedPreferences.getString(PREF_USER_CONTEXT_ID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(contextId) = sharedPreferences.edit().putString(PREF_USER_CONTEXT_ID_KEY, contextId).apply()

    fun deleteContextId() { sharedPreferences.edit().remove(PREF_USER_CONTEXT_ID_KEY).apply() }

    /**
     * This is the only key that survives clearKeepUid.
     */
    var uid: String
        get() = sharedPreferences.getString(PREF_USER_UID_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(adId) = sharedPreferences.edit().putString(PREF_USER_UID_KEY, adId).apply()

    fun deleteUid() {
        sharedPreferences.edit().remove(PREF_USER_UID_KEY).apply()
    }

    /**
     * Removes the singular profile key, which is separate from the set under the profiles key and
     * has no getter or setter here.
     */
    fun deleteProfile() {
        sharedPreferences.edit().remove(PREF_USER_PROFILE_KEY).apply()
    }

    var profiles: Set<String>
        get() = sharedPreferences.getStringSet(PREF_USER_PROFILES_KEY, emptySet()) ?: emptySet()
        set(profiles) = sharedPreferences.edit().putStringSet(PREF_USER_PROFILES_KEY, profiles).apply()

    fun deleteProfiles() {
        sharedPreferences.edit().remove(PREF_USER_PROFILES_KEY).apply()
    }

    var context: String
        get() = sharedPreferences.getString(PREF_USER_CONTEXT_KEY, EMPTY_VALUE) ?: EMPTY_VALUE
        set(context) = sharedPreferences.edit().putString(PREF_USER_CONTEXT_KEY, context).apply()

    fun deleteContext() { sharedPreferences.edit().remove(PREF_USER_CONTEXT_KEY).apply() }

    /**
     * The value is stored under the key string PREF_USER_ID_TOKEN. It has no delete method, so
     * only the clear methods remove it.
     */
    var oldIdToken: String
        get() = sharedPreferences.getString(PREF_USER_WHOAMI_ID_TOKEN_OLD, EMPTY_VALUE) ?: EMPTY_VALUE
        set(adWhoAmITokenId) = sharedPreferences.edit().putString(PREF_USER_WHOAMI_ID_TOKEN_OLD, adWhoAmITokenId).apply()

    fun clear() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Reads uid before clearing and writes it back afterwards. Because apply updates the in-memory
     * map at once, the write lands after the clear. Example: with uid "u1", only uid="u1" remains.
     * With no uid stored, the key comes back holding an empty string.
     */
    fun clearKeepUid() {
        val oldUid = uid
        sharedPreferences.edit().clear().apply()
        uid = oldUid
    }

    /**
     * Makes the same edit as clear: every key, uid included, is removed.
     */
    fun clearAndSave() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Reading this flag migrates it. If the legacy key exists, its value is copied through the
     * setter, which deletes the legacy key, and the new key is then read with false as its
     * default. Example: a legacy true returns true and leaves only the new key set to true, so
     * later reads skip the copy.
     */
    var formProblemReportDisplayPopup: Boolean
        get() {
            if (sharedPreferences.contains(FORM_PROBLEM_REPORT_DISPLAY_POPUP)) {
                formProblemReportDisplayPopup = sharedPreferences.getBoolean(FORM_PROBLEM_REPORT_DISPLAY_POPUP, false)
            }
            return sharedPreferences.getBoolean(PREF_USER_FORM_PROBLEM_REPORT_DISPLAY_POPUP, false)
        }

        set(formProblemReportDisplayPopup) {
            // Dropping the legacy key on every write means an old legacy value can never override
            // a newer setting on the next read.
            sharedPreferences.edit().remove(FORM_PROBLEM_REPORT_DISPLAY_POPUP).apply() // handle migration
            sharedPreferences.edit().putBoolean(PREF_USER_FORM_PROBLEM_REPORT_DISPLAY_POPUP, formProblemReportDisplayPopup).apply()
        }

    companion object {
        /*CONSTANTES*/
        private const val EMPTY_VALUE = ""

        /*CLEF*/
        private const val PREF_USER_NAME = "PREF_USER"
        private const val PREF_USER_FIRSTNAME_KEY = "PREF_USER_FIRSTNAME"
        private const val PREF_USER_LASTNAME_KEY = "PREF_USER_LASTNAME"
        private const val PREF_USER_EMAIL_KEY = "PREF_USER_EMAIL"
        private const val PREF_USER_PICTURE_KEY = "PREF_USER_PICTURE"
        private const val PREF_USER_PROGRAM_KEY = "PREF_USER_PROGRAM"
        private const val PREF_USER_SCHOOL_KEY = "PREF_USER_SCHOOL"
        private const val PREF_USER_CAMPUS_KEY = "PREF_USER_CAMPUS"
        private const val PREF_USER_SERVER_ID_KEY = "PREF_USER_SERVER_ID"
        private const val PREF_USER_PROMOTION_KEY = "PREF_USER_PROMOTION"
        private const val PREF_USER_CONTEXT_ID_KEY = "PREF_USER_CONTEXT_ID"
        private const val PREF_USER_UID_KEY = "PREF_USER_UID"
        private const val PREF_USER_PROFILES_KEY = "PREF_USER_PROFILES"
        private const val PREF_USER_PROFILE_KEY = "PREF_USER_PROFILE"
        private const val PREF_USER_CONTEXT_KEY = "PREF_USER_CONTEXT"
        private const val PREF_USER_WHOAMI_ID_TOKEN_OLD = "PREF_USER_ID_TOKEN"
        /**
         * This legacy key is read only by the migration in the flag's getter.
         */
        private const val FORM_PROBLEM_REPORT_DISPLAY_POPUP = "FORM_PROBLEM_REPORT_DISPLAY_POPUP"
        private const val PREF_USER_FORM_PROBLEM_REPORT_DISPLAY_POPUP = "PREF_USER_FORM_PROBLEM_REPORT_DISPLAY_POPUP"
    }
}
