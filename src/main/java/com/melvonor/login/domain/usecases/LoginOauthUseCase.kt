/*
 * Domain entry point that logs in with an OAuth code, yielding only completion.
 */
package com.melvonor.login.domain.usecases

import io.reactivex.Completable

interface LoginOauthUseCase {

    fun login(code: String): Completable
}
