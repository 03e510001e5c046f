/*
 * Drives a directory search screen, keeping its list and loading flag in one StateFlow that a
 * remote search, a local filter or a preloaded list can each overwrite. Remote searches run on an
 * RxJava IO thread and report back on the main thread, where results update the state and failures
 * are pushed into a LiveData. That LiveData is turned into a flow whose values the use case parses
 * into UI error models. Bookmark checks, saves and deletes go straight to the use case after
 * mapping between UI and domain models, and a contact-insert Intent can be built from one entry.
 */
package com.melvonor.quickaccessdirectory.presentation.viewmodels

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import com.melvonor.quickaccessdirectory.domain.usecases.DirectoryUseCase
import com.melvonor.quickaccessdirectory.presentation.mappers.DirectoryDomainMapper
import com.melvonor.quickaccessdirectory.presentation.mappers.DirectoryErrorDomainMapper
import com.melvonor.quickaccessdirectory.presentation.mappers.ReverseDirectoryDomainMapper
import com.melvonor.quickaccessdirectory.presentation.models.DirectoryUi
import com.melvonor.quickaccessdirectory.presentation.models.uistates.DirectorySearchUiState
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

class DirectoryViewModel(private val directoryUseCase: DirectoryUseCase) : ViewModel() {

    /**
     * Single source of the screen's list and loading flag; every update goes through update so
     * each change is a copy of the current state.
     */
    private val _uiState = MutableStateFlow(DirectorySearchUiState())
    val uiState: StateFlow<DirectorySearchUiState> = _uiState

    private val _onSearchError = MutableLiveData<Throwable>()

    /**
     * mapLatest cancels parsing of an earlier error when a newer one arrives, so only the latest
     * error yields a UI model.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val onSearchResultError =
        _onSearchError.asFlow().mapLatest { error ->
            directoryUseCase.parseError(error).first()
                ?.let { DirectoryErrorDomainMapper.mapToUi(it) }
        }

    /**
     * Holds only the newest remote search subscription, so an older one can be disposed before a
     * new one starts.
     */
    private var directoryDisposable: Disposable? = null

    fun isDirectoryFav(uid: String): Flow<Boolean> {
        return directoryUseCase.isBookmarked(uid).asFlow()
    }

    fun saveDirectory(directoryUi: DirectoryUi) {
        directoryUseCase.saveDirectory(ReverseDirectoryDomainMapper.mapToDomain(directoryUi))
    }

    fun deleteDirectory(directoryUi: DirectoryUi) {
        directoryUseCase.deleteDirectory(ReverseDirectoryDomainMapper.mapToDomain(directoryUi))
    }

    fun searchDirectory(query: String) {
        _uiState.update { current ->
            current.copy(isLoading = true)
        }

        // An earlier search still running is disposed, so its reply can't replace this one's;
        // the latest search's subscription is disposed in onCleared.
        directoryDisposable?.dispose()
        // Results are mapped to UI models off the main thread, then delivered on the main thread,
        // which the LiveData value setter in both callbacks needs.
        directoryDisposable = directoryUseCase.directorySearch(query)
            .map(DirectoryDomainMapper::mapToUi)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _uiState.update { current ->
                    current.copy(directoryList = it.directoryList, isLoading = false)
                }
                // An empty result posts null rather than a Throwable on the error stream, marking
                // "no results" without a failure.
                if (it.directoryList.isEmpty()) _onSearchError.value = null
            }, {
                _uiState.update { current ->
                    current.copy(directoryList = listOf(), isLoading = false)
                }
                _onSearchError.value = it
            })
    }

    /**
     * Filters the given list without a network call and replaces the shown list with the matches.
     */
    fun searchLocalDirectory(list: List<DirectoryUi>, query: String) {
        _uiState.update { current ->
            val filteredList = list.filter {
                // Case-insensitive substring match: name "Jane Doe" and query "DOE" both
                // lowercase, "jane doe" contains "doe", so the entry is kept; a null name becomes
                // "" and only matches an empty query, while an empty query keeps every entry.
                it.name.orEmpty().lowercase(Locale.getDefault())
                    .contains(query.lowercase(Locale.getDefault()))
            }
            // Same empty-result signal as the remote search, so both paths report "no results" the
            // same way.
            if (filteredList.isEmpty()) _onSearchError.value = null
            current.copy(
                directoryList = filteredList,
                isLoading = false
            )
        }
    }

    fun setPreloadedContact(list: List<DirectoryUi>) {
        _uiState.update { current ->
            current.copy(directoryList = list, isLoading = false)
        }
    }

    /**
     * Builds an Intent that opens the system insert-contact screen prefilled with this entry's
     * name, company and department.
     */
    fun generateContactIntent(directory: DirectoryUi): Intent {
        val contactIntent = Intent(ContactsContract.Intents.Insert.ACTION)
        contactIntent.type = ContactsContract.RawContacts.CONTENT_TYPE

        contactIntent
            .putExtra(ContactsContract.Intents.Insert.NAME, directory.name)
            .putExtra(ContactsContract.Intents.Insert.COMPANY, directory.company)
            .putExtra(ContactsContract.Intents.Insert.JOB_TITLE, directory.department)

        // Phones and e-mails are passed as data rows with a custom label
        val addContactContentValues: ArrayList<ContentValues> = arrayListOf()
        // One data row per phone; a null list adds none, and each row keeps the entry's own label
        // as a custom type.
        directory.phone?.forEach {
            addContactContentValues.add(ContentValues().apply {
                put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
                )
                put(
                    ContactsContract.CommonDataKinds.Phone.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                )
                put(ContactsContract.CommonDataKinds.Phone.LABEL, it.label)
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, it.value)
            })
        }

        directory.email?.forEach {
            addContactContentValues.add(ContentValues().apply {
                put(
                    ContactsContract.Data.MIMETYPE,
                    ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
                )
                put(
                    ContactsContract.CommonDataKinds.Email.TYPE,
                    ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
                )
                put(ContactsContract.CommonDataKinds.Email.LABEL, it.label)
                put(ContactsContract.CommonDataKinds.Phone.NUMBER, it.value)
            })
        }

        // The rows go in as one list under the DATA extra, so any number of phones and e-mails are
        // passed together.
        contactIntent.putExtra(
            ContactsContract.Intents.Insert.DATA,
            addContactContentValues
        )

        return contactIntent
    }

    /**
     * Disposes the last search so its callbacks can't update state after the ViewModel is cleared.
     */
    override fun onCleared() {
        directoryDisposable?.dispose()
        super.onCleared()
    }
}
