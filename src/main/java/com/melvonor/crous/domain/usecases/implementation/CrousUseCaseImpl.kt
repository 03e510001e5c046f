/*
 * Implements the use case by forwarding every call, with its arguments unchanged, to the injected
 * CrousRepository, so results, threading and errors are exactly what the repository gives.
 */
package com.melvonor.crous.domain.usecases.implementation

import androidx.lifecycle.LiveData
import com.melvonor.crous.domain.boundaries.CrousRepository
import com.melvonor.crous.domain.models.CrousIdList
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList
import com.melvonor.crous.domain.usecases.CrousUseCase
import io.reactivex.Single

/**
 * The repository is the only dependency and no state is kept here, so swapping it changes the
 * behaviour of every method at once.
 */
class CrousUseCaseImpl(
    private val repository: CrousRepository,
) : CrousUseCase {

    override fun getCrous(): Single<CrousIdList> =
        repository.getCrous()

    override fun getCrousCache(): Single<CrousIdList> =
        repository.getCrousCache()

    override fun getCrousRestaurant(crousId: String): LiveData<CrousRestaurantList> =
        repository.getCrousRestaurant(crousId)

    override fun getCrousRestaurantCache(crousId: String): LiveData<CrousRestaurantList> =
        repository.getCrousRestaurantCache(crousId)

    override fun getCrousMenu(crousId: String, locationId: String): Single<CrousMenuList> =
        repository.getCrousMenu(crousId, locationId)

    override fun getCrousRestaurantFav(crousId: String): LiveData<List<CrousRestaurant>> =
        repository.getCrousRestaurantFav(crousId)

    /**
     * Expression bodies take the repository's return type, so save and delete return whatever the
     * repository returns, which must match the interface's Unit.
     */
    override fun saveCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant) =
        repository.saveCrousRestaurantFav(crousId, crousRestaurant)

    override fun deleteCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant) =
        repository.deleteCrousRestaurantFav(crousId, crousRestaurant)
}
