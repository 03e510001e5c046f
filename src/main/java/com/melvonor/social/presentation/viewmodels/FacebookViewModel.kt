/*
 * Holds the Facebook feed screen state in a StateFlow and filters it for search queries. getData
 * checks canCall, sets loading, and subscribes to cached posts on an IO thread. When the cache
 * call ends, whether it succeeds or fails, it calls getRemote, and the remote result replaces the
 * items. setQuerySearch searches only the items already in state, so it covers whatever was loaded
 * last. onCleared disposes whichever subscriptions were started.
 */
package com.melvonor.social.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.core.utils.SearchUtils
import com.melvonor.social.domain.usecases.FacebookUseCase
import com.melvonor.social.presentation.mappers.FacebookDomainMapper
import com.melvonor.social.presentation.models.FacebookUiItem
import com.melvonor.social.presentation.models.FacebookUiState
import com.melvonor.social.presentation.models.SocialType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FacebookViewModel(private val useCase: FacebookUseCase):ViewModel() {
    companion object {
        private const val TAG = "FacebookViewModel"
    }

    private val _uiState = MutableStateFlow(FacebookUiState())
    val uiState: StateFlow<FacebookUiState>
        get() = _uiState

    /**
     * Both are lateinit, so getRemote and onCleared check isInitialized first; they stay unset if
     * getData never runs or canCall returns false.
     */
    private lateinit var cacheDisposable: Disposable
    private lateinit var remoteDisposable: Disposable

    private val searchUtils: SearchUtils = SearchUtils()

    /**
     * Written on the caller's thread and read inside the IO coroutine, so a launch for an older
     * query can tell it is stale.
     */
    @Volatile
    private var latestQuery: String = String.empty


    fun setQuerySearch(text: String = String.empty) {
        latestQuery = text
        if (text.isBlank()) {
            _uiState.update {
                it.copy(isSearchMode = false)
            }
        } else {
            // Search mapping runs off the main thread; results are applied only while this query is
            // still the latest one.
            CoroutineScope(Dispatchers.IO).launch {
                _uiState.update {
                    // Example: typing "ca" and then "cat" launches two coroutines. If the "ca" one
                    // runs after latestQuery has become "cat", it returns the state unchanged.
                    if (text != latestQuery) return@update it
                    it.copy(
                        searchItems = it.items.map { item -> item.toSearchItem(text) }
                            .ifEmpty { null }?.let { list -> containString(list, text) }
                            ?: listOf(),
                        isSearchMode = text.isNotNullOrBlank(),
                        querySearch = text
                    )
                }
            }
        }
    }

    /**
     * An item matches when its title or its content contains the query, ignoring case and accents.
     * An empty query gives an empty list.
     */
    private fun containString(cache: List<FacebookUiItem>, query: String): List<FacebookUiItem> {
        return buildList {
            if (query.isNotEmpty()) {
                addAll(cache.filter { item -> searchUtils.containsIgnoreCaseAndAccents(item.title, query) || searchUtils.containsIgnoreCaseAndAccents(item.content, query) })
            }
        }
    }



    fun getData(
        context: Context,
        config: RemoteConfigObject
    ) {
        // When canCall is false, the state is left untouched and nothing is subscribed.
        if (context.requireBaseDispatcher().canCall(config)) {
            _uiState.update { state -> state.copy(loading = true) }
            val single = useCase.getCache()
                .map { FacebookDomainMapper.mapToUi(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // Show cached items first, then refresh from remote whatever the cache outcome
            cacheDisposable = single.subscribe({
                // Only items whose type equals SocialType.FACEBOOK.value are kept.
                _uiState.update { state -> state.copy(items = it.facebookList.filter { it.type == SocialType.FACEBOOK.value }, loading = false) }
                getRemote()
            }, {
                getRemote()
            }
            )
        }
    }


    private fun getRemote() {
        // Disposing the previous remote call means repeated getData calls never leave two remote
        // subscriptions writing items.
        if (this::remoteDisposable.isInitialized) {
            remoteDisposable.dispose()
        }
        val single = useCase.getRemote()
            .map { FacebookDomainMapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        remoteDisposable = single.subscribe({
            _uiState.update { state -> state.copy(items = it.facebookList.filter { it.type == SocialType.FACEBOOK.value}, loading = false) }
        }, {
            // Only report the error when there is nothing to display
            _uiState.update { state -> if(_uiState.value.items.isEmpty()) state.copy(loading = false, dataFail = onError(it)) else state.copy(loading = false) }
        }
        )
    }

    override fun onCleared() {
        if (this::cacheDisposable.isInitialized) {
            cacheDisposable.dispose()
        }
        if (this::remoteDisposable.isInitialized) {
            remoteDisposable.dispose()
        }
        super.onCleared()
    }
}
