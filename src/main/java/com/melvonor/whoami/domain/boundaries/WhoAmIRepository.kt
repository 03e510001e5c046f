/*
 * Exposes two one-value Single sources of the WhoAmI profile, the second read from a cache.
 */
package com.melvonor.whoami.domain.boundaries

import com.melvonor.whoami.domain.models.WhoAmI

import io.reactivex.Single

interface WhoAmIRepository {

    fun getWhoAmI(): Single<WhoAmI>

    fun getWhoAmICache(): Single<WhoAmI>
}
