/*
 * Runs the Google OAuth sign-in screen: it shows a configurable logo and a sign-in button, and the
 * button starts a chain through the shared view model. The view model emits a sign-in intent, this
 * fragment launches it, and the returned server auth code goes back to the view model for login. A
 * successful login triggers a whoami request, and a positive whoami result hands the user ids read
 * in onCreate to the session manager before leaving the activity. The loader stays visible from
 * the click until either a failure or the whoami result hides it.
 */
package com.melvonor.login.presentation

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.melvonor.core.extensions.isNotNullOrBlank
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.extensions.requireMainActivity
import com.melvonor.core.presentation.MainActivity
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.utils.sharedpreference.LoginSharedPreferencesUtils
import com.melvonor.core.utils.sharedpreference.UserSharedPreferencesUtils
import com.melvonor.core.utils.unit.Dp
import com.melvonor.core.utils.unit.toPx
import com.melvonor.login.databinding.LoginLayoutBinding
import com.melvonor.login.presentation.utils.navargs.LoginFragmentNavigator
import com.melvonor.login.presentation.utils.statistic.LoginClickStatSender
import com.melvonor.login.presentation.viewmodels.LoginGoogleOauthViewModel
import com.melvonor.login.presentation.viewmodels.factories.LoginGoogleOauthViewModelFactory
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.SignInButton
import com.google.android.gms.common.api.ApiException
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.CornerFamily

class LoginFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, and reading binding outside that
     * window throws.
     */
    private var _binding: LoginLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Captured in onCreate, before any sign-in, so the session manager later receives the ids
     * stored before this login.
     */
    private lateinit var oldUserUid: String
    private lateinit var oldLoginUid: String

    private val args by lazy { LoginFragmentNavigator.getParams(requireArguments()) }

    /**
     * Scoped to the host activity, so it is shared with other fragments there, and the factory
     * receives args.loginConfig on first access.
     */
    private val viewModelLogin by activityViewModels<LoginGoogleOauthViewModel> {
        LoginGoogleOauthViewModelFactory(requireContext(), args.loginConfig)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; results other than RESULT_OK are ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException on failure, and a null account or missing
                    // serverAuthCode skips login without any callback.
                    val account = task.getResult(ApiException::class.java)
                    account?.serverAuthCode?.let {
                        viewModelLogin.login(it)
                    }
                } catch (t: ApiException) {
                    // Sign-in failures are logged, reported and the loader is hidden.
                    Log.e(TAG, t.message.toString(), t)
                    onWhoAmIResult(false)
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The click statistic is sent only when the host activity's flag is set.
        if (requireMainActivity().primaryNavigationFragmentCalled) {
            LoginClickStatSender().send()
        }
        oldUserUid = UserSharedPreferencesUtils(requireContext()).uid
        oldLoginUid = LoginSharedPreferencesUtils.getInstance(requireContext()).uid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = LoginLayoutBinding.inflate(layoutInflater).also { binding ->
        _binding = binding

        binding.logo.apply {
            // A non-blank logoUri wins; for example, an empty logoUri falls back to args.logo.
            displayImage(args.logoUri?.takeIf { it.isNotNullOrBlank() }?.toUri() ?: args.logo)
            if (!args.isLogoRoundedCorner) {
                // A zero-dp radius gives square corners when rounded corners are not requested.
                shapeAppearanceModel = shapeAppearanceModel.toBuilder().setAllCorners(
                    CornerFamily.ROUNDED,
                    Dp(0).toPx()
                ).build()
            }
            if (args.hasLogoBackground) {
                // If colorSurface cannot be resolved, getColor throws and names the attribute with
                // that string.
                setBackgroundColor(
                    MaterialColors.getColor(
                        requireContext(),
                        com.google.android.material.R.attr.colorSurface,
                        "colorSurface"
                    )
                )
            }
        }
        binding.signInButton.apply {
            setStyle(SignInButton.SIZE_WIDE, SignInButton.COLOR_LIGHT)
            setOnClickListener {
                // Hidden again by onSignInResult(false) or by onWhoAmIResult.
                binding.loader.show()

                // Deferred to the click, and guarded inside so repeated clicks add no duplicate
                // observers.
                initObservers()

                viewModelLogin.displayLogin()
            }
        }
        // Re-registered on every view creation, and tied to the view lifecycle so it is removed in
        // onDestroyView.
        viewModelLogin.onWhoAmIResult.observe(viewLifecycleOwner, ::onWhoAmIResult)
    }.root

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    // Observers are registered only once, on the first click
    private fun initObservers() {
        viewModelLogin.apply {
            // Observers bound to viewLifecycleOwner are dropped with the view, so hasObservers is
            // false again after the view is recreated.
            onSignIn.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) { value ->
                activityLauncher.launch(value)
            }
            onSignInSuccess.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) { value ->
                onSignInResult(value)
            }
            onSignInFail.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner) { _ ->
                onSignInResult(false)
            }
        }
    }

    /**
     * Success chains to a whoami request on urlAccess with WHOAMI_PATH, and its answer arrives
     * through the onWhoAmIResult observer.
     */
    private fun onSignInResult(loginSuccess: Boolean) {
        if (loginSuccess) {
            viewModelLogin.whoami(
                context = requireContext(),
                loginConfig = args.loginConfig,
                url = args.loginConfig.urlAccess,
                path = WHOAMI_PATH
            )
        } else {
            binding.loader.hide()
        }
    }

    private fun onWhoAmIResult(loginSuccess: Boolean) {
        if (loginSuccess) {
            requireBaseSessionManager().login(oldUserUid, oldLoginUid)

            LoginClickStatSender().sendOnConnectButton()

            // Navigation happens only when the host is a MainActivity; otherwise the cast yields
            // null and nothing moves.
            viewModelStore.clear()
            (requireActivity() as? MainActivity)?.moveToAnotherActivity()
        } else {
            Toast.makeText(requireContext(), "LOGIN OAUTH ERROR", Toast.LENGTH_LONG).show()
        }
        // Runs on both branches, so the loader never outlives the whoami answer.
        binding.loader.hide()
    }

    companion object {
        private const val TAG = "LoginFragment"
        /**
         * Path segment passed to the whoami request.
         */
        private const val WHOAMI_PATH = "whoami"
    }
}
