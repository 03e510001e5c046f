/*
 * Boundary that turns a login code into a Completable login.
 */
package com.melvonor.login.domain.boundaries

import io.reactivex.Completable

interface LoginRepository {

    fun login(code: String): Completable
}
