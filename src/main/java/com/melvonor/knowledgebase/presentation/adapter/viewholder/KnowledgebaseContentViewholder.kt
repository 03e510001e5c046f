/*
 * Binds one knowledge-base entry row: the image is loaded with a placeholder, the title comes from
 * the first translation, and an icon is picked by the entry's kind. A tap then either opens the
 * detail screen through the injected NavController or opens the first translation's link in a
 * custom tab. Both paths send a click statistic before acting. Items that are not BaseUi are
 * skipped entirely.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.NavController
import com.melvonor.core.R
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.knowledgebase.databinding.KnowledgebaseContentItemBinding
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem.BaseUi
import com.melvonor.knowledgebase.presentation.viewmodels.KnowledgebaseDetailModel
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentParameters
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseDetailClickStatSender
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseDetailLinkClickStatSender
import com.melvonor.knowledgebase.utils.statistic.KnowledgeBaseDetailYoutubeClickStatSender
import com.google.android.material.color.MaterialColors

/**
 * navController is used only when a tap on a text-like entry navigates to the detail screen.
 */
class KnowledgebaseContentViewholder(itemView: View, private val navController: NavController) :
    BaseViewHolder<KnowledgebaseUiItem>(itemView) {
    override fun bind(item: KnowledgebaseUiItem) {
        // Returning early leaves every view, including the click listener, as the previous bind of
        // this recycled holder left it.
        if (item !is BaseUi) return

        with(KnowledgebaseContentItemBinding.bind(itemView)) {
            image.displayImage(
                item.image.url.toString(),
                AppCompatResources.getDrawable(
                    image.context,
                    R.drawable.placeholder
                )
            )
            // With no translations the title becomes null, which clears any text left by an
            // earlier bind.
            title.text = item.translations.getOrNull(0)?.title
            // Recycled holders can arrive with the icon shown, so it is hidden first; only the
            // link and youtube branches below make it visible again.
            logoType.isGone = true
            // Comparing with true means null subcategories skip this block; only a non-null empty
            // list loads the chevron drawable.
            if (item.subcategories?.isEmpty() == true) {
                with(logoType) {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            chevronType.context,
                            R.drawable.ic_keyboard_arrow_right
                        )?.apply {
                            // The string argument only labels the error raised when the theme
                            // cannot resolve colorOnSurface.
                            setTint(
                                MaterialColors.getColor(
                                    logoType.context,
                                    com.google.android.material.R.attr.colorOnSurface,
                                    "colorOnSurface"
                                )
                            )
                        }
                    )
                }
            }

            // For link and youtube, the drawable set here replaces any chevron set above; any
            // other kind leaves the icon hidden.
            when (item.kind) {
                "link" -> {
                    logoType.setImageDrawable(
                        ContextCompat.getDrawable(logoType.context, R.drawable.ic_link)
                            ?.apply {
                                setTint(
                                    ContextCompat.getColor(
                                        logoType.context,
                                        R.color.color_external_link
                                    )
                                )
                            }
                    )
                    logoType.isVisible = true
                }

                "youtube" -> {
                    logoType.setImageDrawable(
                        ContextCompat.getDrawable(logoType.context, R.drawable.ic_youtube)
                            ?.apply {
                                setTint(
                                    ContextCompat.getColor(
                                        logoType.context,
                                        R.color.color_youtube
                                    )
                                )
                            }
                    )
                    logoType.isVisible = true
                }

                else -> { /* Do nothing */
                }
            }

            // The listener captures this bind's item, and a later bind replaces it.
            root.setOnClickListener {
                // Kinds "", null and "text" open the detail screen, "youtube" and "link" open an
                // external link, and any other kind ignores the tap.
                when (item.kind) {
                    "", null, "text" -> {
                        KnowledgeBaseDetailClickStatSender().send(it.context)
                        // The list is a copy of subcategories with the item itself inserted first,
                        // so [A, B] becomes [item, A, B], while null subcategories give null. The
                        // position is read at tap time and is -1 (NO_POSITION) if the row is no
                        // longer in the adapter.
                        val model = KnowledgebaseDetailModel(
                            item.translations.getOrNull(0)?.title ?: "",
                            item.subcategories?.toMutableList()?.apply { add(0, item) },
                            absoluteAdapterPosition,
                        )
                        // Navigation goes through a URI generated from the parameters, not through
                        // a direct destination id.
                        navController.navigate(
                            KnowledgebaseDetailFragmentNavigator.generateUri(
                                KnowledgebaseDetailFragmentParameters(
                                    knowledgebaseDetailModel = model
                                )
                            )
                        )
                    }

                    "youtube", "link" -> {
                        // Kind is checked again only to choose the statistic sender; the null
                        // branch cannot be reached from this case.
                        when (item.kind) {
                            "link" -> KnowledgeBaseDetailLinkClickStatSender()
                            "youtube" -> KnowledgeBaseDetailYoutubeClickStatSender()
                            else -> null
                        }?.send(it.context)
                        // If there is no translation or its link is null, the statistic is still
                        // sent but nothing is opened.
                        item.translations.firstOrNull()?.link?.let { link ->
                            CustomTabsIntent.Builder()
                                .buildBasicTabs(it.context)
                                .launchAppOrLink(it.context, link = link)
                        }
                    }

                    else -> { /* Do nothing */
                    }
                }
            }
        }
    }
}
