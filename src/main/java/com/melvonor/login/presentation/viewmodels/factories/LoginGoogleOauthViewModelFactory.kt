/*
 * Builds the Google OAuth login view model for ViewModelProvider by hand. A RepositoryProvider
 * made from the context and login config supplies the token repository for the OAuth use case. A
 * Google sign-in client built from the same two inputs completes the view model.
 */
package com.melvonor.login.presentation.viewmodels.factories

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.repository.RepositoryProvider
import com.melvonor.login.domain.usecases.implementation.LoginOauthUseCaseImpl
import com.melvonor.login.presentation.googleclient.GoogleSignInClientProvider
import com.melvonor.login.presentation.viewmodels.LoginGoogleOauthViewModel

class LoginGoogleOauthViewModelFactory(private val context: Context,
                                            private val loginConfig: LoginConfig) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true for this view model class or any supertype of it, and that
        // check is what makes the unchecked cast below hold.
        if (modelClass.isAssignableFrom(LoginGoogleOauthViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return LoginGoogleOauthViewModel(
                LoginOauthUseCaseImpl(
                    RepositoryProvider(
                        context,
                        loginConfig
                    ).loginTokenRepository
                ),
                GoogleSignInClientProvider.getGoogleClient(context, loginConfig)
            ) as T
        } else {
            // Any other requested class is rejected, so this factory can only build this one view
            // model.
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
    }

}
