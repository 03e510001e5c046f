/*
 * Loads knowledgebase content from cache and then from remote, maps it to UI items and exposes it
 * as LiveData, along with a text search over it. Each successful load feeds onDataSuccess, and
 * onKnowledgebase filters that by visibility while rebuilding the flattened search index
 * onSearchData. Queries set through setQuerySearch are matched against that index by
 * onKnowledgebaseSearch.
 */
package com.melvonor.knowledgebase.presentation.viewmodels

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.core.utils.SearchUtils
import com.melvonor.knowledgebase.domain.usecases.KnowledgebaseUseCase
import com.melvonor.knowledgebase.presentation.mappers.KnowledgebaseDomainMapper
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.tools.FilterUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class KnowledgebaseViewModel(private val useCase: KnowledgebaseUseCase,
                             private val isLogged: Boolean) : ViewModel() {
    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null
    private val searchUtils = SearchUtils()
    private val onDataSuccess = MutableLiveData<List<KnowledgebaseUiItem.BaseUi>>()
    private val onDataFail = MutableLiveData<Pair<Int, String>>()
    private val mapper = KnowledgebaseDomainMapper

    /**
     * LiveData.map runs this only while onKnowledgebase has an active observer, so onSearchData
     * stays empty or stale unless the list is being observed.
     */
    val onKnowledgebase: LiveData<List<KnowledgebaseUiItem.BaseUi>> = onDataSuccess.map {
        val filteredData = FilterUtils().filterVisibilityCategories(it, isLogged, 0)
        // Flattened search index built from the first category, without the category itself
        onSearchData = listOf(filteredData.firstOrNull())
            .toMutableList()
            .mapNotNull { (it as KnowledgebaseUiItem.ContentComparatorUi?)?.toMatchSearchResultUi() }
            .flatten()
            .apply { if (isNotEmpty()) removeAt(0) }
        FilterUtils().filterCategories(filteredData)
    }

    private var onSearchData = ArrayList<KnowledgebaseUiItem.MatchSearchResultUi>()
    private val querySearch = MutableLiveData<String>()
    val onKnowledgebaseSearch: LiveData<List<KnowledgebaseUiItem>> = querySearch.switchMap { query ->
        if (query.isNullOrBlank()) {
            MutableLiveData<List<KnowledgebaseUiItem>>()
        } else {
            MutableLiveData<List<KnowledgebaseUiItem>>(
                ((if (onSearchData.isNullOrEmpty()) {
                    null
                } else { onSearchData })
                ?.apply { FilterUtils().filterCategories(this) } ?: mutableListOf<KnowledgebaseUiItem.MatchSearchResultUi>())
                    .containString(query)
                    .map {
                        it.copy(
                            query = query
                        )
                    }
                    .ifEmpty {
                        listOf(
                            KnowledgebaseUiItem.EmptySearchResultUi(-1)
                        )
                    }
            )
        }
    }

    val onKnowledgebaseFail: LiveData<Pair<Int, String>>
        get() = onDataFail

    /**
     * Does nothing unless canCall allows it for config. Otherwise the cache is read on the io
     * scheduler and results are delivered on the main thread.
     */
    fun getData(context: Context, config: RemoteConfigObject) {
        if (context.requireBaseDispatcher().canCall(config)) {
            cacheDisposable = useCase.getCache()
                .map {
                    mapper.mapToUi(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        onDataSuccess.value = data
                        // The remote fetch starts whether the cache emits or fails, so cached data
                        // can show first and is then replaced when the remote data arrives. A
                        // cache error is never reported.
                        getRemote()
                    }, {
                        getRemote()
                    }
                )
        }
    }


    fun getRemote() {
        // Disposing the previous request means only the latest remote call can post to
        // onDataSuccess. Remote errors go through onError into onDataFail.
        remoteDisposable?.dispose()
        remoteDisposable = useCase.getRemote()
            .map {
                mapper.mapToUi(it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { data ->
                    onDataSuccess.value = data
                }, onError(onDataFail)
            )
    }

    /**
     * Disposing both subscriptions stops callbacks from writing to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }

    /**
     * Walks the tree depth-first, skipping null entries and listing each kept item before its kept
     * descendants. An item is kept when its visibility is all, public, tags or profiles, and
     * private items are also kept when isLogged is true. For example, a private item is dropped
     * for a guest, but its public subcategories are still collected, because the recursion runs
     * whatever the parent's visibility.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : KnowledgebaseUiItem.ContentComparatorUi> Collection<T>.flatten(
        parent: Int? = null
    ): ArrayList<T> {
        val result: ArrayList<T> = ArrayList()
        this
            .filterNotNull()
            .let { _list ->
                _list.forEach { item ->
                    if ((isLogged && listOf("all","private", "tags", "profiles").contains(item.visibility))
                        ||
                        listOf("all","public", "tags", "profiles").contains(item.visibility)
                    ) {
                        result.add(item)
                    }
                    // The cast to T is unchecked, so subcategory types are not verified at runtime
                    // here.
                    item.subcategories
                        ?.map { it as T }
                        ?.flatten(
                        item.id
                    )?.let {
                        if (it.isNotEmpty()) {
                            result.addAll(it)
                        }
                    }
                }
            }

        return result
    }

    /**
     * Keeps, in their original order, the items whose first translation has a title or content
     * containing the query, ignoring case and accents. An empty query returns every item.
     */
    private fun <T : KnowledgebaseUiItem.ContentComparatorUi> List<T>.containString(query: String): List<T> {
        val queryList = ArrayList<T>()
        if (query.isNotEmpty()) {
            val filteredResults = mutableListOf<T>()
            for (item in this) {
                val type = item.translations.firstOrNull()?.title ?: ""
                if (searchUtils.containsIgnoreCaseAndAccents(type, query)
                    ||
                    searchUtils.containsIgnoreCaseAndAccents(
                        item.translations.firstOrNull()?.content ?: continue,
                        query
                    )) {
                    filteredResults.add(item)
                }
            }
            for (item in filteredResults) {
                queryList.add(item)
            }
        } else {
            // Simply adds all elements since query is empty
            queryList.addAll(this)
        }
        return queryList
    }

    fun setQuerySearch(text: String = "") {
        querySearch.value = text
    }
}
