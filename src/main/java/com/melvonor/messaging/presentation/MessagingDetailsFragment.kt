/*
 * Shows the details of the message selected in an activity-shared view model, inflating one of
 * three sub-layouts into the main layout's content container according to the message type.
 * onCreate sends an open statistic. onCreateView inflates the main layout and observes
 * onMessageSelected, and each emitted message is rendered and then confirmed as read. For choice
 * and open-question messages, the main layout's submit button is wired to send the answer through
 * the view model and then navigate up. All bindings are cleared in onDestroyView.
 */
package com.melvonor.messaging.presentation

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.utils.DateTimeFormatterUtils
import com.melvonor.messaging.R
import com.melvonor.messaging.databinding.MessagingDetailsLayoutBinding
import com.melvonor.messaging.databinding.MessagingDetailsMultipleChoiceLayoutBinding
import com.melvonor.messaging.databinding.MessagingDetailsOpenQuestionLayoutBinding
import com.melvonor.messaging.databinding.MessagingDetailsSimpleLayoutBinding
import com.melvonor.messaging.presentation.model.MessagingType
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.utils.MessagingTypeConfig
import com.melvonor.messaging.presentation.utils.navargs.MessagingDetailsFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingDetailsFragmentParameters
import com.melvonor.messaging.presentation.utils.statistic.MessagingOpenStatSender
import com.melvonor.messaging.presentation.viewmodel.MessagingViewModel
import com.melvonor.messaging.presentation.viewmodel.factory.MessagingViewModelFactory
import java.time.ZonedDateTime

/**
 * Fragment that displays message detailed content.
 * The type of content displayed depends on the type of message.
 */
open class MessagingDetailsFragment : Fragment() {
    companion object {
        private const val TAG = "MessagingDetailsFragmen"
        private const val MESSAGING_BASE_URL = "MESSAGING_BASE_URL"

        /**
         * Stores params in a new Bundle under the navigator's argument name with its nav type, so
         * that baseUrl can read them back through getParams; without these arguments,
         * requireArguments throws when baseUrl is first used.
         */
        fun getBundle(params: MessagingDetailsFragmentParameters): Bundle {
            return Bundle().also {
                MessagingDetailsFragmentNavigator.navType.put(it, MessagingDetailsFragmentNavigator.argName, params)
            }
        }
    }

    /**
     * The messaging API, from the parameters that getBundle or the route stores.
     */
    private val baseUrl: String by lazy { MessagingDetailsFragmentNavigator.getParams(requireArguments()).baseUrl }

    /**
     * Scoped to the activity, so the selection is shared beyond this fragment; the factory, and so
     * the read of baseUrl, is used only when the activity has no instance yet.
     */
    private val viewModelMessaging: MessagingViewModel
            by activityViewModels { MessagingViewModelFactory(requireContext(), baseUrl) }

    /**
     * Non-null only between onCreateView and onDestroyView; the getter throws outside that window.
     */
    private var _binding: MessagingDetailsLayoutBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Each sub-layout binding is set only by its own init method when a message of that type is
     * rendered, so the other two getters throw if used.
     */
    private var _bindingSimple: MessagingDetailsSimpleLayoutBinding? = null
    private val bindingSimple
        get() = _bindingSimple!!

    private var _bindingMultipleChoice: MessagingDetailsMultipleChoiceLayoutBinding? = null
    private val bindingMultipleChoice
        get() = _bindingMultipleChoice!!

