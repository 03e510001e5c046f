/*
 * Declares two RxJava Single sources, each emitting one FacebookList or an error.
 */
package com.melvonor.social.domain.boundaries

import com.melvonor.social.domain.models.FacebookList

import io.reactivex.Single

interface FacebookRepository {
    fun getFacebook(): Single<FacebookList>
    fun getFacebookCache(): Single<FacebookList>
}
