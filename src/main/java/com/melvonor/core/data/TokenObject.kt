/*
 * Pairs an access token string with its ID token string.
 */
package com.melvonor.core.data

data class TokenObject(
    val token: String,
    val idToken: String
)