    private var _bindingOpenQuestion: MessagingDetailsOpenQuestionLayoutBinding? = null
    private val bindingOpenQuestion
        get() = _bindingOpenQuestion!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onCreateView so that recreating only the view, such as
        // returning from the back stack, does not send the statistic again.
        MessagingOpenStatSender().send(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MessagingDetailsLayoutBinding.inflate(inflater, container, false)

        // Bound to the view lifecycle so that the observer is removed when the view is destroyed,
        // before the bindings are nulled; on observing, LiveData delivers the value it already
        // holds, so the current message renders at once.
        viewModelMessaging.onMessageSelected.observe(viewLifecycleOwner) { messaging ->
            when (messaging.type) {

                MessagingType.SIMPLE_MESSAGE.value -> {
                    initSimpleMessage(inflater, messaging)
                }

                MessagingType.MULTIPLE_CHOICE_MESSAGE.value -> {
                    initMultipleChoicesQuestion(inflater, messaging)
                }

                MessagingType.OPEN_QUESTION_MESSAGE.value -> {
                    initOpenQuestion(inflater, messaging)
                }

                else -> {
                    // Unknown types are not rendered; the fragment leaves, but the read
                    // confirmation below still runs.
                    closeFragment()
                }
            }
            // Runs after rendering for every emitted message, whatever its type.
            viewModelMessaging.sendReadConfirmation(messaging)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so that the fragment keeps no views after its view is gone; the observer is
        // already inactive at this point.
        _bindingOpenQuestion = null
        _bindingMultipleChoice = null
        _bindingSimple = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Compares only calendar dates against the current date in the default zone: a message
     * received earlier today shows a time of day, while one from yesterday or before shows a short
     * date.
     */
    private fun getDisplayDate(messaging: MessagingUi): String {
        return if (messaging.dateTimeReceived.toLocalDate() == ZonedDateTime.now().toLocalDate()) {
            // Get current day time format
            DateTimeFormatterUtils.convertDateTimestampToTimeFormat(messaging.dateTimeReceived, false)
        } else {
            // Get days time format
            DateTimeFormatterUtils.convertLocalDateTimeToSmallDate(messaging.dateTimeReceived)
        }
    }

    private fun initSimpleMessage(inflater: LayoutInflater, messaging: MessagingUi) {

        // attachToRoot is true, so the sub-layout becomes a child of the main layout's content
        // container; _binding must already be set.
        _bindingSimple = MessagingDetailsSimpleLayoutBinding.inflate(inflater, binding.messagingDetailsContent, true)

        // Only the first payload entry is shown; with an empty payload, the title and description
        // keep their layout defaults.
        messaging.payload.firstOrNull()?.apply {

            bindingSimple.messagingDetailsSimpleTitle.text = title

            with(bindingSimple.messagingDetailsSimpleDescription) {
                // The movement method makes taps on link spans act, and the mask must be set
                // before the text, because linkify is applied when the text is assigned.
                movementMethod = LinkMovementMethod.getInstance()
                linksClickable = true
                isClickable = true
                autoLinkMask = Linkify.WEB_URLS
                text = content
            }
        }

        bindingSimple.messagingDetailsSimpleIcon.setImageResource(MessagingTypeConfig.getDrawable(messaging.type))
        bindingSimple.messagingDetailsSimpleDate.text = getDisplayDate(messaging)

        //we are hiding the send button for this type of message
        binding.messagingDetailsSubmitButton.visibility = View.GONE
    }

    private fun initMultipleChoicesQuestion(inflater: LayoutInflater, messaging: MessagingUi) {

        _bindingMultipleChoice =
            MessagingDetailsMultipleChoiceLayoutBinding.inflate(inflater, binding.messagingDetailsContent, true)

        // The nullable title is turned into a string, so a missing first entry or title gives the
        // text "null".
        bindingMultipleChoice.messagingDetailsMultipleChoiceTitle.text = messaging.payload.firstOrNull()?.title.toString()
        bindingMultipleChoice.messagingDetailsMultipleChoiceIcon.setImageResource(
            MessagingTypeConfig.getDrawable(messaging.type)
        )

        bindingMultipleChoice.messagingDetailsMultipleChoiceDate.text = getDisplayDate(messaging)

        // retrieve response from backend
        var selectedChoice: Int = -1
        // The stored response is the chosen choiceId as text; empty means no answer, and any other
        // non-integer text makes toInt throw.
        val savedSelectedChoice = if (messaging.response.isEmpty()) -1 else messaging.response.toInt()

        val multipleSelector =
            bindingMultipleChoice.messagingDetailsMultipleChoiceMultipleChoiceSelector

        // Each choice of the first payload entry becomes an item built from its choiceId and text.
        messaging.payload.firstOrNull()?.choices?.forEach {
            multipleSelector.appendItem(MultipleChoiceSelector.ChoiceItem(it.choiceId, it.text))
        }

        // Registered before the saved choice is restored, so any selection change raised by that
        // restore reaches it; an empty change list resets the choice to -1 and disables the
        // button.
        multipleSelector.setOnSelectionChanged { changedItems ->
            selectedChoice = changedItems.firstOrNull()?.key ?: -1
            binding.messagingDetailsSubmitButton.isEnabled = (selectedChoice != -1)
        }

        // A response of "3" gives 3 and restores choice 3 if it exists; "" gives -1, and then
        // nothing is restored. An id of 0 still counts, because the test is > -1.
        val maybeSelectedChoice = if (savedSelectedChoice > -1) {
            savedSelectedChoice
        } else null

        maybeSelectedChoice?.let { choice ->
            messaging.payload.firstOrNull()?.choices?.firstOrNull { it.choiceId == choice }?.let { matchingChoice ->
                multipleSelector.selectItem(MultipleChoiceSelector.ChoiceItem(matchingChoice.choiceId, matchingChoice.text))
                // The selector is locked only when the saved id matches a choice; otherwise it
                // stays editable.
                multipleSelector.disable()
            }
        }

        with(binding.messagingDetailsSubmitButton) {
            // Answered messages hide the button; its enabled state reflects whatever
            // selectedChoice holds now.
            visibility = if (messaging.answered) View.GONE else View.VISIBLE
            isEnabled = selectedChoice != -1
            setOnClickListener {
                // Guards the click even though the button is normally disabled while no choice is
                // selected.
                if (selectedChoice == -1) {
                    Toast.makeText(
                        requireContext(),
                        R.string.messaging_no_selection_error_label,
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }
                if (!messaging.answered) {
                    viewModelMessaging.sendMultipleChoiceResponse(messaging, selectedChoice)
                    // Leaves right after handing the answer to the view model, without waiting for
                    // any result.
                    closeFragment()
                }
            }
        }
    }

    private fun initOpenQuestion(inflater: LayoutInflater, messaging: MessagingUi) {
        _bindingOpenQuestion =
            MessagingDetailsOpenQuestionLayoutBinding.inflate(inflater, binding.messagingDetailsContent, true)

        messaging.payload.firstOrNull()?.apply {
            bindingOpenQuestion.messagingDetailsOpenQuestionTitle.text = title
            bindingOpenQuestion.messagingDetailsOpenQuestionContent.text = content
        }

        bindingOpenQuestion.messagingDetailsOpenQuestionIcon.setImageResource(
            MessagingTypeConfig.getDrawable(messaging.type)
        )

        bindingOpenQuestion.messagingDetailsOpenQuestionDate.text = getDisplayDate(messaging)

        // retrieve response from backend
        if (messaging.answered) {
            // A previous answer is shown only if it is non-blank, and the field is disabled in
            // either case, so an answered message cannot be edited.
            messaging.response.takeIfNotNullOrBlank()?.let {
                bindingOpenQuestion.messagingDetailsOpenQuestionTextField.editText?.setText(it)
            }

            bindingOpenQuestion.messagingDetailsOpenQuestionTextField.isEnabled = false
        } else {
            // Only unanswered messages track typing: "  " keeps the button disabled, while " a"
            // enables it.
            bindingOpenQuestion.messagingDetailsOpenQuestionTextField.editText?.addTextChangedListener(object :
                TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // Implemented as part of TextWatcher interface
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    binding.messagingDetailsSubmitButton.isEnabled = s.isNotNullOrBlank()
                }

                override fun afterTextChanged(edited: Editable?) {
                    // Implemented as part of TextWatcher interface
                }
            })
        }

        with(binding.messagingDetailsSubmitButton) {
            visibility = if (messaging.answered) View.GONE else View.VISIBLE
            // Sets the starting state from the text present when the view is built, before any
            // typing.
            isEnabled =
                "${bindingOpenQuestion.messagingDetailsOpenQuestionTextField.editText?.text}".isNotNullOrBlank()

            setOnClickListener {
                val content = bindingOpenQuestion.messagingDetailsOpenQuestionTextField.editText?.text.toString()
                // Blank input shows an error toast and stays on screen; any non-blank text is
                // sent, and then the fragment leaves.
                when {
                    content.isBlank() -> Toast.makeText(
                        requireContext(),
                        R.string.messaging_error_empty_content_label,
                        Toast.LENGTH_SHORT
                    ).show()

                    content.isNotNullOrBlank() -> {
                        viewModelMessaging.sendOpenQuestionResponse(messaging, content)
                        closeFragment()
                    }
                }
            }
        }
    }

    /**
     * Shared exit for unknown types and for sent answers; it is open so that a subclass can change
     * how the fragment is dismissed, and by default it navigates up the navigation back stack.
     */
    open fun closeFragment() {
        findNavController().navigateUp()
    }
}
