/*
 * Describes the knowledgebase detail destination for navigation: its route base, its argument
 * name, and how KnowledgebaseDetailFragmentParameters moves through a Bundle or a route string.
 * generateUri appends the parameters' encoded JSON to the route, and parseValue turns such JSON
 * back into parameters with the same KnowledgebaseJsonHelper adapter.
 */
package com.melvonor.knowledgebase.utils.navargs

import android.os.Bundle
import androidx.navigation.NavType
import com.melvonor.core.navigation.FeatureNavigator
import com.melvonor.core.utils.OsUtils
import com.melvonor.knowledgebase.utils.KnowledgebaseJsonHelper

object KnowledgebaseDetailFragmentNavigator :
    FeatureNavigator<KnowledgebaseDetailFragmentParameters> {

    override val baseRoute: String = "knowledgebase_detail"

    override val argName: String = "knowledgebase_detail_args"

    override val navType: NavType<KnowledgebaseDetailFragmentParameters> =
        object : NavType<KnowledgebaseDetailFragmentParameters>(isNullableAllowed = false) {

            override fun get(bundle: Bundle, key: String): KnowledgebaseDetailFragmentParameters? {
                // From Android 13 the class-typed getParcelable overload is used, and older
                // versions use the untyped one. A missing or mismatched value throws instead of
                // returning null, since the type disallows null.
                return (if (OsUtils.isPostTiramisu()) bundle.getParcelable(
                    key,
                    KnowledgebaseDetailFragmentParameters::class.java
                ) else bundle.getParcelable(key)) as? KnowledgebaseDetailFragmentParameters
                    ?: throw IllegalArgumentException("$key from bundle cannot be parse to KnowledgebaseDetailFragmentParameters")
            }

            override fun put(
                bundle: Bundle,
                key: String,
                value: KnowledgebaseDetailFragmentParameters
            ) {
                bundle.putParcelable(key, value)
            }

            override fun parseValue(value: String): KnowledgebaseDetailFragmentParameters {
                // Lenient parsing accepts JSON that strict Moshi would reject, and a null result
                // also throws.
                return KnowledgebaseJsonHelper.moshi.adapter(KnowledgebaseDetailFragmentParameters::class.java).lenient().fromJson(value)
                    ?: throw IllegalArgumentException("value cannot be parse to KnowledgebaseDetailFragmentParameters")
            }

            override val name: String = "knowledgebase_detail_fragment_parameters"
        }

    override fun generateUri(params: KnowledgebaseDetailFragmentParameters): String = "$baseRoute/${params.convertToUri()}"
}
