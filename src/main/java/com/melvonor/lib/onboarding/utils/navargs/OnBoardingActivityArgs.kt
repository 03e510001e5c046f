/*
 * Carries the onboarding page list to OnBoardingActivity, either as a Bundle for intent extras or
 * as a navigation argument attached to a NavDestination. The companion rebuilds the args from
 * either form under the same key, so toBundle pairs with fromBundle and addToDestination with
 * fromArguments. Both readers reject a missing or empty list, so each instance they return holds
 * at least one page.
 */
package com.melvonor.lib.onboarding.utils.navargs

import android.os.Bundle
import androidx.navigation.NavArgument
import androidx.navigation.NavDestination
import androidx.navigation.NavType
import com.melvonor.core.extensions.navArgumentOf
import com.melvonor.core.utils.OsUtils
import com.melvonor.core.utils.navargs.SafeArgs
import com.melvonor.core.utils.navargs.SafeArgsCompanion
import com.melvonor.lib.onboarding.presentation.model.OnBoardingPageUi

internal class OnBoardingActivityArgs(
    val pages: List<OnBoardingPageUi>
) : SafeArgs {

    // A parcelable array list, as fromBundle reads it (bundleOf would store a List as Serializable)
    override fun toBundle() = Bundle().apply {
        putParcelableArrayList(ON_BOARDING_PAGES_KEY, ArrayList(pages))
    }

    /**
     * Stores the pages as a typed array under ParcelableArrayType, which is the Array shape
     * fromArguments checks for when it reads the argument's default value.
     */
    override fun addToDestination(destination: NavDestination) {
        destination.addArgument(
            ON_BOARDING_PAGES_KEY,
            navArgumentOf(pages.toTypedArray(), NavType.ParcelableArrayType(OnBoardingPageUi::class.java))
        )
    }

    internal companion object : SafeArgsCompanion<OnBoardingActivityArgs> {
        private const val ON_BOARDING_PAGES_KEY = "ON_BOARDING_PAGES_KEY"
        private const val TAG = "OnBoardingActivityArgs"

        override fun fromBundle(bundle: Bundle?): OnBoardingActivityArgs {
            requireNotNull(bundle)
            // Uses the class-typed getter when OsUtils.isPostTiramisu() is true and the deprecated
            // untyped one otherwise; the second read below branches the same way.
            val pages = if (OsUtils.isPostTiramisu()) {
                bundle.getParcelableArrayList(ON_BOARDING_PAGES_KEY, OnBoardingPageUi::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelableArrayList<OnBoardingPageUi>(ON_BOARDING_PAGES_KEY)
            }

            require(pages != null && pages.isNotEmpty()) {
                "The entry $ON_BOARDING_PAGES_KEY must be a non empty List<OnBoardingPage>"
            }

            // The list is read again to build the result; since the require above has already
            // rejected null, the listOf() fallback only gives the expression a non-null type.
            return OnBoardingActivityArgs(
                if (OsUtils.isPostTiramisu()) {
                    bundle.getParcelableArrayList(ON_BOARDING_PAGES_KEY, OnBoardingPageUi::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<OnBoardingPageUi>(ON_BOARDING_PAGES_KEY)
                } ?: listOf()
            )
        }

        override fun fromArguments(arguments: Map<String, NavArgument>?): OnBoardingActivityArgs {
            requireNotNull(arguments)
            return arguments[ON_BOARDING_PAGES_KEY]
                ?.defaultValue
                ?.let {
                    // A default that is not an array, or an empty array, yields null and so the
                    // IllegalArgumentException below; an array of three pages becomes a three-page
                    // list. An entry of another type throws ClassCastException instead.
                    if (it is Array<*>) {
                        val pages = it.map { entry -> entry as OnBoardingPageUi }
                        if (pages.isNotEmpty()) {
                            OnBoardingActivityArgs(pages)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                ?: throw IllegalArgumentException("The entry $ON_BOARDING_PAGES_KEY must be a non empty List<OnBoardingPage>")
        }
    }
}
