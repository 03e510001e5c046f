package com.melvonor.appschomap.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.melvonor.appschomap.databinding.AppschomapPictureLayoutBinding
import com.melvonor.appschomap.utils.navargs.MelvonorMapPictureFragmentNavigator
import com.melvonor.appschomap.utils.navargs.MelvonorMapPictureFragmentParameters
import com.melvonor.core.presentation.extensions.displayImage

/**
 * This fragment displays a Picture.
 */
class MelvonorMapPictureFragment : Fragment() {

    companion object {
        private const val TAG = "MelvonorMapPictureFragme"

        /**
         * Function that allows us to navigate to this screen. This is useful to make sure that a minimal set of
         * arguments are provided in order to launch this Fragment.
         * @param navController The current [NavController].
         * @param url Picture's url.
         */
        fun navigate(navController: NavController, url: String) {
            // Arguments travel encoded in a deep-link uri, so this navigator is the one place that
            // builds them.
            val uri = MelvonorMapPictureFragmentNavigator.generateUri(MelvonorMapPictureFragmentParameters(url))

            navController.navigate(uri)
        }
    }

    private var _binding: AppschomapPictureLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: AppschomapPictureLayoutBinding
        get() = _binding!!

    // Where we access to all the data included in the deep link.
    private val args: MelvonorMapPictureFragmentParameters by lazy {
        // Lazy, so the arguments are read on first use, which is after the fragment is attached;
        // requireArguments throws if none were set.
        MelvonorMapPictureFragmentNavigator.getParams(requireArguments())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppschomapPictureLayoutBinding.inflate(inflater, container, false)
        binding.imageView.displayImage(
            data = args.url,
            onError = {
                findNavController().navigateUp()
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // lives on.
        _binding = null
        super.onDestroyView()
    }
}
