/*
 * Carries a single onboarding page to a fragment, either as a Bundle entry or as a navigation
 * argument on a NavDestination, and rebuilds it from either form. Both readers reject a missing
 * page. The class is open, so subclasses inherit this pairing of writers and readers under one
 * key.
 */
package com.melvonor.lib.onboarding.utils.navargs

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import com.melvonor.core.extensions.navArgumentOf
import com.melvonor.core.utils.OsUtils
import com.melvonor.core.utils.navargs.SafeArgs
import com.melvonor.core.utils.navargs.SafeArgsCompanion
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi

internal open class OnBoardingFragmentArgs(
    val page: OnBoardingPageUi
) : SafeArgs {

    /**
     * bundleOf stores the Parcelable page under the key, which fromBundle reads back with
     * getParcelable.
     */
    override fun toBundle() = bundleOf(
        ON_BOARDING_PAGE_KEY to page
    )

    override fun addToDestination(destination: NavDestination) {
        destination.addArgument(
            ON_BOARDING_PAGE_KEY,
            navArgumentOf(page, NavType.ParcelableType(OnBoardingPageUi::class.java))
        )
    }

    internal companion object : SafeArgsCompanion<OnBoardingFragmentArgs> {
        private const val ON_BOARDING_PAGE_KEY = "ON_BOARDING_PAGE_KEY"
        private const val TAG = "OnBoardingFragmentArgs"

        override fun fromBundle(bundle: Bundle?): OnBoardingFragmentArgs {
            requireNotNull(bundle)
            // On the deprecated path this check reads a plain Parcelable, so it only proves an
            // entry exists; the cast to OnBoardingPageUi comes with the second read.
            val page = if (OsUtils.isPostTiramisu()) {
                bundle.getParcelable(ON_BOARDING_PAGE_KEY, OnBoardingPageUi::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ON_BOARDING_PAGE_KEY)
            }

            require(page != null) {
                "The entry $ON_BOARDING_PAGE_KEY must be a non null OnBoardingPage"
            }

            // The !! cannot fire on a null here, because the same key was checked non-null just
            // above.
            return OnBoardingFragmentArgs(
                if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelable(ON_BOARDING_PAGE_KEY, OnBoardingPageUi::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<OnBoardingPageUi>(ON_BOARDING_PAGE_KEY)
                }!!
            )
        }

        override fun fromArguments(arguments: Map<String, NavArgument>?): OnBoardingFragmentArgs {
            requireNotNull(arguments)
            // A missing argument or a null default throws IllegalArgumentException, while a
            // default of another type fails the cast with ClassCastException.
            return arguments[ON_BOARDING_PAGE_KEY]
                ?.defaultValue
                ?.let { OnBoardingFragmentArgs(it as OnBoardingPageUi) }
                ?: throw IllegalArgumentException("The entry $ON_BOARDING_PAGE_KEY must be a non null OnBoardingPage")
        }
    }
}
