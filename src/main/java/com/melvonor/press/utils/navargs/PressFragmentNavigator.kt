/*
 * Describes how the press screen's parameters travel through Navigation: a base route, an argument
 * name, and a NavType that stores the parameters as a Parcelable in a Bundle or reads them from
 * JSON text. generateUri appends the parameters' encoded JSON to the base route, and parseValue
 * reads JSON text leniently through Moshi.
 */
package com.melvonor.press.utils.navargs

import android.os.Bundle

import androidx.navigation.NavType

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object PressFragmentNavigator : FeatureNavigator<PressFragmentParameters> {

	override val baseRoute: String
		get() = "press"

	override val argName: String
		get() = "press_args"

	@Suppress("DEPRECATION")
	override val navType = object : NavType<PressFragmentParameters>(isNullableAllowed = false) {
		override fun get(
			bundle: Bundle,
			key: String,
		): PressFragmentParameters {
			// The class-typed getParcelable is used on newer platforms and the deprecated untyped
			// one otherwise; a missing value throws.
			return if (OsUtils.isPostTiramisu()) {
				bundle.getParcelable(key, PressFragmentParameters::class.java)
			} else {
				bundle.getParcelable(key)
			} ?: throw IllegalArgumentException("$key from bundle cannot be parse to PressFragmentParameters")
		}

		override fun parseValue(value: String): PressFragmentParameters {
			return JsonHelper.moshi.adapter(PressFragmentParameters::class.java).lenient()
				.fromJson(value) ?: throw IllegalArgumentException("value cannot be parse to PressFragmentParameters")
		}

		override fun put(
			bundle: Bundle,
			key: String,
			value: PressFragmentParameters,
		) {
			bundle.putParcelable(key, value)
		}

		override val name: String = "press_fragment_parameters"
	}

	override fun generateUri(params: PressFragmentParameters): String =
		"$baseRoute/${params.convertToUri()}"
}
