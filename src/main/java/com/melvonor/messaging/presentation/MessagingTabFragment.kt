/*
 * Shows one tab of messages in a vertical list, fed by a view model shared with the hosting
 * activity, and opens a details screen when a message is tapped. newInstance puts the parent
 * parameters and the tab type into the arguments bundle, and the lazy properties read them back.
 * onCreateView inflates the binding, attaches the adapter, then picks which LiveData to observe:
 * the dashboard flag is checked before the tab type. Success and error events each show a toast
 * and then call the view model method of the same name.
 */
package com.melvonor.messaging.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvonor.core.R
import com.melvonor.core.extensions.takeIfNotNullOrBlank
import com.melvonor.core.utils.OsUtils
import com.melvonor.messaging.databinding.MessagingTabLayoutBinding
import com.melvonor.messaging.presentation.adapter.MessagingAdapter
import com.melvonor.messaging.presentation.model.MessagingTabType
import com.melvonor.messaging.presentation.model.MessagingUi
import com.melvonor.messaging.presentation.utils.navargs.MessagingDetailsFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingDetailsFragmentParameters
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentNavigator
import com.melvonor.messaging.presentation.utils.navargs.MessagingFragmentParameters
import com.melvonor.messaging.presentation.viewmodel.MessagingViewModel
import com.melvonor.messaging.presentation.viewmodel.factory.MessagingViewModelFactory
import kotlin.math.roundToInt

class MessagingTabFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: MessagingTabLayoutBinding? = null

    internal val args: MessagingFragmentParameters by lazy {
        MessagingFragmentNavigator.getParams(requireArguments())
    }

    /**
     * Android 13 and later use the class-typed getParcelable, and older releases use the generic
     * overload. A missing value makes requireNotNull throw IllegalArgumentException on first
     * access.
     */
    private val type: MessagingTabType by lazy {
        val bundle = requireArguments()
        val parcelable = if (OsUtils.isPostTiramisu()) {
            bundle.getParcelable(TYPE_MESSAGING, MessagingTabType::class.java)
        } else {
            bundle.getParcelable<MessagingTabType>(TYPE_MESSAGING)
        }
        requireNotNull(parcelable) {
            "MessagingTabFragment must have a non null TYPE_MESSAGING argument"
        }
    }

    /**
     * The view model is scoped to the activity, so every tab in that activity shares it. The
     * factory, and so the URL, only matters for the fragment that creates it first.
     */
    internal val viewModelMessaging by activityViewModels<MessagingViewModel> {
        MessagingViewModelFactory(
            requireContext(),
            args.remoteConfigObject.url
        )
    }

    /**
     * Created once per fragment instance, so it outlives recreated views. The tapped message is
     * stored in the shared view model before navigation starts.
     */
    private val messagingAdapter by lazy {
        MessagingAdapter(
            isFromDashboard = args.isDashboardFragment,
            onClick = { message: MessagingUi ->
                viewModelMessaging.selectMessage(message)

                findNavController().navigate(
                    MessagingDetailsFragmentNavigator.generateUri(
                        MessagingDetailsFragmentParameters(
                            baseUrl = args.remoteConfigObject.url
                        )
                    )
                )
            },
        )
    }

    private val binding: MessagingTabLayoutBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = MessagingTabLayoutBinding.inflate(inflater, container, false)
        setupUi()
        initUi()
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so detaching it here stops it from holding
        // the destroyed RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun setupUi() {
        with(binding.recyclerView) {
            adapter = messagingAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }

    private fun initUi() {
        // Branch order matters: type is only read when the fragment is not a dashboard, so a
        // dashboard fragment never touches TYPE_MESSAGING. Dashboard and UNREAD both observe
        // onDashboardMessaging and show the no-unread label. ALL observes onMessaging and keeps
        // the layout's empty text.
        when {
            args.isDashboardFragment -> {
                viewModelMessaging.onDashboardMessaging.observe(viewLifecycleOwner) {
                    messagingAdapter.submitList(it)
                    binding.emptyCardView.isVisible = it.isEmpty()
                }
                binding.emptyTextView.text =
                    getString(com.melvonor.messaging.R.string.messaging_no_unread_label)
                // The dashboard gets top padding here instead of the recycler margin applied below
                // for the other tabs.
                binding.recyclerView.updatePadding(
                    top = resources.getDimensionPixelSize(R.dimen.bigger_spacing)
                )
            }
            type == MessagingTabType.ALL -> {
                viewModelMessaging.onMessaging.observe(viewLifecycleOwner) {
                    messagingAdapter.submitList(it)
                    binding.emptyCardView.isVisible = it.isEmpty()
                }
            }
            type == MessagingTabType.UNREAD -> {
                viewModelMessaging.onDashboardMessaging.observe(viewLifecycleOwner) {
                    messagingAdapter.submitList(it)
                    binding.emptyCardView.isVisible = it.isEmpty()
                }
                binding.emptyTextView.text =
                    getString(com.melvonor.messaging.R.string.messaging_no_unread_label)
            }
        }

        // Add margin top to empty card
        binding.emptyCardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            val contextResources = requireContext().resources
            // The two dimensions are added before rounding, so 24.0 px plus 8.5 px gives 32.5 and
            // roundToInt makes it 33.
            updateMarginsRelative(
                top = (contextResources.getDimension(R.dimen.bigger_spacing) +
                    contextResources.getDimension(R.dimen.semi_small_spacing)).roundToInt()
            )
        }

        // Add margin top to rv
        if (!args.isDashboardFragment) {
            binding.recyclerView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMarginsRelative(
                    top = requireContext().resources.getDimension(R.dimen.big_spacing).roundToInt()
                )
            }
        }

        viewModelMessaging.onMessagingSuccess.observe(viewLifecycleOwner) {
            // Null values are ignored. Each non-null message gets one toast, then
            // onMessagingSuccess() is called on the view model.
            it?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                viewModelMessaging.onMessagingSuccess()
            }
        }
        viewModelMessaging.onMessagingError.observe(viewLifecycleOwner) { message ->
            message?.takeIfNotNullOrBlank()?.let {
                Toast.makeText(
                    requireContext(),
                    com.melvonor.messaging.R.string.messaging_sending_error_label,
                    Toast.LENGTH_SHORT
                ).show()
                viewModelMessaging.onMessagingError()
            }
        }
    }

    companion object {

        private const val TAG = "MessagingFragment"
        private const val TYPE_MESSAGING = "TYPE_MESSAGING"

        /**
         * Writes the parent parameters with the navigator's navType under its argName, and the tab
         * type under TYPE_MESSAGING. These are the same keys that args and type read back.
         */
        fun newInstance(
            parentParams: MessagingFragmentParameters,
            type: MessagingTabType,
        ): MessagingTabFragment {
            val fragment = MessagingTabFragment()

            val args = Bundle()
            MessagingFragmentNavigator.navType.put(args, MessagingFragmentNavigator.argName, parentParams)
            args.putParcelable(TYPE_MESSAGING, type)
            fragment.arguments = args

            return fragment
        }
    }
}
