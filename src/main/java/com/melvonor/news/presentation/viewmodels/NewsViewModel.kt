/*
 * Loads the news list for display and searches it locally. getData checks the dispatcher's canCall
 * for the config before reading the cache. A cache hit is published to onNews and, unless
 * cacheOnly is set, is followed by a remote load whose result replaces it. Each load rebuilds
 * onSearchData, which onNewsSearch filters whenever setQuerySearch sets a query. onCleared
 * disposes both subscriptions.
 */
package com.melvonor.news.presentation.viewmodels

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
import com.melvonor.news.domain.usecases.NewsUseCase
import com.melvonor.news.presentation.mappers.NewsDomainMapper
import com.melvonor.news.presentation.models.NewsUiItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Same shape as EventsViewModel: the cache is shown first, then the remote list; the search runs on
 * the last loaded list.
 */
class NewsViewModel(private val useCase: NewsUseCase) : ViewModel() {
    private val searchUtils = SearchUtils()
    private val mapper = NewsDomainMapper
    private val _onNews: MutableLiveData<List<NewsUiItem.BaseUi>> = MutableLiveData()
    private val _onNewsFail: MutableLiveData<Pair<Int, String>> = MutableLiveData()
    /**
     * Rebuilt by each cache or remote load. onNewsSearch reads it only when the query changes, so
     * a search already shown is not refreshed by a later load until the query is set again.
     */
    private var onSearchData: MutableList<NewsUiItem.MatchSearchResultUi> = arrayListOf()

    private val querySearch = MutableLiveData<String>()
    val onNewsSearch: LiveData<List<NewsUiItem>> = querySearch.switchMap { query ->
        if (query.isNullOrBlank()) {
            // A blank query gives a LiveData with no value, so observers get nothing.
            MutableLiveData()
        } else {
            // No match gives a single EmptySearchResultUi, the no-result row.
            MutableLiveData(onSearchData.takeIf { it.isNotEmpty() }?.let {
                containString(it, query).map { it.copy(query = query) }
            }?.takeIf { it.isNotEmpty() } ?: listOf(NewsUiItem.EmptySearchResultUi))
        }
    }

    /**
     * The default empty text is blank, so calling with no argument switches onNewsSearch to a
     * LiveData without a value, and observers receive nothing new.
     */
    fun setQuerySearch(text: String = String.empty) {
        querySearch.value = text
    }

    /**
     * A row matches when its title or its content is non-blank and contains the query; null or
     * blank fields never match.
     */
    private fun containString(source: List<NewsUiItem.MatchSearchResultUi>, query: String): List<NewsUiItem.MatchSearchResultUi> =
        source.filter {
            (!it.title.isNullOrBlank() && searchUtils.containsIgnoreCaseAndAccents(it.title, query)) ||
                    (!it.content.isNullOrBlank() && searchUtils.containsIgnoreCaseAndAccents(it.content, query))
        }

    val onNews: LiveData<List<NewsUiItem.BaseUi>> get() = _onNews
    val onNewsFail: LiveData<Pair<Int, String>> get() = _onNewsFail
    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null

    fun getData(context: Context, config: RemoteConfigObject) {
        // When canCall is false, nothing loads and neither LiveData changes.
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
                    // Search rows take the query current at load time, which may be null before
                    // any setQuerySearch.
                    onSearchData = it.newsList.map { news -> news.toMatchSearchResultUi(querySearch.value) }.toMutableList()
                    // getRemote subscribes on the io scheduler and delivers on the main thread
                    // after this callback returns, so the cached list reaches onNews before the
                    // remote one.
                    if (!cacheOnly) getRemote()
                    _onNews.value = it.newsList
                },
                {
                    // Without a cache, a normal load goes on to the remote source.
                    if (cacheOnly) return@subscribe
                    getRemote()
                }
            )
    }

    private fun getRemote() {
        // Disposing the previous remote subscription keeps an older response from landing after a
        // newer request has started.
        remoteDisposable?.dispose()
        remoteDisposable = useCase.getRemote()
            .map { mapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    onSearchData = it.newsList.map { news -> news.toMatchSearchResultUi(querySearch.value) }.toMutableList()
                    _onNews.value = it.newsList
                },
                onError(_onNewsFail)
            )
    }

    override fun onCleared() {
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }
}
