/*
 * Loads a list of map plans for the UI, first from the cache and then from the remote source, and
 * exposes it together with a selected plan and a text search over it. getData subscribes to the
 * use case's cache. On success or failure, and unless cacheOnly is set, getRemote follows, and its
 * result replaces the list. Both paths set the displayed plan when exactly one plan arrives. The
 * search reads the current list when updateQuery changes querySearch, so the list must be loaded
 * before a query is typed for results to appear.
 */
package com.melvonor.appschomap.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.melvonor.appschomap.domain.usecases.MelvonorMapUseCase
import com.melvonor.appschomap.presentation.mappers.MelvonorMapDomainMapper
import com.melvonor.appschomap.presentation.mappers.MelvonorMapUiMapper
import com.melvonor.appschomap.presentation.models.MelvonorMapSearchUi
import com.melvonor.appschomap.presentation.models.MelvonorMapUi
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.core.utils.SearchUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MelvonorMapViewModel(
    private val useCase: MelvonorMapUseCase,
) : ViewModel() {

    /**
     * Held only for callers through saveTmpItem and getTmpItem; no other method here reads it.
     */
    private var tmpItem: MelvonorMapUi? = null

    private val searchUtils = SearchUtils()

    private val _onMelvonorMap = MutableLiveData<List<MelvonorMapUi>>()
    val onMelvonorMap: LiveData<List<MelvonorMapUi>> = _onMelvonorMap

    private val _onMelvonorMapFail =
        MutableLiveData<Pair<Int, String>>()
    val onMelvonorMapFail: LiveData<Pair<Int, String>> = _onMelvonorMapFail

    private val _displayedPlan = MutableLiveData<MelvonorMapUi>()
    /**
     * Each read of this property builds a new distinctUntilChanged LiveData, so an observer should
     * keep the instance it got rather than reading the property again.
     */
    val displayedPlan: LiveData<MelvonorMapUi>
        get() = _displayedPlan.distinctUntilChanged()

    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null

    private val _querySearch = MutableLiveData<String>(String.empty)
    val querySearch: LiveData<String> = _querySearch

    fun isQuerySearchNotEmpty(): Boolean {
        // The elvis operator binds before the comparison, so a null query counts as length 0 and
        // this returns false.
        return querySearch.value?.length ?: 0 > 0
    }

    /**
     * Derived only from querySearch, so the results are recomputed when the query changes, not
     * when onMelvonorMap changes; fakeRefreshData re-emits the list but does not re-run this
     * mapping.
     */
    val onSearch: LiveData<List<MelvonorMapSearchUi>> = querySearch.map { query ->
        if (query.isBlank()) {
            // A blank query lists every top-level plan without walking sub-locations, unlike the
            // non-blank path.
            onMelvonorMap.value?.map {
                MelvonorMapUiMapper.mapToSearchUi(it)
            } ?: emptyList<MelvonorMapSearchUi>()
        } else {
            // A null or empty list yields an empty result instead of running the search.
            onMelvonorMap.value?.takeIf { it.isNotEmpty() }?.let { networks ->
                containString(networks, query).map { network ->
                    MelvonorMapUiMapper.mapToSearchUi(network, query)
                }
            } ?: emptyList()
        }
    }

    fun containString(
        cache: List<MelvonorMapUi>,
        query: String,
        searchInDescription: Boolean = true
    ): List<MelvonorMapUi> = buildList<MelvonorMapUi> {
        // Results are parent matches first, then matches found in sub-locations, depth first, so a
        // parent and its child can both be returned. For example, a plan "Hall" with the
        // sub-location "Room 2" and the query "room" returns only "Room 2".
        if (query.isNotEmpty()) {
            addAll(cache.filter {
                if (searchInDescription) {
                    searchUtils.containsIgnoreCaseAndAccents(
                        it.title,
                        query
                    ) || searchUtils.containsIgnoreCaseAndAccents(
                        it.description,
                        query
                    )
                } else {
                    searchUtils.containsIgnoreCaseAndAccents(it.title, query)
                }
            })
            // Recherche aussi dans les sous-emplacements
            cache.filter { it.subLocations.isNotEmpty() }.forEach {
                // The nested call omits searchInDescription, so it takes the default true at every
                // deeper level.
                addAll(containString(it.subLocations, query))
            }
        }
    }

    fun selectDisplayedPlan(item: MelvonorMapUi?) {
        _displayedPlan.value = item
    }

    fun resetOnMelvonorMap() {
        // After this, onSearch yields empty lists until data is loaded again and the query
        // changes.
        this._onMelvonorMap.value = null
    }

    fun fakeRefreshData() {
        // On réémet la valeur du livedata pour forcer la mise à jour des observateurs
        this._onMelvonorMap.value = onMelvonorMap.value
        // Unlike the load paths, this clears the selection to null when the list does not have
        // exactly one item.
        this._displayedPlan.value = onMelvonorMap.value?.takeIf { it.size == 1 }?.first()
    }

    fun updateQuery(query: String = String.empty) {
        this._querySearch.value = query
    }

    fun getData(
        context: Context,
        config: RemoteConfigObject,
        cacheOnly: Boolean = false,
    ) {
        // When canCall rejects the config, nothing is loaded and no failure is posted.
        if (context.requireBaseDispatcher().canCall(config)) {
            cacheDisposable = useCase.getCache()
                .map {
                    MelvonorMapDomainMapper.mapToUi(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        _onMelvonorMap.value = it
                        // A list of size 1 selects its only item; any other size keeps the
                        // selection.
                        it.singleOrNull()?.let { _displayedPlan.value = it }

                        if (!cacheOnly) {
                            getRemote()
                        }
                    },
                    {
                        // A cache failure has no effect beyond falling through to the remote load.
                        if (!cacheOnly) {
                            getRemote()
                        }
                    },
                )
        }
    }

    private fun getRemote() {
        remoteDisposable = useCase.getRemote()
            .map {
                MelvonorMapDomainMapper.mapToUi(it)
            }
            .doAfterSuccess {
                // Ends the cache subscription once the remote load has succeeded.
                cacheDisposable!!.dispose()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Remote data replaces whatever the cache emitted; remote errors go to
                    // onMelvonorMapFail through onError.
                    _onMelvonorMap.value = it
                    it.singleOrNull()?.let { _displayedPlan.value = it }
                },
                onError(_onMelvonorMapFail),
            )
    }

    fun saveTmpItem(item: MelvonorMapUi? = null) {
        tmpItem = item
    }

    fun getTmpItem() = tmpItem

    override fun onCleared() {
        // Disposing both subscriptions stops pending callbacks from writing to LiveData after the
        // ViewModel is cleared.
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }

}
