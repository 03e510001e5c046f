/*
 * Serves FacebookList values by forwarding each BaseUseCase call to the injected repository,
 * adding no mapping or error handling.
 */
package com.melvonor.social.domain.usecases.implementation

import com.melvonor.social.domain.boundaries.FacebookRepository
import com.melvonor.social.domain.models.FacebookList
import com.melvonor.social.domain.usecases.FacebookUseCase
import io.reactivex.Single

class FacebookUseCaseImpl(
    private val facebookRepository: FacebookRepository
) : FacebookUseCase {

    /**
     * Remote path uses getFacebook.
     */
    override fun getRemote(): Single<FacebookList> =
        facebookRepository.getFacebook()

    /**
     * Cache path uses getFacebookCache.
     */
    override fun getCache(): Single<FacebookList> =
        facebookRepository.getFacebookCache()


}
