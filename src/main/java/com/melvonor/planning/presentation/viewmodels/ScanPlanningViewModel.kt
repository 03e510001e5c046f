/*
 * Drives a planning scan screen by exposing LiveData for scanned barcodes, the scan request result
 * and errors. A barcode value arrives through setBarcode, the screen calls getUrl, and the use
 * case runs on the IO scheduler with its result mapped to UI on the main thread. Errors are routed
 * into _onError, and observing them clears the stored barcode.
 */
package com.melvonor.planning.presentation.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.melvonor.core.presentation.viewmodels.onError
import com.melvonor.planning.domain.usecases.PlanningScanUseCase
import com.melvonor.planning.presentation.mappers.PlanningScanDomainMapper
import com.melvonor.planning.presentation.models.PlanningScanObjectUi
import com.melvonor.planning.presentation.models.PlanningScanUi
import com.google.mlkit.vision.barcode.common.Barcode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

internal class ScanPlanningViewModel(private val useCase: PlanningScanUseCase) : ViewModel() {
    companion object {
        private const val TAG = "ScanPlanningViewModel"
    }

    private val _onError = MutableLiveData<Pair<Int, String>>()
    /**
     * Each read of this getter builds a new mapped LiveData. Every error it delivers first resets
     * the barcode to null, so the same code can be emitted again after a failure.
     */
    val onError: LiveData<Pair<Int, String>>
        get() = _onError.map {
            resetBarcode()
            it
        }

    private val _onScanError = MutableLiveData<String>()
    val onScanError: LiveData<String>
        get() = _onScanError

    private val _onBarcodeScan = MutableLiveData<String?>()
    /**
     * distinctUntilChanged drops a repeat of the same raw value, so scanning "A" twice emits once
     * unless resetBarcode put null in between.
     */
    val onBarcodeScan: LiveData<String?>
        get() = _onBarcodeScan.distinctUntilChanged()

    private val _onUrlResponse = MutableLiveData<PlanningScanUi?>()
    val onUrlResponse: LiveData<PlanningScanUi?>
        get() = _onUrlResponse.distinctUntilChanged()

    /**
     * Both callbacks run on the main thread, which the direct value assignments need.
     */
    fun getUrl(url: String, jsonObject: PlanningScanObjectUi) {
        useCase.getScan(url, jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    _onUrlResponse.value = PlanningScanDomainMapper.mapToUi(it)
                }, {
                    // onError is a helper that takes the target LiveData and returns a handler,
                    // which is then called with the throwable.
                    onError(_onError)(it)
                })
    }

    override fun onCleared() {
        super.onCleared()
    }

    fun setBarcode(barcode: Barcode) {
        // A barcode without a raw value is ignored and leaves the last scanned value in place.
        barcode.rawValue?.let { value ->
            _onBarcodeScan.value = value
        }
    }

    fun resetBarcode() {
        _onBarcodeScan.value = null
    }
}
