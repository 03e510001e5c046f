/*
 * Loads one screen's data in two steps and exposes it as LiveData. getData first reads the use
 * case's cache, maps it to UI form on an IO thread and delivers it on the main thread. It then
 * always requests remote data, whether the cache read succeeded or failed. Remote results replace
 * cached ones, and a remote failure posts an error pair instead.
 */
package com.melvonor.core.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.domain.usecase.BaseUseCase
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.mappers.DomainMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseViewModel <T, E> (
    private val useCase: BaseUseCase<T>,
    private val mapper: DomainMapper<T, E>
): ViewModel() {


    protected val onDataSuccess = MutableLiveData<E>()

    /**
     * True while onDataSuccess holds cached data, and false once remote data arrives.
     */
    protected val isCacheData = MutableLiveData<Boolean>()

    /**
     * Holds the HTTP status code, or -1 for non-HTTP errors, paired with the error message.
     */
    protected val onDataFail = MutableLiveData<Pair<Int, String>>()


    private var cacheDisposable: Disposable? = null
    private var remoteDisposable: Disposable? = null


    /** Get data and save it in the viewModel */
    fun getData(context: Context, config: RemoteConfigObject) {
        // Nothing loads unless the dispatcher allows this config.
        if (context.requireBaseDispatcher().canCall(config)) {
            cacheDisposable = generateCacheObservable()
                .subscribe(
                    {
                        onDataSuccess.value = it
                        isCacheData.value = true
                        getRemote()
                    },
                    {
                        // A failed cache read is ignored, and the remote load still runs.
                        getRemote()
                    }
                )
        }
    }

    private fun generateCacheObservable(): Single<E> = useCase.getCache()
        .map {
            mapper.mapToUi(it)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())


    private fun getRemote() {
        remoteDisposable = generateRemoteObservable()
            .subscribe(
                {
                    onDataSuccess.value = it
                    isCacheData.value = false
                },
                onError(onDataFail)
            )
    }

    private fun generateRemoteObservable(): Single<E> = useCase.getRemote()
        .map {
            mapper.mapToUi(it)
        }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Stops pending loads so their callbacks don't post to LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        cacheDisposable?.dispose()
        remoteDisposable?.dispose()
        super.onCleared()
    }
}
