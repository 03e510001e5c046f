/*
 * Fulfils the OAuth login use case by handing the code straight to the repository, with no
 * validation, retry or scheduling of its own.
 */
package com.melvonor.login.domain.usecases.implementation

import com.melvonor.login.domain.boundaries.LoginRepository
import com.melvonor.login.domain.usecases.LoginOauthUseCase
import io.reactivex.Completable

class LoginOauthUseCaseImpl(private val repository: LoginRepository) :
    LoginOauthUseCase {
    override fun login(code: String): Completable =
        repository.login(code)
}
