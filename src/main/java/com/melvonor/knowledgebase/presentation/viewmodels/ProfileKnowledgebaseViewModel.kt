/*
 * Loads the profile knowledgebase list and publishes it to observers through LiveData. getData
 * fetches from the use case on an IO thread, maps the domain data to UI models, and delivers the
 * result on the main thread. On success the list is written to onDataSuccess, and failures go to
 * the handler that onError builds around onDataFail.
 */
package com.melvonor.knowledgebase.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.knowledgebase.domain.usecases.ProfileKnowledgebaseUseCase
import com.melvonor.knowledgebase.presentation.mappers.ProfileKnowledgebaseDomainMapper
import com.melvonor.knowledgebase.presentation.models.ProfileKnowledgebaseUi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileKnowledgebaseViewModel (private val useCase: ProfileKnowledgebaseUseCase) :
    ViewModel() {

    /**
     * Holds the subscription from the latest getData call, and each call replaces it.
     */
    private var remoteDisposable: Disposable? = null
    private val onDataSuccess = MutableLiveData<List<ProfileKnowledgebaseUi>>()
    val onProfileKnowledgebase: LiveData<List<ProfileKnowledgebaseUi>> get() = onDataSuccess
    private val onDataFail = MutableLiveData<Pair<Int, String>>()
    val onProfileKnowledgebaseFail: LiveData<Pair<Int, String>> get() = onDataFail

    fun getData() {

        remoteDisposable = useCase.getRemote()
            .map { data -> ProfileKnowledgebaseDomainMapper.mapToUi(data) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                onDataSuccess.value = data
            }, onError(onDataFail))
    }


}
