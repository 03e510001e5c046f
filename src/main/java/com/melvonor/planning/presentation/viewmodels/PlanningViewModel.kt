/*
 * getData can emit up to two planning values, first the cached one and then the remote one.
 * getGroups emits one groups value, and setUserSelectedGroup stores a selection and then calls
 * getData. Every Rx chain runs on the io scheduler, delivers on the main thread, and is held in
 * disposables until onCleared.
 */
package com.melvonor.planning.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.melvonor.core.presentation.viewmodels.SingleLiveEvent
import com.melvonor.planning.domain.models.PlanningList
import com.melvonor.planning.domain.usecases.PlanningUseCase
import com.melvonor.planning.presentation.mappers.PlanningDomainMapper
import com.melvonor.planning.presentation.mappers.PlanningGroupsDomainMapper
import com.melvonor.planning.presentation.models.PlanningGroupsUi
import com.melvonor.planning.presentation.models.PlanningListUiItem
import com.melvonor.planning.presentation.worker.PlanningWorkerUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * Loads the planning (cache first, then the back end), the groups the user can follow, and the
 * uids of the courses the user already checked in to. A fresh remote planning is compared with
 * the cached one by the worker helper, which notifies the changes and sets the alarms.
 */
class PlanningViewModel(
    private val useCase: PlanningUseCase,
    val nbDays: Int,
    private val isPastEventAllowed: Boolean,
    private val worker: PlanningWorkerUtils
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /**
     * Read only when planning is mapped, so a change to the uids alone does not re-map a planning
     * already shown.
     */
    val uids: LiveData<List<Pair<String, Boolean>>> = useCase.getEdusignRegisterUid()

    /**
     * Holds the domain planning; the mapped planning below is recomputed only when this value
     * changes, using uids.value at that moment, or an empty list if uids is not loaded yet.
     */
    private val _planning = MutableLiveData<PlanningList>()

    /**
     * The planning mapped with the registered uids; past courses are dropped unless allowed.
     */
    val planning: LiveData<PlanningListUiItem> = _planning.map { list ->
        PlanningDomainMapper.mapToUi(list, uids.value ?: emptyList()).let { ui ->
            if (isPastEventAllowed) ui else ui.copy(planningList = ui.planningList.filterNot { it.isInThePast })
        }
    }

    private val _onError = MutableLiveData<Throwable>()
    val onError: LiveData<Throwable> get() = _onError

    private val _groups = SingleLiveEvent<PlanningGroupsUi>()
    val groups: SingleLiveEvent<PlanningGroupsUi> get() = _groups

    /**
     * A cache error turns into an empty list. A non-empty cache is posted at once from the io
     * thread, and then the remote planning replaces it on the main thread. With an empty cache
     * nothing shows until the remote answers, and a remote failure reaches onError while leaving
     * any cached value in place.
     */
    fun getData() {
        disposables.add(
            useCase.getCache()
                .onErrorReturn { PlanningList("", mutableListOf()) }
                .flatMap { cached ->
                    if (cached.planningList.isNotEmpty()) _planning.postValue(cached)
                    // The worker compares old and new only when the cache had courses, so a first
                    // load with an empty cache runs no comparison.
                    useCase.getRemote().doOnSuccess { remote ->
                        if (cached.planningList.isNotEmpty()) worker.notifyPlanningChange(cached, remote)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _planning.value = it }, { _onError.value = it })
        )
    }

    /**
     * Falls back to the cached groups when the remote call fails, and checks each group whose id
     * is in the stored selection: with groups A, B and C and A stored as selected, only A comes
     * back checked.
     */
    fun getGroups() {
        disposables.add(
            useCase.getPlanningGroupsRemote()
                .onErrorResumeNext(useCase.getPlanningGroupsCache())
                .map { all ->
                    val selected = useCase.getUserSelectedGroup().planningGroupsItems.map { it.id }
                    PlanningGroupsDomainMapper.mapToUi(all).also { ui ->
                        ui.items.forEach { it.checked = it.id in selected }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ _groups.value = it }, { _onError.value = it })
        )
    }

    /**
     * Stores the checked groups and reloads the planning for them.
     */
    fun setUserSelectedGroup(groups: PlanningGroupsUi) {
        // Only checked items are stored, so a dialog with nothing checked stores an empty
        // selection.
        useCase.setUserSelectedGroup(
            PlanningGroupsDomainMapper.mapFromUi(groups.copy(items = groups.items.filter { it.checked }))
        )
        getData()
    }

    fun addEdusignRegisterUid(uid: String) = useCase.addEdusignRegisterUid(uid)

    override fun onCleared() {
        // Disposes any request still running so that it no longer posts to this ViewModel.
        disposables.clear()
        super.onCleared()
    }
}
