/*
 * Declares the data operations for CROUS lists, restaurants, favourites and menus. Lists and menus
 * come back as one-shot RxJava Singles, and restaurant lists and favourites come back as
 * observable LiveData. Saving or deleting a favourite returns Unit, so the caller gets no result
 * to read back.
 */
package com.melvonor.crous.domain.boundaries

import androidx.lifecycle.LiveData

import com.melvonor.crous.domain.models.CrousIdList
import com.melvonor.crous.domain.models.CrousMenuList
import com.melvonor.crous.domain.models.CrousRestaurant
import com.melvonor.crous.domain.models.CrousRestaurantList

import io.reactivex.Single

interface CrousRepository {

    // CROUS
    fun getCrous(): Single<CrousIdList>
    fun getCrousCache(): Single<CrousIdList>
    fun getCrousRestaurant(crousId: String): LiveData<CrousRestaurantList>
    fun getCrousRestaurantCache(crousId: String): LiveData<CrousRestaurantList>
    fun getCrousRestaurantFav(crousId: String): LiveData<List<CrousRestaurant>>
    fun saveCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant)
    fun deleteCrousRestaurantFav(crousId: String, crousRestaurant: CrousRestaurant)
    fun getCrousMenu(crousId: String, locationId: String): Single<CrousMenuList>
}
