/*
 * Shows a vertical list of notification items parsed from the fragment's arguments. Callers build
 * those arguments with generateBundle, which stores a raw string under DATA. When listData is
 * first read, the subclass's viewModel converts that entry into UI items, and initRecyclerView
 * hands them to the subclass's adapter.
 */
package com.melvonor.core.notification.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvonor.core.databinding.NotificationFragmentLayoutBinding
import com.melvonor.core.notification.presentation.adapter.NotificationAdapter
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import com.melvonor.core.notification.presentation.viewmodel.NotificationViewModel

abstract class NotificationFragment<T : NotificationItemUi> : Fragment() {


    companion object {
        private const val TAG = "NotificationFragment"
        const val DATA = "NOTIFICATION_DATA"

        fun generateBundle(data: String): Bundle {
            return bundleOf(DATA to data)
        }
    }

    abstract val dataAdapter: NotificationAdapter
    abstract val viewModel: NotificationViewModel

    /**
     * Parsed only once for each fragment instance. It is null when there are no arguments or when
     * getDataFromBundle throws, because the exception is swallowed here.
     */
    open val listData: List<NotificationItemUi>? by lazy {
        try {
            arguments?.let {
                viewModel.let { viewModel ->
                    viewModel.getDataFromBundle(requireContext(), it, DATA)
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    private var _binding: NotificationFragmentLayoutBinding? = null
    /**
     * The !! throws outside the span from onCreateView to onDestroyView, because _binding is null
     * then.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = NotificationFragmentLayoutBinding.inflate(inflater, container, false)
        initRecyclerView()
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            adapter = dataAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // This is the first read of listData, so the lazy parse runs here, while the fragment
            // is attached and requireContext succeeds.
            dataAdapter.submitList(listData)
        }
    }
}
