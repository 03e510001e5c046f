/*
 * Registers the knowledgebase list and detail destinations on a navigation graph through one
 * public extension that calls both private builders; each builder takes its route, argument name
 * and NavType from its navigator object.
 */
package com.melvonor.knowledgebase.utils.navargs

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment
import com.melvonor.knowledgebase.presentation.KnowledgebaseDetailFragment
import com.melvonor.knowledgebase.presentation.KnowledgebaseFragment

fun NavGraphBuilder.knowledgebaseFeature(label: String, defaultValue: KnowledgebaseFragmentParameters){
    knowledgebaseFragment(label, defaultValue)
    knowledgebaseDetailFragment()
}

private fun NavGraphBuilder.knowledgebaseFragment(label: String, defaultValue: KnowledgebaseFragmentParameters) {
    fragment<KnowledgebaseFragment>(KnowledgebaseFragmentNavigator.urlWithArgName) {
        this.label = label
        argument(KnowledgebaseFragmentNavigator.argName) {
            type = KnowledgebaseFragmentNavigator.navType
            // Only the list destination sets a default, so it can open without a passed argument;
            // the detail argument has no default to fall back on.
            this.defaultValue = defaultValue
        }
    }
}

private fun NavGraphBuilder.knowledgebaseDetailFragment() {
    fragment<KnowledgebaseDetailFragment>(KnowledgebaseDetailFragmentNavigator.urlWithArgName) {
        argument(KnowledgebaseDetailFragmentNavigator.argName) {
            type = KnowledgebaseDetailFragmentNavigator.navType
        }
    }
}
