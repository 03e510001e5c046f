/*
 * Serves Crous data to the domain layer from a remote service, a second service of the same
 * interface used as a cache, and a local favourites store. The config supplies the path and
 * headers for every remote or cache call. The Single methods pass the raw response with a mapper
 * to handleResult and leave subscription to the caller. The restaurant-list methods subscribe at
 * once on the io scheduler and post the mapped list into fresh LiveData. Favourite restaurants are
 * converted by CrousLocalMapper in both directions before they reach or leave localService.
 */
package com.melvonor.crous.data.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.melvonor.core.data.BaseRepositoryResponseHandler.handleResult
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.crous.data.datalocal.mappers.CrousLocalMapper
import com.melvonor.crous.data.datalocal.services.CrousLocalService
import com.melvonor.crous.data.dataremote.mappers.CrousMenuRemoteMapper
import com.melvonor.crous.data.dataremote.mappers.CrousRemoteMapper
import com.melvonor.crous.data.dataremote.mappers.CrousRestaurantRemoteMapper
import com.melvonor.crous.data.dataremote.services.CrousRemoteService
import com.melvonor.crous.domain.boundaries.CrousRepository
import com.melvonor.crous.domain.models.CrousIdList
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * remoteService and cacheService share one type, so the choice between them decides whether a
 * method reads live or cached data.
 */
class CrousRepositoryImpl(
    private val remoteService: CrousRemoteService,
    private val cacheService: CrousRemoteService,
    private val localService: CrousLocalService,
    private val config: RemoteConfigObject
): CrousRepository {

    override fun getCrous(): Single<CrousIdList> {
        val crousFlowable = remoteService.getCrous(
            config.path, config.headers
        )
        // The Single is returned unsubscribed, so no request runs until the caller subscribes.
        return handleResult(crousFlowable, CrousRemoteMapper)
    }

    override fun getCrousCache(): Single<CrousIdList> {
        val crousFlowable = cacheService.getCrous(
            config.path, config.headers
        )
        return handleResult(crousFlowable, CrousRemoteMapper)
    }

    /**
     * Each call starts its own subscription and returns new LiveData. On error nothing is posted,
     * so observers never receive a value.
     */
    override fun getCrousRestaurant(crousId: String): LiveData<CrousRestaurantList> {
        val mutableData = MutableLiveData<CrousRestaurantList>()
        remoteService.getCrousRestaurants(
            config.path,  crousId, config.headers
        ).run {
            return@run map {
                return@map CrousRestaurantRemoteMapper.mapToDomain(it)
            }.run {
                // The request and mapping run on an io thread. postValue is used because the
                // success callback is not on the main thread.
                subscribeOn(Schedulers.io())
                    .subscribe({
                            mutableData.postValue(it)
                    },
                        {
                            // errors are ignored
                        })
            }
        }
        return mutableData
    }

    /**
     * Mirrors getCrousRestaurant but reads from cacheService, and a failure gives an empty list.
     */
    override fun getCrousRestaurantCache(crousId: String): LiveData<CrousRestaurantList> {
        val mutableData = MutableLiveData<CrousRestaurantList>()
        cacheService.getCrousRestaurants(
            config.path,  crousId, config.headers
        ).run {
            return@run map {
                return@map CrousRestaurantRemoteMapper.mapToDomain(it)
            }.run {
                subscribeOn(Schedulers.io())
                    .subscribe({
                        mutableData.postValue(it)
                    },
                        {
                            // A missing or failed cache gives an empty list, so the screen shows
                            // the favourites and no restaurants instead of waiting for it.
                            mutableData.postValue(CrousRestaurantList())
                        })
            }
        }
        return mutableData
    }

    /**
     * Follows the same handleResult path as getCrous, using the menu mapper and both ids.
     */
    override fun getCrousMenu(crousId: String, locationId: String): Single<CrousMenuList> {
        val crousFlowable = remoteService.getCrousMenu(
            config.path, crousId, locationId, config.headers
        )
        return handleResult(crousFlowable, CrousMenuRemoteMapper)
    }

    override fun getCrousRestaurantFav(crousId: String): LiveData<List<CrousRestaurant>> {
        // The LiveData map runs the conversion on every emission from the local store, so the list
        // stays in step with saved favourites.
        return localService.getFavRestaurants(crousId).map {
                CrousLocalMapper.mapToDomain(it)
            }
    }

    override fun saveCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant) {
        // The restaurant row and its schedule come from the same CrousRestaurant and are passed to
        // localService in one call.
        localService.save(CrousLocalMapper.mapToLocal(crousId, crousRestaurant),
            CrousLocalMapper.mapToLocalSchedule(crousRestaurant))
    }

    override fun deleteCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant) {
        // Delete rebuilds the same local objects that save creates from the given crousId and
        // restaurant, so both calls work from identical data.
        val restaurant = CrousLocalMapper.mapToLocal(crousId, crousRestaurant)
        val schedules = CrousLocalMapper.mapToLocalSchedule(crousRestaurant)
        localService.delete(restaurant, schedules)
    }

}
