/*
 * Exposes two streams for the quick-access screen: a directory list and a quick-access UI state.
 * The directory list comes from a LiveData that is turned into a flow, mapped to UI models and
 * shared only while collected. Quick-access loading runs only when the base dispatcher allows it
 * for the given config: it reads the cache first, then always fetches remote data. Both Rx chains
 * do their work on the IO scheduler and deliver results on the main thread, where the state is
 * updated.
 */
package com.melvonor.quickaccessdirectory.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.quickaccessdirectory.domain.usecases.DirectoryUseCase
import com.melvonor.quickaccessdirectory.domain.usecases.QuickAccessUseCase
import com.melvonor.quickaccessdirectory.presentation.mappers.DirectoryDomainMapper
import com.melvonor.quickaccessdirectory.presentation.mappers.QuickAccessDomainMapper
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi
import com.melvonor.quickaccessdirectory.presentation.models.uistates.QuickAccessUiState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import retrofit2.HttpException

class QuickAccessDirectoryViewModel(
    private val quickAccessUseCase: QuickAccessUseCase,
    directoryUseCase: DirectoryUseCase
) : ViewModel() {

    /**
     * The list is empty until the first emission, and WhileSubscribed() with no timeout stops the
     * upstream as soon as the last collector leaves.
     */
    val directoryBookmark: StateFlow<List<DirectoryUi>> = directoryUseCase.getDirectory()
        .asFlow()
        .map { DirectoryDomainMapper.mapToUi(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    private val _quickAccessUiState: MutableStateFlow<QuickAccessUiState> =
        MutableStateFlow(QuickAccessUiState())
    val quickAccessUiState: StateFlow<QuickAccessUiState> = _quickAccessUiState

    /**
     * Kept so the running requests can be referenced, and the remote one cancelled, after
     * subscribing.
     */
    private var quickAccessCacheDisposable: Disposable? = null
    private var quickAccessRemoteDisposable: Disposable? = null

    fun getQuickAccess(context: Context, config: RemoteConfigObject) {
        // When canCall returns false, nothing is loaded and the state stays unchanged.
        if (context.requireBaseDispatcher().canCall(config)) {
            val getQuickAccess: Single<List<QuickAccessUi>> = quickAccessUseCase.getCache()
                .map { QuickAccessDomainMapper.mapToUi(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            // Cached data is shown first, then the remote data is fetched whatever the cache result
            quickAccessCacheDisposable = getQuickAccess.subscribe({ list ->
                _quickAccessUiState.update { it.copy(quickAccess = list, isLoading = false) }
                getRemote()
            }, {
                // A cache failure is not reported, and isLoading keeps its old value; only the
                // remote call can set an error.
                getRemote()
            })
        }
    }

    private fun getRemote() {
        // Cancelling the previous remote request means an older response cannot overwrite the
        // result of a newer call.
        quickAccessRemoteDisposable?.dispose()

        val getQuickAccess: Single<List<QuickAccessUi>> = quickAccessUseCase.getRemote()
            .map { QuickAccessDomainMapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        quickAccessRemoteDisposable = getQuickAccess.subscribe({ list ->
            _quickAccessUiState.update { it.copy(quickAccess = list, isLoading = false) }
        }, this::onQuickAccessDataFail)
    }

    private fun onQuickAccessDataFail(throwable: Throwable) {
        // For example, an HTTP 404 gives (404, message); any other failure gives -1. A null
        // message becomes the string "null".
        val code = if (throwable is HttpException) {
            throwable.code()
        } else {
            -1
        }
        // Only error is replaced, so any list already shown stays and isLoading is left as it was.
        _quickAccessUiState.value = _quickAccessUiState.value.copy(
            error = code to throwable.message.toString()
        )
    }
}
