/*
 * Loads a Crous menu through the use case, maps it to a UI model and publishes it through LiveData
 * on the main thread. Failures go to a separate LiveData that holds an Int and String pair.
 */
package com.melvonor.crous.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.crous.domain.usecases.CrousUseCase
import com.melvonor.crous.presentation.mappers.CrousMenuDomainMapper
import com.melvonor.crous.presentation.models.CrousMenuListUi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CrousMenuViewModel(private val useCase: CrousUseCase) : ViewModel() {

    private var onCrousMenuDisposable: Disposable? = null
    private val _onCrousMenu = MutableLiveData<CrousMenuListUi>()
    private val _onCrousFail = MutableLiveData<Pair<Int, String>>()

    override fun onCleared() {
        // Disposing here stops a pending request from writing to LiveData after the ViewModel is
        // gone.
        onCrousMenuDisposable?.dispose()
        super.onCleared()
    }

    val onCrousMenu: LiveData<CrousMenuListUi>
        get() = _onCrousMenu

    val onCrousFail: LiveData<Pair<Int, String>>
        get() = _onCrousFail

    fun getCrousMenu(crousId: String, locationId: String) {
        // The subscription is kept so that onCleared can dispose it; the mapping sits upstream of
        // observeOn, so only delivery moves to the main thread.
        onCrousMenuDisposable = useCase.getCrousMenu(crousId, locationId)
            .map { CrousMenuDomainMapper.mapToUi(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Assigning value directly is allowed here because observeOn delivers on the main
                // thread.
                _onCrousMenu.value = it
            }, onError(_onCrousFail))
    }
}
