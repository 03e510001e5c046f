/*
 * Declares two RxJava Single sources, each emitting one YoutubeList or an error.
 */
package com.melvonor.social.domain.boundaries

import com.melvonor.social.domain.models.YoutubeList

import io.reactivex.Single

interface YoutubeRepository {
    fun getYoutube(): Single<YoutubeList>
    fun getYoutubeCache(): Single<YoutubeList>
}
