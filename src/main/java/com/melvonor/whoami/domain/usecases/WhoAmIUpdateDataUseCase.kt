/*
 * A single operation that completes without a value after a conditional save.
 */
package com.melvonor.whoami.domain.usecases

import io.reactivex.Completable

interface WhoAmIUpdateDataUseCase {
    fun saveDataIfUpdated(): Completable
}
