/*
 * Writes a WhoAmI supplied by the caller into local storage field by field, with the same null and
 * blank skipping as the remote fetch path.
 */
package com.melvonor.whoami.data.repositories

import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.whoami.data.datalocal.services.WhoAmILocalService
import com.melvonor.whoami.domain.boundaries.WhoAmIUpdateDataRepository
import com.melvonor.whoami.domain.models.WhoAmI

class WhoAmIUpdateDataRepositoryImpl(
    private val localService: WhoAmILocalService
) : WhoAmIUpdateDataRepository<WhoAmI> {

  /**
   * Save data in cache services.
   * @param data Data object of domain layer containing data to save.
   */
  override fun saveData(data: WhoAmI) {
    // Null fields are skipped, so they never clear a stored value.
    data.firstname?.let(localService::saveFirstname)
    data.lastname?.let(localService::saveLastname)
    data.programs?.toSet()?.let(localService::savePrograms)
    data.picture?.let(localService::savePicture)
    data.promotion?.let(localService::savePromotion)
    // Tokens and the login go through takeIfNotNullOrBlank, so a blank value leaves the stored one
    // in place.
    data.token?.takeIfNotNullOrBlank()?.let(localService::saveToken)
    data.idToken?.takeIfNotNullOrBlank()?.let(localService::saveIdToken)
    data.campus?.let(localService::saveCampus)
    data.school?.let(localService::saveSchool)
    data.groups?.toSet()?.let(localService::saveGroups)
    // Profiles are saved as given, with no top-level profile merged in.
    data.profiles?.toSet()?.let(localService::saveProfiles)
    data.login?.takeIfNotNullOrBlank()?.let(localService::saveLogin)
    data.uid?.let(localService::saveUid)
    data.email?.let(localService::saveEmail)
    data.contextId?.let(localService::saveContextId)
  }
}
