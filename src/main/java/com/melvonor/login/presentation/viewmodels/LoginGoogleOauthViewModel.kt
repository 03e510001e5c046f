/*
 * Drives Google OAuth login and the profile refresh that follows, posting each outcome to LiveData
 * for the screen. displayLogin emits the client's sign-in intent. login sends a code to the use
 * case on an IO thread and reports success, or a failure pair, on the main thread. whoami builds a
 * WhoAmI repository with headers from local login storage and saves updated profile data,
 * reporting a Boolean. Both subscriptions are kept so onCleared can dispose of them.
 */
package com.melvonor.login.presentation.viewmodels

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvonor.core.data.RefreshTokenRepository
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.login.data.datalocal.services.implementations.LoginLocalServiceImpl
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.login.data.repository.RepositoryProvider as LoginRepositoryProvider
import com.melvonor.login.domain.usecases.LoginOauthUseCase
import com.melvonor.whoami.data.repositories.RepositoryProvider as WhoAmIRepositoryProvider
import com.melvonor.whoami.domain.boundaries.WhoAmIRepository
import com.melvonor.whoami.domain.boundaries.WhoAmIUpdateDataRepository
import com.melvonor.whoami.domain.models.WhoAmI
import com.melvonor.whoami.domain.usecases.WhoAmIUpdateDataUseCase
import com.melvonor.whoami.domain.usecases.implementation.WhoAmIUpdateDataUseCaseImpl
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LoginGoogleOauthViewModel(
    private val useCase: LoginOauthUseCase,
    private val googleSignInClient: GoogleSignInClient,
) : ViewModel() {
    /**
     * Holds the most recent login subscription, which onCleared disposes.
     */
    private var disposable: Disposable? = null
    private var whoAmIDisposable: Disposable? = null

    /**
     * Rebuilt on every whoami call, because it depends on that call's context, config and headers.
     */
    private var whoAmIUseCase: WhoAmIUpdateDataUseCase? = null

    // All LiveData
    private val _onSignIn = MutableLiveData<Intent>()
    val onSignIn: LiveData<Intent>
        get() = _onSignIn

    private val _onSignInSuccess = MutableLiveData<Boolean>()
    val onSignInSuccess: LiveData<Boolean>
        get() = _onSignInSuccess

    /**
     * The first value is a code and the second is a message. login always sends -1 as the code.
     */
    private val _onSignInFail = MutableLiveData<Pair<Int, String>>()
    val onSignInFail: LiveData<Pair<Int, String>>
        get() = _onSignInFail

    private val _onWhoAmIResult = MutableLiveData<Boolean>()
    val onWhoAmIResult: LiveData<Boolean>
        get() = _onWhoAmIResult

    fun displayLogin() {
        _onSignIn.value = googleSignInClient.signInIntent
    }

    fun login(code: String) {
        disposable = useCase.login(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _onSignInSuccess.value = true
            }, { message ->
                _onSignInSuccess.value = false
                // A Throwable with a null message turns into the text "null" here.
                _onSignInFail.value = -1 to message.message.toString()
            })
    }

    fun whoami(
        context: Context,
        loginConfig: LoginConfig,
        url: String,
        path: String,
        maxStale: Int = 0,
    ) {
        // Values are read from local storage at call time, so credentials saved before this call
        // are sent. Missing values become empty strings.
        val headers = mapOf(
            "X-Melvonor-Id" to LoginLocalServiceImpl(context).login.orEmpty(),
            "X-Melvonor-Token" to LoginLocalServiceImpl(context).accessToken.orEmpty(),
        )
        // The refresh token repository comes from the login module's provider and is cast to the
        // core type. A different type would throw ClassCastException.
        val repository = WhoAmIRepositoryProvider(
            context = context,
            config = RemoteConfigObject(
                url = url,
                path = path,
                maxStale = maxStale,
                headers = headers,
            ),
            refreshToken = LoginRepositoryProvider(
                context,
                loginConfig,
            ).loginRefreshTokenRepository as RefreshTokenRepository,
        )
        whoAmIUseCase = WhoAmIUpdateDataUseCaseImpl(
            repository.whoAmIRepository as WhoAmIRepository,
            repository.whoAmIWorkerRepository as WhoAmIUpdateDataRepository<WhoAmI>,
        )
        // Reports true on completion and false on any error, and the error itself is dropped.
        whoAmIDisposable = whoAmIUseCase!!.saveDataIfUpdated()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    _onWhoAmIResult.value = true
                },
                {
                    _onWhoAmIResult.value = false
                },
            )
    }

    /**
     * Both subscriptions are disposed of so that no result is posted after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        whoAmIDisposable?.dispose()
        disposable?.dispose()
        super.onCleared()
    }
}
