/*
 * Describes the knowledgebase list destination for navigation: the route base "knowledgebase", the
 * argument name, and a NavType that moves KnowledgebaseFragmentParameters through a Bundle as a
 * Parcelable or parses it from a route string. generateUri appends the parameters' own
 * convertToUri output to the route.
 */
package com.melvonor.knowledgebase.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils

object KnowledgebaseFragmentNavigator : FeatureNavigator<KnowledgebaseFragmentParameters> {

    override val baseRoute: String = "knowledgebase"

    override val argName: String = "knowledgebase_args"

    override val navType: NavType<KnowledgebaseFragmentParameters> =
        object : NavType<KnowledgebaseFragmentParameters>(isNullableAllowed = false) {

            override fun get(bundle: Bundle, key: String): KnowledgebaseFragmentParameters? {
                // Android 13 and later get the class-typed getParcelable overload, and a missing
                // or mismatched value throws IllegalArgumentException.
                return (if (OsUtils.isPostTiramisu()) bundle.getParcelable(
                    key,
                    KnowledgebaseFragmentParameters::class.java
                ) else bundle.getParcelable(key)) as? KnowledgebaseFragmentParameters
                    ?: throw IllegalArgumentException("$key from bundle cannot be parse to KnowledgebaseFragmentParameters")
            }

            override fun put(
                bundle: Bundle,
                key: String,
                value: KnowledgebaseFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override fun parseValue(value: String): KnowledgebaseFragmentParameters {
                // Parses with the core JsonHelper Moshi, not KnowledgebaseJsonHelper, so only the
                // adapters registered there apply. Lenient mode accepts loose JSON, and a null
                // result throws.
                return JsonHelper.moshi.adapter(KnowledgebaseFragmentParameters::class.java)
                    .lenient().fromJson(value) ?: throw IllegalArgumentException("value cannot be parse to KnowledgebaseFragmentParameters")
            }

            override val name: String = "knowledgebase_fragment_parameters"
        }

    override fun generateUri(params: KnowledgebaseFragmentParameters): String = "$baseRoute/${params.convertToUri()}"
}
