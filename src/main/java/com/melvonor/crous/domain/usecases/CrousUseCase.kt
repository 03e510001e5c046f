/*
 * Declares the domain operations for the crous feature: listing crous ids, loading restaurants and
 * favourites for a crous id, fetching a menu by crous and location id, and saving or deleting a
 * favourite.
 */
package com.melvonor.crous.domain.usecases

import androidx.lifecycle.LiveData
import com.melvonor.crous.domain.models.CrousIdList
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList
import io.reactivex.Single

interface CrousUseCase {

    fun getCrous(): Single<CrousIdList>

    fun getCrousCache(): Single<CrousIdList>

    /**
     * Restaurant queries return LiveData, which can emit more than once, unlike the single-result
     * Single calls.
     */
    fun getCrousRestaurant(crousId: String): LiveData<CrousRestaurantList>

    fun getCrousRestaurantCache(crousId: String): LiveData<CrousRestaurantList>

    fun getCrousMenu(crousId: String, locationId: String): Single<CrousMenuList>

    fun getCrousRestaurantFav(
        crousId: String,
    ): LiveData<List<CrousRestaurant>>

    fun saveCrousRestaurantFav(
        crousId: String,
        crousRestaurant: CrousRestaurant,
    )

    fun deleteCrousRestaurantFav(
        crousId: String,
        crousRestaurant: CrousRestaurant,
    )
}
