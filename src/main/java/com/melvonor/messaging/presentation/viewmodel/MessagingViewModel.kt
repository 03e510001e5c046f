/*
 * Connects MessagingUseCase to the messaging screen. Read streams map domain messages to
 * MessagingUi through MessagingDomainMapper. Send methods map a MessagingUi back to a domain
 * object and run the use-case call on the io scheduler. Answer calls post a success string
 * resource or an error message on the main thread. The view handles each result once, then calls
 * onMessagingSuccess or onMessagingError to reset it to null.
 */
package com.melvonor.messaging.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.melvonor.messaging.R
import com.melvonor.messaging.domain.usecase.MessagingUseCase
import com.melvonor.messaging.presentation.mapper.MessagingDomainMapper
import com.melvonor.messaging.presentation.model.MessagingUi

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MessagingViewModel(private val useCase: MessagingUseCase) : ViewModel() {

    /**
     * Holds the subscription from the latest send call, replaced on each call; onCleared disposes
     * it.
     */
    private var disposable: Disposable? = null

    /**
     * Every domain message is mapped to its UI model element by element, so the list keeps the use
     * case's answer-and-date order.
     */
    val onMessaging = useCase.getMessagingSortedByAnswerAndDate().map { domainMessagingList ->
        domainMessagingList.map { MessagingDomainMapper.mapMessagingToUi(it) }
    }

    val onDashboardMessaging = useCase.getUnreadMessaging().map { domainMessagingList ->
        domainMessagingList.map { MessagingDomainMapper.mapMessagingToUi(it) }
    }

    /**
     * Uses the same unread source as onDashboardMessaging but unmapped, so the badge reads domain
     * objects directly.
     */
    val badgeCountMessaging = useCase.getUnreadMessaging()

    private val _onMessagingSuccess = MutableLiveData<Int>()
    private val _onMessagingError = MutableLiveData<String>()
    val onMessagingSuccess: LiveData<Int> get() = _onMessagingSuccess
    val onMessagingError: LiveData<String> get() = _onMessagingError

    /**
     * Skips the call for messages already marked read. There is no observeOn because both
     * callbacks are empty and touch no LiveData.
     */
    fun sendReadConfirmation(messagingUi: MessagingUi) {
        if (!messagingUi.read) {
            disposable =
                useCase.sendRead(MessagingDomainMapper.mapMessagingToDomain(messagingUi))
                    .subscribeOn(Schedulers.io()).subscribe(
                        {
                            // Nothing to do
                        },
                        {
                            // Nothing to do
                        })
        }
    }

    fun sendSimpleMessageAnswer(messagingUi: MessagingUi) {
        disposable = useCase.saveMessagingSimpleMessageAnswer(
            MessagingDomainMapper.mapMessagingToDomain(
                messagingUi
            )
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    // Setting value must happen on the main thread, which the observeOn above
                    // ensures; the view receives a resource id rather than text.
                    _onMessagingSuccess.value = R.string.messaging_thanks_content_label
                },
                {
                    // Throwable.message can be null, and then observers receive null, the same
                    // value the reset methods set.
                    _onMessagingError.value = it.message
                })
    }

    fun sendMultipleChoiceResponse(messagingUi: MessagingUi, choiceId: Int) {
        disposable = useCase.sendMultipleChoiceResponse(
            MessagingDomainMapper.mapMessagingToDomain(
                messagingUi
            ),
            choiceId
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    _onMessagingSuccess.value = R.string.messaging_thanks_content_label
                },
                {
                    _onMessagingError.value = it.message
                })
    }

    fun sendOpenQuestionResponse(messagingUi: MessagingUi, response: String) {
        disposable = useCase.sendOpenQuestionResponse(
            MessagingDomainMapper.mapMessagingToDomain(
                messagingUi
            ), response
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                {
                    _onMessagingSuccess.value = R.string.messaging_thanks_content_label
                },
                {
                    _onMessagingError.value = it.message
                })
    }

    /**
     * LiveData replays its last value to new observers, so clearing it after handling keeps the
     * success from being shown again.
     */
    fun onMessagingSuccess() {
        _onMessagingSuccess.value = null
    }

    fun onMessagingError() {
        _onMessagingError.value = null
    }

    /**
     * Holds the message the user picked; the view reads it through onMessageSelected.
     */
    private val selectedMessage = MutableLiveData<MessagingUi>()
    fun selectMessage(messagingUi: MessagingUi) {
        selectedMessage.value = messagingUi
    }

    val onMessageSelected: LiveData<MessagingUi> get() = selectedMessage
    override fun onCleared() {
        disposable?.dispose()
        super.onCleared()
    }

    companion object {
        private const val TAG = "MessagingViewModel"
    }
}
