/*
 * Builds the Google sign-in client from a LoginConfig, using default sign-in options plus the
 * config's scopes, the email, and an offline server auth code for serverClientId.
 */
package com.melvonor.login.presentation.googleclient

import android.content.Context
import com.melvonor.login.data.dataremote.LoginConfig
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope

object GoogleSignInClientProvider {
    fun getGoogleClient(
        context: Context,
        loginConfig: LoginConfig,
    ): GoogleSignInClient = GoogleSignIn.getClient(
        context,
        getGoogleSignInOptions(loginConfig),
    )

    private fun getGoogleSignInOptions(loginConfig: LoginConfig): GoogleSignInOptions {
        var builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)

        val scopes = loginConfig.scopes.map { Scope(it) }

        if (scopes.isNotEmpty()) {
            // requestScopes takes one scope followed by varargs, so the list is split into its
            // first item and the rest; for example, [a, b, c] becomes a plus [b, c]. An empty list
            // skips this step.
            builder = builder.requestScopes(scopes.first(), *scopes.drop(1).toTypedArray())
        }

        return builder
            .requestServerAuthCode(loginConfig.serverClientId, true)
            .requestEmail().build()
    }
}
