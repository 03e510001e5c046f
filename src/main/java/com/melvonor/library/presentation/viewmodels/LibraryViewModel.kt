/*
 * Loads a library list for loans and for holds by showing cached data first and then remote data,
 * and sends loan renewal requests. Each RxJava chain maps domain results to UI models, runs on the
 * io scheduler and delivers on the main thread into private LiveData that is exposed read-only.
 * The remote load for a section is started only from that section's cache callback, after a
 * canCall gate passes. Each subscription is kept in a lateinit Disposable, and onCleared disposes
 * whichever ones were assigned.
 */
package com.melvonor.library.presentation.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.extensions.canCall
import com.melvonor.core.extensions.requireBaseDispatcher
import com.melvonor.core.presentation.viewmodels.SingleLiveEvent
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.library.domain.usecases.LibraryUseCase
import com.melvonor.library.presentation.mappers.LibraryDomainMapper
import com.melvonor.library.presentation.mappers.LibraryRenewDomainMapper
import com.melvonor.library.presentation.models.LibraryListUi
import com.melvonor.library.presentation.models.RenewableUiObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class LibraryViewModel(private val useCase: LibraryUseCase) : ViewModel() {
    /**
     * These stay unassigned until their load or renew method runs, which is why onCleared checks
     * isInitialized before disposing them.
     */
    private lateinit var cacheDisposableLoans: Disposable
    private lateinit var remoteDisposableLoans: Disposable
    private lateinit var remoteDisposableRenewLoans: Disposable

    private val onDataSuccessLoans = MutableLiveData<LibraryListUi>()
    val onLibrarysLoans: LiveData<LibraryListUi>
        get() = onDataSuccessLoans
    private val onDataFailLoans = MutableLiveData<Pair<Int,String>>()
    val onLibraryFailLoans: LiveData<Pair<Int,String>>
        get() = onDataFailLoans

    /**
     * Renew outcomes use SingleLiveEvent, while the list results use plain MutableLiveData.
     */
    private val onDataSuccessRenewLoans = SingleLiveEvent<RenewableUiObject>()
    val onLibrarysRenewLoans: SingleLiveEvent<RenewableUiObject>
        get() = onDataSuccessRenewLoans
    private val onDataFailRenewLoans = SingleLiveEvent<Pair<Int,String>>()

    val onLibraryFailRenewLoans: SingleLiveEvent<Pair<Int,String>>
        get() = onDataFailRenewLoans

    private lateinit var cacheDisposableHolds: Disposable
    private lateinit var remoteDisposableHolds: Disposable


    private val onDataSuccessHolds = MutableLiveData<LibraryListUi>()
    val onLibrarysHolds: LiveData<LibraryListUi>
        get() = onDataSuccessHolds
    private val onDataFailHolds = MutableLiveData<Pair<Int,String>>()
    val onLibraryFailHolds: LiveData<Pair<Int,String>>
        get() = onDataFailHolds

    private val mapper = LibraryDomainMapper
    private val mapperRenew = LibraryRenewDomainMapper

    //region GET Loans possibilities
    fun getDataLoans(context: Context, config: RemoteConfigObject) {
        // If canCall rejects the config, nothing is loaded and no success or failure value is
        // emitted.
        if (context.requireBaseDispatcher().canCall(config)) {
            cacheDisposableLoans = useCase.getCache()
                .map { mapper.mapToUi(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onDataSuccessLoans.value = it
                        // The remote fetch starts only after cached data has been posted, so the
                        // screen shows the cache first and the remote result then overwrites the
                        // same LiveData.
                        getDataLoansRemote()
                    },
                    {
                        // A cache failure is ignored rather than reported, and the remote fetch
                        // still runs.
                        getDataLoansRemote()
                    }
                )
        }
    }

    fun getDataLoansRemote() {
        // Disposing the previous remote subscription before replacing the field keeps repeated
        // calls from leaving an older request running that could post its result later.
        if (::remoteDisposableLoans.isInitialized) {
            remoteDisposableLoans.dispose()
        }
        remoteDisposableLoans = useCase.getRemote()
            .map { mapper.mapToUi(it) }
            .doAfterSuccess {
                // After the remote value succeeds, the cache subscription is disposed.
                cacheDisposableLoans.dispose()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDataSuccessLoans.value = it },
                onError(onDataFailLoans)
            )
    }
    //endregion

    //region POST to renew possible Loans
    fun getRenew(id:String) {
        remoteDisposableRenewLoans = useCase.postRenew(id)
            .map { mapperRenew.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {onDataSuccessRenewLoans.value = it},
                {onDataFailRenewLoans.value = onError(it)}
            )
    }
    //endregion

    //region GET HOLDS possibilities
    fun getDataHolds(context: Context, config: RemoteConfigObject) {
        // This uses the same gate and the same getCache call as the loans path, but writes only to
        // the holds LiveData.
        if (context.requireBaseDispatcher().canCall(config)) {
            cacheDisposableHolds = useCase.getCache()
                .map { mapper.mapToUi(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onDataSuccessHolds.value = it
                        getDataHoldsRemote()
                    },
                    {
                        getDataHoldsRemote()
                    }
                )
        }
    }

    /**
     * Unlike getDataLoansRemote, this is private, so a holds refresh always starts from
     * getDataHolds.
     */
    private fun getDataHoldsRemote() {
        if (::remoteDisposableHolds.isInitialized) {
            remoteDisposableHolds.dispose()
        }
        remoteDisposableHolds = useCase.getRemote()
            .map { mapper.mapToUi(it) }
            .doAfterSuccess {
                cacheDisposableHolds.dispose()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDataSuccessHolds.value = it },
                onError(onDataFailHolds)
            )
    }
    //endregion

    //region ON CLEARED
    override fun onCleared() {
        // Reading a lateinit property before it is assigned throws
        // UninitializedPropertyAccessException. Each isInitialized check covers a flow that never
        // started, for example when canCall returned false.
        if (::cacheDisposableLoans.isInitialized) {
            cacheDisposableLoans.dispose()
        }
        if (::remoteDisposableLoans.isInitialized) {
            remoteDisposableLoans.dispose()
        }
        if (::remoteDisposableRenewLoans.isInitialized) {
            remoteDisposableRenewLoans.dispose()
        }

        if (::cacheDisposableHolds.isInitialized) {
            cacheDisposableHolds.dispose()
        }
        if (::remoteDisposableHolds.isInitialized) {
            remoteDisposableHolds.dispose()
        }
        // super.onCleared runs only after all subscriptions that were started have been disposed.
        super.onCleared()
    }
    //endregion
}
