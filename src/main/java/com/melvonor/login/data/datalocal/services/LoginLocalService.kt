/*
 * Abstracts storage of the user's login, password and OAuth tokens. Each value has a nullable
 * getter and a separate save method that takes a non-null string.
 */
package com.melvonor.login.data.datalocal.services

interface LoginLocalService {
    val login: String?
    fun saveLogin(login: String)
    val password: String?
    fun savePassword(password: String)
    val accessToken: String?
    fun saveAccessToken(accessToken: String)
    val refreshToken: String?
    fun saveRefreshToken(refreshToken: String)
    val idToken: String?
    fun saveIdToken(idToken: String)
}
