/*
 * Fetches the who-am-I profile from the remote service and writes each present field to local
 * storage as a side effect. It can then serve that stored copy back as a cached WhoAmI. The remote
 * call's path and headers come from the injected RemoteConfigObject. The writes happen inside map,
 * so they run only when a subscriber triggers the request and it succeeds.
 */
package com.melvonor.whoami.data.repositories

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.whoami.data.datalocal.services.WhoAmILocalService
import com.melvonor.whoami.data.dataremote.mappers.WhoAmIRemoteMapper
import com.melvonor.whoami.data.dataremote.services.WhoAmIRemoteService
import com.melvonor.whoami.domain.boundaries.WhoAmIRepository
import com.melvonor.whoami.domain.models.WhoAmI

import io.reactivex.Single

class WhoAmIRepositoryImpl(
    private val remoteService: WhoAmIRemoteService,
    private val localService: WhoAmILocalService,
    private val config: RemoteConfigObject
) : WhoAmIRepository {

  /**
   * Emits the mapped domain object itself, and the local writes do not change it, so the stored
   * profiles may hold one more entry than the emitted ones.
   */
  override fun getWhoAmI(): Single<WhoAmI> {
    return remoteService.getWhoAmI(config.path, config.headers).map { remote ->
      WhoAmIRemoteMapper.mapToDomain(remote).apply {
        // Save in local source only non null or non blank data
        this.firstname?.let(localService::saveFirstname)
        this.lastname?.let(localService::saveLastname)
        // Lists are stored as sets, which drops duplicates: programs [a, a, b] are saved as {a,
        // b}.
        this.programs?.toSet()?.let(localService::savePrograms)
        this.picture?.let(localService::savePicture)
        this.promotion?.let(localService::savePromotion)
        // Blank tokens, id tokens and logins are skipped too, so an empty string never replaces a
        // stored one.
        this.token?.takeIfNotNullOrBlank()?.let(localService::saveToken)
        this.idToken?.takeIfNotNullOrBlank()?.let(localService::saveIdToken)
        this.campus?.let(localService::saveCampus)
        this.school?.let(localService::saveSchool)
        this.groups?.toSet()?.let(localService::saveGroups)
        // Adds the response's top-level profile to the mapped profiles before saving. If the
        // mapped profiles are null, that top-level profile is not saved either.
        this.profiles?.toSet()?.let { profiles ->
          (remote.response.profile?.let { profiles.plus(it) } ?: profiles)
              .let(localService::saveProfiles)
        }
        this.login?.takeIfNotNullOrBlank()?.let(localService::saveLogin)
        this.uid?.let(localService::saveUid)
        this.email?.let(localService::saveEmail)
        this.contextId?.let(localService::saveContextId)
        this.context?.let(localService::saveContext)
        this.isic?.let(localService::saveIsic)
      }
    }
  }

  override fun getWhoAmICache(): Single<WhoAmI> {
    // Single.just reads the local values when this method is called, not on subscription, and
    // never touches the network.
    return Single.just(
        WhoAmI(
            firstname = this.localService.firstname,
            lastname =  this.localService.lastname,
            programs = this.localService.programs.toList(),
            picture = this.localService.picture,
            promotion = this.localService.promotion,
            token = this.localService.token,
            idToken = this.localService.idToken,
            campus = this.localService.campus,
            school = this.localService.school,
            groups = this.localService.groups.toList(),
            profiles = this.localService.profiles.toList(),
            login = this.localService.login,
            uid = this.localService.uid,
            email = this.localService.email,
            contextId = this.localService.contextId,
            isic = this.localService.isic,
            context = this.localService.context
        )
    )
  }
}
