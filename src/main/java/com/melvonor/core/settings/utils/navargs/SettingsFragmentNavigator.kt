package com.melvonor.core.settings.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.settings.utils.SettingsJsonHelper
import com.melvonor.core.utils.OsUtils

/**
 * Singleton object that provides navigation utilities specifically for the Settings screen, integrating with
 * [FeatureNavigator] to handle [SettingsFragmentParameters].
 *
 * This object contains navigation constants and methods to facilitate the navigation to the Settings screen,
 * including URI generation and a custom navigation type.
 *
 * It is critical that the base route and argument names remain consistent across different app versions to
 * ensure that saved navigation data and deep links still work even after an app update.
 */
object SettingsFragmentNavigator : FeatureNavigator<SettingsFragmentParameters> {

    /**
     * Base route for the settings screen.
     *
     * CRITICAL: This value must remain constant across app versions to support saved navigation data
     * and deep links from previous app installations.
     */
    override val baseRoute = "settings"

    /**
     * Argument name for the settings information, used to navigate to and retrieve settings parameters.
     *
     * CRITICAL: This value must remain constant across app versions to ensure saved navigation data
     * and deep links can be properly processed.
     */
    override val argName = "settings_args"

    /**
     * Generates a URI for navigating to the settings screen, including the `SettingsFragmentParameters` object.
     *
     * This method appends the serialized `SettingsFragmentParameters` to the base route, allowing
     * dynamic data to be passed when navigating to this screen.
     *
     * @param params The `SettingsFragmentParameters` object containing settings data to be passed to the screen.
     * @return Navigation URI for the settings screen with parameters.
     */
    override fun generateUri(params: SettingsFragmentParameters): String {
        // The parameters are Moshi JSON already URI-encoded by convertToUri, so this string can be
        // used directly as a route segment.
        return "$baseRoute/${params.convertToUri()}"
    }

    /**
     * Custom NavType to handle `SettingsFragmentParameters` serialization and deserialization.
     *
     * This NavType defines how `SettingsFragmentParameters` is parsed back from a URI,
     * and stored/retrieved from a [Bundle]. It also validates the value to ensure correct parsing.
     *
     * CRITICAL: The name and structure of this NavType must be consistent with your versioning strategy
     * to support saved navigation state and deep links across different app installations.
     */
    override val navType = object : NavType<SettingsFragmentParameters>(isNullableAllowed = false) {
        // Part of the saved navigation state contract; changing it can stop state saved under the
        // old name from being restored.
        override val name: String = "settings_fragment_parameters"

        override fun put(bundle: Bundle, key: String, value: SettingsFragmentParameters) {
            // Bundle storage uses Parcelable rather than JSON, so the field order written in
            // writeToParcel must match createFromParcel.
            bundle.putParcelable(key, value)
        }

        /**
         * Parses a `SettingsFragmentParameters` object from a [Bundle].
         *
         * This method retrieves the [SettingsFragmentParameters] object from the provided [bundle].
         * If the object cannot be retrieved, an [IllegalArgumentException] will be thrown.
         *
         * @param bundle The [Bundle] from which to parse the parameter.
         * @param key The key associated with the parameter.
         * @return The parsed `SettingsFragmentParameters` object.
         * @throws IllegalArgumentException If the `SettingsFragmentParameters` cannot be parsed from the bundle.
         */
        override fun get(bundle: Bundle, key: String) =
            (if (OsUtils.isPostTiramisu()) {
                // From Tiramisu on, the typed overload is used because the untyped one is
                // deprecated there; both return null when the key is absent, which is then turned
                // into an exception.
                bundle.getParcelable(key, SettingsFragmentParameters::class.java)
            } else {
                // The untyped call is the only one available below Tiramisu.
                @Suppress("DEPRECATION")
                bundle.getParcelable<SettingsFragmentParameters>(key)
            }) ?: throw IllegalArgumentException("$key from bundle cannot be parse to SettingsFragmentParameters")

        /**
         * Parses a `SettingsFragmentParameters` object from a given value string.
         *
         * This method deserializes the value from the JSON format using Moshi.
         * If the value cannot be parsed, an [IllegalArgumentException] will be thrown.
         *
         * @param value The value string as an encoded JSON string.
         * @return The parsed `SettingsFragmentParameters` object.
         * @throws IllegalArgumentException If the value cannot be parsed as a valid `SettingsFragmentParameters`.
         */
        override fun parseValue(value: String) =
            SettingsJsonHelper.getMoshi()
                .adapter(SettingsFragmentParameters::class.java)
                .lenient()
                .fromJson(value)
                ?: throw IllegalArgumentException("value cannot be parse to SettingsFragmentParameters")
    }
}
