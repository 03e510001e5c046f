/*
 * Serves YoutubeList values by forwarding each BaseUseCase call to the injected repository, adding
 * no mapping or error handling.
 */
package com.melvonor.social.domain.usecases.implementation

import com.melvonor.social.domain.boundaries.YoutubeRepository
import com.melvonor.social.domain.models.YoutubeList
import com.melvonor.social.domain.usecases.YoutubeUseCase
import io.reactivex.Single

class YoutubeUseCaseImpl(
    private val youtubeRepository: YoutubeRepository
) : YoutubeUseCase {

    /**
     * Remote path uses getYoutube.
     */
    override fun getRemote(): Single<YoutubeList> =
        youtubeRepository.getYoutube()

    /**
     * Cache path uses getYoutubeCache.
     */
    override fun getCache(): Single<YoutubeList> =
        youtubeRepository.getYoutubeCache()


}
