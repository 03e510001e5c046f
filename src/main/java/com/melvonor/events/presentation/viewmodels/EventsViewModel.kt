/*
 * Loads events through the use case, first from its cache and then from the remote source. Both
 * results are mapped to UI items and cut down to entries whose type equals EVENTS_TYPE before they
 * are published on onEvents. Each loaded list also replaces onSearchData, which the search stream
 * filters whenever setQuerySearch sets a new query. A search gives EmptySearchResultUi until a
 * load has filled onSearchData. Loading the data later does not re-run a query that was already
 * set.
 */
package com.melvonor.events.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.core.utils.SearchUtils
import com.melvonor.events.domain.usecases.EventsUseCase
import com.melvonor.events.presentation.mappers.EventsDomainMapper
import com.melvonor.events.presentation.models.EventsUiItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

class EventsViewModel (private val useCase: EventsUseCase)  : ViewModel() {
    private val searchUtils = SearchUtils()
    private val mapper = EventsDomainMapper
    private val _onEvents: MutableLiveData<List<EventsUiItem.BaseUi>> = MutableLiveData()
    private val _onEventsFail: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    private var onSearchData: MutableList<EventsUiItem.MatchSearchResultUi> = arrayListOf()

     private val querySearch = MutableLiveData<String>()
    /**
     * A null or blank query emits a LiveData that never holds a value, so observers see nothing.
     * Otherwise any matches are copied with the query attached. An empty onSearchData or no
     * matches gives the single-item list [EmptySearchResultUi].
     */
    val onEventsSearch : LiveData<List<EventsUiItem>> = querySearch.switchMap { query ->
        if (query.isNullOrBlank()){
        MutableLiveData()
    }else {
        MutableLiveData(onSearchData.takeIf { it.isNotEmpty() }?.let {
            containString(it.toMutableList(), query).map { it.copy(query = query) }
        }?.takeIf { it.isNotEmpty() } ?: listOf(EventsUiItem.EmptySearchResultUi))
    }
    }

    fun setQuerySearch(text: String = String.empty){
        querySearch.value = text
    }

    /**
     * Returns an empty list for an empty query. Otherwise it keeps the source order and matches
     * ignoring case and accents against the title or the content.
     */
    private fun containString(source: List<EventsUiItem.MatchSearchResultUi>, query: String): List<EventsUiItem.MatchSearchResultUi>{
        val onSearch = mutableListOf<EventsUiItem.MatchSearchResultUi>()
        if (query.isNotEmpty()) {
            // Keep items whose title or content contains the query string
            source.filter {
                (!it.title.isNullOrBlank() && searchUtils.containsIgnoreCaseAndAccents(it.title, query)) ||
                        (!it.content.isNullOrBlank() && searchUtils.containsIgnoreCaseAndAccents(it.content, query))
            }.forEach {
                onSearch.add(it)
            }
        }
        return onSearch
    }

    val onEvents : LiveData<List<EventsUiItem.BaseUi>> get() = _onEvents
    val onEventsFail : LiveData<Pair<Int, String>> get() = _onEventsFail
    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null

    fun getData(context: Context, config: RemoteConfigObject) {
        // Nothing loads unless canCall allows it for this config.
        if (context.requireBaseDispatcher().canCall(config))
            getCache()
    }

    fun getCache(cacheOnly: Boolean = false) {
        cacheDisposable = useCase.getCache()
            .map { mapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    val filteredCacheList = it.eventsList.filter { it.type == EVENTS_TYPE }
                    // SetOnSearchData
                    onSearchData = filteredCacheList.map { it.toMatchSearchResultUi(querySearch.value) }.toMutableList()
                    // The remote request is asynchronous, so the cached list reaches _onEvents
                    // first, and the remote result replaces it later.
                    if (!cacheOnly) getRemote()
                    _onEvents.value = filteredCacheList
                },
                {
                    // In cache-only mode a cache failure emits nothing, not even to onEventsFail.
                    if (cacheOnly) return@subscribe
                    getRemote()
                }
        )
    }

    internal fun getRemote() {
        // Disposing the previous request keeps an older response from overwriting newer data.
        remoteDisposable?.dispose()
        remoteDisposable = useCase.getRemote()
            .map { mapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { filteredRemoteList ->
                    val filteredRemoteList = filteredRemoteList.eventsList.filter { it.type == EVENTS_TYPE }
                    // SetOnSearchData
                    onSearchData = filteredRemoteList.map { it.toMatchSearchResultUi(querySearch.value) }.toMutableList()
                    _onEvents.value = filteredRemoteList
                },
                onError(_onEventsFail)
            )
    }

    override fun onCleared() {
        // Disposing both streams stops their callbacks from writing LiveData after the ViewModel
        // is cleared.
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "EventsViewModel"
        const val EVENTS_TYPE = "event"
    }
}
