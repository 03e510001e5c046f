/*
 * Holds the YouTube list screen state in a StateFlow and fills it in two steps. getData, when the
 * dispatcher check allows it for the given config, loads cached items and then remote ones; each
 * result is filtered to YouTube-type items and replaces the list. setQuerySearch filters the
 * current items by title or content, ignoring case and accents, into a separate search list, while
 * a generation counter drops stale searches. Both RxJava subscriptions are kept so onCleared can
 * dispose them.
 */
package com.melvonor.social.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.empty
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.core.utils.SearchUtils
import com.melvonor.social.domain.usecases.YoutubeUseCase
import com.melvonor.social.presentation.mappers.YoutubeDomainMapper
import com.melvonor.social.presentation.models.SocialType
import com.melvonor.social.presentation.models.YoutubeUiItem
import com.melvonor.social.presentation.models.YoutubeUiState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class YoutubeViewModel(private val useCase: YoutubeUseCase) : ViewModel() {

    companion object {
        private const val TAG = "YoutubeViewModel"
    }

    private val _uiState = MutableStateFlow(YoutubeUiState())
    val uiState: StateFlow<YoutubeUiState> = _uiState

    private val searchUtils: SearchUtils = SearchUtils()

    /**
     * Bumped on every setQuerySearch call. A background search writes only if no later call has
     * bumped it, so typing "ab" then "abc" quickly cannot let the "ab" result overwrite the "abc"
     * one.
     */
    private val searchGeneration = AtomicInteger()

    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null

    fun setQuerySearch(text: String = String.empty) {
        val generation = searchGeneration.incrementAndGet()
        // Blank text only switches search off; searchItems and query keep their last values.
        if (text.isBlank()) {
            _uiState.update { it.copy(isSearchActive = false) }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                _uiState.update { state ->
                    if (generation != searchGeneration.get()) return@update state
                    state.copy(
                        searchItems = state.items.map {
                            it.toSearchItem(text)
                        }.run {
                            // An empty item list gives null here, which the elvis below turns into
                            // an empty search list.
                            if (this.isNotEmpty()) this.containString(query = text) else null
                        } ?: emptyList(),
                        isSearchActive = text.isNotNullOrBlank(),
                        query = text
                    )
                }
            }
        }
    }

    private fun List<YoutubeUiItem>.containString(query: String): List<YoutubeUiItem> {
        return ArrayList<YoutubeUiItem>().apply {
            // An empty query yields an empty result rather than every item.
            if (query.isNotEmpty()) {
                this@containString.forEach {
                    // An item matches if the query appears in its title or its content.
                    if (searchUtils.containsIgnoreCaseAndAccents(it.title, query) ||
                        searchUtils.containsIgnoreCaseAndAccents(it.content, query)
                    ) {
                        add(it)
                    }
                }
            }
        }
    }

    fun getData(context: Context, config: RemoteConfigObject) {
        // When canCall is false nothing loads and isLoading is left unchanged.
        if (context.requireBaseDispatcher().canCall(config)) {
            _uiState.update { it.copy(isLoading = true) }

            useCase.getCache()
                .map { YoutubeDomainMapper.mapToUi(it) }
                .run { this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
                .subscribe({
                    _uiState.update { state ->
                        state.copy(
                            items = it.youtubeList.filter { item -> item.type == SocialType.YOUTUBE.value },
                            isLoading = false
                        )
                    }
                    // The remote load runs after the cache either way: on success here, and on a
                    // cache error through the second handler.
                    getRemote()
                }, { getRemote() })
                .run { cacheDisposable = this }
        }
    }

    private fun getRemote() {
        // Drops any earlier remote subscription, so repeated loads do not leave two requests both
        // writing items.
        remoteDisposable?.dispose()

        useCase.getRemote()
            .map { YoutubeDomainMapper.mapToUi(it) }
            .run { this.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
            .subscribe({
                _uiState.update { state ->
                    state.copy(
                        items = it.youtubeList.filter { item -> item.type == SocialType.YOUTUBE.value },
                        isLoading = false
                    )
                }
            }, { throwable ->
                // The error is only shown when there are no items to display
                _uiState.update {
                    // An error appears only when the list is empty. For example, if the cache gave
                    // three items and the remote load then fails, those items stay and only
                    // loading is cleared.
                    if (_uiState.value.items.isEmpty())
                        _uiState.value.copy(isLoading = false, error = onError(throwable))
                    else _uiState.value.copy(isLoading = false)
                }
            })
            .run { remoteDisposable = this }
    }

    override fun onCleared() {
        // Disposing both subscriptions stops late results from updating the state of a cleared
        // ViewModel.
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }
}
