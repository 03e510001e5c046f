/*
 * Loads the crous list from the cache and then from the remote source, keeps the selected crous,
 * and derives that crous's restaurant lists from the selection. getCrous publishes each crous list
 * to onCrous and selects the first crous if none is selected. Every change to _selectedCrous
 * re-runs three switchMaps: favorites, cached and remote restaurants. The cached and remote lists
 * merge into onCrousRestaurant, which is then combined with the favorites into either a sectioned
 * list or the search results. Search emits only after updateSearchQuery is called.
 */
package com.melvonor.crous.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.crous.domain.usecases.CrousUseCase
import com.melvonor.crous.presentation.mappers.CrousDomainMapper
import com.melvonor.crous.presentation.mappers.CrousRestaurantDomainMapper
import com.melvonor.crous.presentation.models.CrousIdListUi
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem.CrousRestaurantNoData
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem.CrousRestaurantUi
import com.melvonor.crous.presentation.models.CrousRestaurantUiItem.CrousRestaurantUiTitle
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

class CrousViewModel(
    private val useCase: CrousUseCase
) : ViewModel() {

    /**
     * Kept so that onCleared can dispose both subscriptions, and so that getCrousRemote can cancel
     * an earlier remote request.
     */
    private var onCrousRemoteDisposable: Disposable? = null
    private var onCrousCacheDisposable: Disposable? = null

    private val _onCrous = MutableLiveData<CrousIdListUi>()
    val onCrous: LiveData<CrousIdListUi> get() = _onCrous

    /**
     * Holds the pair (crous id, crous name). Restaurant queries and favorites use only the id in
     * first, and null means no crous is selected.
     */
    private val _selectedCrous = MutableLiveData<Pair<String, String>>()
    val selectedCrous: LiveData<Pair<String, String>> get() = _selectedCrous

    /**
     * Favorites are mapped with true as the mapper's second argument, unlike the cached and remote
     * lists. A null selection maps to a LiveData that never emits.
     */
    private val onCrousRestaurantFav: LiveData<List<CrousRestaurantUi>> = _selectedCrous.switchMap { id ->
        id?.let {
            useCase.getCrousRestaurantFav(id.first).map { restaurantList ->
                restaurantList.map { restaurant -> CrousRestaurantDomainMapper.crousRestaurantToUi(restaurant, true) }
            }
        }   ?: MutableLiveData()
    }

    private val onCrousRestaurantCache: LiveData<List<CrousRestaurantUi>?> = _selectedCrous.switchMap { id ->
        id?.let {
            // A null list inside the result becomes a null value, not an empty list.
            // getRestaurantsFiltered later shows that as a no-data row.
            useCase.getCrousRestaurantCache(id.first).map { restaurantList ->
                restaurantList.list?.map { restaurant -> CrousRestaurantDomainMapper.crousRestaurantToUi(restaurant) }
            }
        } ?: MutableLiveData()
    }

    private val onCrousRestaurantRemote: LiveData<List<CrousRestaurantUi>?> = _selectedCrous.switchMap { id ->
        id?.let {
            useCase.getCrousRestaurant(id.first).map { restaurantList ->
                restaurantList.list?.map { restaurant -> CrousRestaurantDomainMapper.crousRestaurantToUi(restaurant) }
            }
        } ?: MutableLiveData()
    }

    // Cached restaurants are shown only until the remote source has emitted
    private val onCrousRestaurant: LiveData<List<CrousRestaurantUi>> = MediatorLiveData<List<CrousRestaurantUi>>().apply {
        // Set once the selected crous's remote list has arrived, so a later cache emission never
        // replaces it; a new selection clears it, so the new crous's cache is shown.
        var remoteOver = false
        addSource(_selectedCrous) { remoteOver = false }
        addSource(onCrousRestaurantCache) {
            if (!remoteOver) {
                value = it
            }
        }
        addSource(onCrousRestaurantRemote) {
            remoteOver = true
            value = it
        }
    }

    private val _query = MutableLiveData<String>()

    /**
     * Each new query builds a fresh merge of the favorites and the restaurants, so nothing is
     * emitted until both sources have a value.
     */
    val onSearchCrousRestaurant = _query.switchMap { search ->
        getCrousRestaurantForSearch().map { list ->
            val filteredList = list.filter {
                // Case-insensitive substring match under Locale.ROOT: the query "Nord" matches
                // "Cafeteria nord". Restaurants with a null name never match.
                it.name?.lowercase(Locale.ROOT)
                    ?.contains(search.lowercase(Locale.ROOT)) == true
            }
            // When nothing matches, the result is a single CrousRestaurantNoData row instead of an
            // empty list.
            if (filteredList.isEmpty()) listOf<CrousRestaurantUiItem>(CrousRestaurantNoData(false, "no result"))
            else filteredList
        }

    }

    fun updateSearchQuery(query: String = String.empty) {
        _query.value = query
    }

    /**
     * Receives remote crous failures through onError.
     */
    private val _onCrousFail = MutableLiveData<Pair<Int, String>>()
    val onCrousFail: LiveData<Pair<Int, String>> get() = _onCrousFail

    override fun onCleared() {
        // Disposing stops pending Rx callbacks from writing to LiveData after the ViewModel is
        // cleared.
        onCrousRemoteDisposable?.dispose()
        onCrousCacheDisposable?.dispose()
        super.onCleared()
    }

    fun getCrous(context: Context, config: RemoteConfigObject) {
        // Does nothing unless the dispatcher obtained from this context allows the call for the
        // given config.
        if (context.requireBaseDispatcher().canCall(config)) {
            onCrousCacheDisposable = useCase.getCrousCache()
                .map(CrousDomainMapper::mapToUi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _onCrous.value = it
                    it?.response?.firstOrNull()?.let { firstCrous ->
                        if (_selectedCrous.value == null) _selectedCrous.value =
                            Pair("${firstCrous.id}", "${firstCrous.name}")
                    }
                    // The remote load starts only after the cache has answered, so the cache gets
                    // the first chance to select a crous. A cache failure still leads to the
                    // remote load.
                    getCrousRemote()
                }, {
                    getCrousRemote()
                })
        }
    }

    private fun getCrousRemote() {
        // Disposing the previous subscription keeps at most one remote request running, even if
        // the cache source emits several times.
        onCrousRemoteDisposable?.dispose()
        onCrousRemoteDisposable = useCase.getCrous()
            .map(CrousDomainMapper::mapToUi)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _onCrous.value = it
                // Like the cache, the remote result selects its first crous only when none is
                // selected, so the user's choice is kept; an empty response leaves it unchanged.
                it?.response?.firstOrNull()?.let { firstCrous ->
                    if (_selectedCrous.value == null) _selectedCrous.value =
                        Pair("${firstCrous.id}", "${firstCrous.name}")
                }
            }, onError(_onCrousFail))
    }

    /**
     * Each call returns a new mediator with its own flags. It emits nothing until both the merged
     * restaurant list and the favorites have emitted once. After that, each emission from either
     * source rebuilds the whole list from their current values.
     */
    fun getFilteredCrousRestaurant(): LiveData<List<CrousRestaurantUiItem>> {
        return MediatorLiveData<List<CrousRestaurantUiItem>>().apply {
            var areAllRestaurantsEmitted = false
            var areFavRestaurantsEmitted = false
            addSource(onCrousRestaurant) {
                areAllRestaurantsEmitted = true
                if (areAllRestaurantsEmitted && areFavRestaurantsEmitted) {
                    value = getRestaurantsFiltered()
                }
            }
            addSource(onCrousRestaurantFav) {
                areFavRestaurantsEmitted = true
                if (areAllRestaurantsEmitted && areFavRestaurantsEmitted) {
                    value = getRestaurantsFiltered()
                }
            }
        }
    }

    /**
     * Uses the same gating as getFilteredCrousRestaurant, but emits the flat favorites-first list
     * that the search filters.
     */
    private fun getCrousRestaurantForSearch(): LiveData<List<CrousRestaurantUi>> {
        return MediatorLiveData<List<CrousRestaurantUi>>().apply {
            var areAllRestaurantsEmitted = false
            var areFavRestaurantsEmitted = false
            addSource(onCrousRestaurant) {
                areAllRestaurantsEmitted = true
                if (areAllRestaurantsEmitted && areFavRestaurantsEmitted) {
                    value = getRestaurantForSearch()
                }
            }
            addSource(onCrousRestaurantFav) {
                areFavRestaurantsEmitted = true
                if (areAllRestaurantsEmitted && areFavRestaurantsEmitted) {
                    value = getRestaurantForSearch()
                }
            }
        }
    }

    /**
     * Favorites come first, then the other restaurants without any whose id is already a favorite,
     * so no id appears twice. For example, favorites [B] and restaurants [A, B, C] give [B, A, C].
     */
    private fun getRestaurantForSearch(): ArrayList<CrousRestaurantUi> {
        return arrayListOf<CrousRestaurantUi>().apply {
            onCrousRestaurantFav.value?.let { list -> addAll(list) }
            onCrousRestaurant.value
                ?.filter { restaurant ->
                    if (onCrousRestaurantFav.value?.any { favCrousRestaurant -> favCrousRestaurant.id == restaurant.id } == true) {
                        return@filter false
                    }
                    return@filter true
                }
                ?.let { list -> addAll(list) }
        }
    }

    /**
     * Builds two sections: favorites under Title(true) and the rest under Title(false). A section
     * that is null or empty gets a no-data row instead. With no favorites and restaurants [A], the
     * result is [Title(true), NoData(true), Title(false), A]. If every restaurant is a favorite,
     * the second section holds only NoData(false).
     */
    private fun getRestaurantsFiltered(): ArrayList<CrousRestaurantUiItem> {
        return arrayListOf<CrousRestaurantUiItem>().apply {
            add(CrousRestaurantUiTitle(true))
            onCrousRestaurantFav.value
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let { list -> addAll(list) }
                ?: add(CrousRestaurantNoData(true))

            add(CrousRestaurantUiTitle(false))
            onCrousRestaurant.value
                ?.filter { restaurant ->
                    if (onCrousRestaurantFav.value?.any { favCrousRestaurant -> favCrousRestaurant.id == restaurant.id } == true) {
                        return@filter false
                    }
                    return@filter true
                }
                ?.takeIf { list -> list.isNotEmpty() }
                ?.let { list -> addAll(list) }
                ?: add(CrousRestaurantNoData(false))
        }
    }

    /**
     * Does nothing when no crous is selected; otherwise the favorite is stored under the selected
     * crous id.
     */
    fun saveFav(crousRestaurant: CrousRestaurantUi) {
        _selectedCrous.value?.let { crous ->
            useCase.saveCrousRestaurantFav(crous.first, CrousRestaurantDomainMapper.uiToCrousRestaurant(crousRestaurant))
        }
    }

    fun deleteFav(crousRestaurant: CrousRestaurantUi) {
        _selectedCrous.value?.let { crous ->
            useCase.deleteCrousRestaurantFav(crous.first, CrousRestaurantDomainMapper.uiToCrousRestaurant(crousRestaurant))
        }
    }

    /**
     * Calling with no argument clears the selection, so the next crous response selects its first
     * crous again.
     */
    fun selectCrousId(crous: Pair<String, String>? = null) {
        _selectedCrous.value = crous
    }

    /**
     * Setting null and then the same pair re-runs every switchMap, which requests new restaurant
     * LiveData from the use case. It also resets remoteOver, so the cached list shows again until
     * the remote list arrives. Active observers of selectedCrous briefly see null.
     */
    fun refreshCrousId() {
        val crous = _selectedCrous.value
        _selectedCrous.value = null
        _selectedCrous.value = crous
    }
}
