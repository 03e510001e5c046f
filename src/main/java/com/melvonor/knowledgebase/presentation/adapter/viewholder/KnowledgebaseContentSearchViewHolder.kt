/*
 * Draws one knowledge base search hit as a list row and sets up what a tap does. Only the
 * two-argument bind can be used. It sets the top margin from the row position, shows the first
 * translation's title and a content excerpt with the query highlighted through SearchUtils, and
 * loads the image. It then calls setupSubcategories and setupItemClick. A tap opens link and
 * youtube entries through Custom Tabs, or navigates to the detail screen for text entries.
 */
package com.melvonor.knowledgebase.presentation.adapter.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import com.melvonor.core.R
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.isNotNullOrEmpty
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.extensions.htmlText
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.extensions.hide
import com.melvonor.core.presentation.extensions.show
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.SearchViewHolder
import com.melvonor.core.utils.SearchUtils
import com.melvonor.knowledgebase.databinding.KnowledgebaseSearchItemBinding
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.melvonor.knowledgebase.presentation.viewmodels.KnowledgebaseDetailModel
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseDetailFragmentParameters
import com.google.android.material.color.MaterialColors
import kotlin.math.roundToInt

@SuppressLint("RtlHardcoded")
class KnowledgebaseContentSearchViewHolder(
    itemView: View,
    private val navController: NavController,
) : SearchViewHolder<KnowledgebaseUiItem>(itemView) {
    private val binding = KnowledgebaseSearchItemBinding.bind(itemView)
    private val searchUtils = SearchUtils()

    /**
     * Always throws, so callers must pass the query through the other overload.
     */
    override fun bind(item: KnowledgebaseUiItem): Nothing {
        throw IllegalAccessError("Avoid `SearchViewHolder<KnowledgebaseUiItem.EmptySearchResultUi>.bind` call")
    }

    override fun bind(item: KnowledgebaseUiItem, query: String) {
        // For any other item type it returns early and leaves the row as it was.
        if (item !is KnowledgebaseUiItem.MatchSearchResultUi) return

        // The first row gets the larger spacing above it, and every other row gets the smallest
        // spacing. Both branches set the margin, so a recycled view never keeps the other value.
        if (bindingAdapterPosition == 0) {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = binding.root.resources.getDimension(R.dimen.bigger_spacing).roundToInt()
            layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        } else {
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = binding.root.resources.getDimension(R.dimen.smallest_spacing).roundToInt()
            layoutParams.setMargins(layoutParams.leftMargin, topMargin, layoutParams.rightMargin, layoutParams.bottomMargin)
        }

        binding.title.text = item.translations.firstOrNull()?.title
        searchUtils.setHighLightedText(binding.title, query, item.translations.firstOrNull()?.title)

        // Blank content is treated as missing, so the content view is hidden rather than shown
        // empty.
        val contentText = item.translations.firstOrNull()?.content.takeIf { it.isNotNullOrEmpty() }

        // Content is shown only when it contains the query, ignoring case and accents.
        if (contentText != null && searchUtils.containsIgnoreCaseAndAccents(contentText, query)) {

            // The HTML is rendered first. The resulting text is then cut down by subText around
            // the query, with 40 as its length argument, and the styled text is replaced by a
            // plain string.
            binding.content.htmlText = contentText
            binding.content.text = binding.content.text?.let { searchUtils.subText(it.toString(), 40, query) }
            binding.content.isClickable = false
            binding.content.show()
            searchUtils.setHighLightedText(binding.content, query)
        } else {
            binding.content.hide()
        }

        binding.image.displayImage(item.image.url.toString())
        setupSubcategories(item)
        setupItemClick(item)
    }

    private fun setupItemClick(item: KnowledgebaseUiItem.MatchSearchResultUi) {
        binding.root.setOnClickListener {
            // Both link and youtube kinds use the first translation's link. If that link is null,
            // the tap does nothing.
            if (item.kind in listOf("link", "youtube")) {
                val link: String? =
                    item.translations.firstOrNull()?.link

                if (link != null) {
                    val customTabIntent = CustomTabsIntent.Builder().buildBasicTabs(it.context)
                    customTabIntent.launchAppOrLink(it.context, link = link)
                }
            } else if (item.kind == "text" || item.kind?.isEmpty() == true) {
                // The tapped item is placed at index 0 of a copy of its subcategories. If
                // subcategories is null, the model gets null. bindingAdapterPosition is read when
                // the tap happens, not when the row was bound.
                val subcategories = item.subcategories?.toMutableList()
                subcategories?.add(0, item)

                val model = KnowledgebaseDetailModel(
                    item.translations.firstOrNull()?.title ?: "",
                    subcategories,
                    bindingAdapterPosition
                )
                navController.navigate(
                    KnowledgebaseDetailFragmentNavigator.generateUri(
                        KnowledgebaseDetailFragmentParameters(model)
                    )
                )
            }
        }
    }

    private fun setupSubcategories(item: KnowledgebaseUiItem.MatchSearchResultUi) {
        // The icon is hidden first, so a recycled row keeps no earlier icon. Only the link and
        // youtube branches make it visible again.
        binding.logoType.visibility = View.GONE
        // when takes the first branch that is true. An item with an empty subcategory list
        // therefore never gets the link or youtube icon, while a null list falls through to the
        // kind checks.
        when {
            item.subcategories?.isEmpty() == true -> {
                // The arrow is tinted with the theme's colorOnSurface, looked up from the icon's
                // context.
                binding.logoType.setImageDrawable(
                    ContextCompat
                        .getDrawable(binding.chevronType.context, R.drawable.ic_keyboard_arrow_right)
                        ?.apply {
                            setTint(
                                MaterialColors.getColor(
                                    binding.logoType.context,
                                    com.google.android.material.R.attr.colorOnSurface,
                                    "colorOnSurface"
                                )
                            )
                        }
                )
            }
            item.kind == "link" -> {
                binding.logoType.setImageDrawable(
                    ContextCompat.getDrawable(binding.logoType.context, R.drawable.ic_link)
                        ?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    binding.logoType.context,
                                    R.color.color_external_link
                                )
                            )
                        }
                )
                binding.logoType.visibility = View.VISIBLE
            }
            item.kind == "youtube" -> {
                binding.logoType.setImageDrawable(
                    ContextCompat.getDrawable(binding.logoType.context, R.drawable.ic_youtube)
                        ?.apply {
                            setTint(
                                ContextCompat.getColor(
                                    binding.logoType.context,
                                    R.color.color_youtube
                                )
                            )
                        }
                )
                binding.logoType.visibility = View.VISIBLE
            }
        }
    }
}
