/*
 * Carries the sign-in settings from screen to screen as a Parcelable. writeToParcel writes the
 * nine constructor fields in declaration order, and CREATOR reads them back in exactly that order
 * with matching read calls. Any field that is added or moved must change both sides in step, or
 * every later value is read from the wrong slot.
 */
package com.melvonor.login.data.dataremote

import android.os.Parcel
import android.os.Parcelable

/**
 * Where and how the app signs in: the token and user endpoints of the back end, and the Google
 * client and scopes that give the server auth code.
 */
data class LoginConfig(
    val tokenPrefixUrl: String,
    val userPrefixUrl: String,
    val accessTokenPath: String,
    val refreshTokenPath: String,
    val preRegisterPort: Int,
    val workerClientId: String,
    val googleClientId: String,
    val googleScopes: List<String>,
    val userInfoPath: String
) : Parcelable {

    /**
     * Access and refresh calls share tokenPrefixUrl as their base; they differ only by path.
     */
    val urlAccess: String get() = tokenPrefixUrl
    val urlRefresh: String get() = tokenPrefixUrl
    val pathAccess: String get() = accessTokenPath
    val pathRefresh: String get() = refreshTokenPath
    val scopes: List<String> get() = googleScopes
    /**
     * The Google client id, exposed under the name the sign-in code asks for.
     */
    val serverClientId: String get() = googleClientId

    /**
     * Nothing written here is a file descriptor, so no content flags are set.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tokenPrefixUrl)
        parcel.writeString(userPrefixUrl)
        parcel.writeString(accessTokenPath)
        parcel.writeString(refreshTokenPath)
        // This is the only Int in the parcel; createFromParcel reads it with readInt at the same
        // fifth position.
        parcel.writeInt(preRegisterPort)
        parcel.writeString(workerClientId)
        parcel.writeString(googleClientId)
        // Paired with createStringArrayList on the reading side.
        parcel.writeStringList(googleScopes)
        parcel.writeString(userInfoPath)
    }

    companion object CREATOR : Parcelable.Creator<LoginConfig> {
        /**
         * orEmpty turns a null read into an empty string or an empty list, so a null in the parcel
         * cannot reach the non-null constructor parameters.
         */
        override fun createFromParcel(parcel: Parcel): LoginConfig = LoginConfig(
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.readInt(),
            parcel.readString().orEmpty(),
            parcel.readString().orEmpty(),
            parcel.createStringArrayList().orEmpty(),
            parcel.readString().orEmpty()
        )

        /**
         * Array factory required by Parcelable.Creator; the slots start as null.
         */
        override fun newArray(size: Int): Array<LoginConfig?> = arrayOfNulls(size)
    }
}
