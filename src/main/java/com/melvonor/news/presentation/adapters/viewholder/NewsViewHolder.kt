/*
 * Fills a news row from a BaseUi item: title and content with their movement methods, an optional
 * start date, an optional picture, a share button and a row click that opens the item's url. Each
 * optional part is shown or hidden on every bind because the view is recycled and would otherwise
 * keep the previous item's state. Click handlers capture the item bound at that moment.
 */
package com.melvonor.news.presentation.adapters.viewholder

import android.content.Intent
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.melvonor.core.extensions.buildBasicTabs
import com.melvonor.core.extensions.launchAppOrLink
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.news.module.R
import com.melvonor.news.module.databinding.RowNewsItemBinding
import com.melvonor.news.presentation.models.NewsUiItem
import com.melvonor.news.utils.statistic.NewsClickRedirectStatSender
import com.melvonor.news.utils.statistic.NewsOnShareStatSender
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

internal class NewsViewHolder(itemView: View) : BaseViewHolder<NewsUiItem>(itemView) {

    private val binding = RowNewsItemBinding.bind(itemView)

    /**
     * start must match this pattern, a date and time followed by a numeric zone offset, to be
     * shown; dateFormatter then rewrites it as a long date in the default locale.
     */
    private val parser = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.getDefault())
    private val dateFormatter: DateFormat = SimpleDateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault())

    override fun bind(item: NewsUiItem) {

        // Other item kinds leave the row untouched.
        if (item !is NewsUiItem.BaseUi) return

        binding.newsTitle.movementMethod = item.titleMovementMethod
        binding.newsTitle.text = item.title

        binding.newsContent.movementMethod = item.contentMovementMethod
        binding.newsContent.text = item.content

        binding.newsStart.apply {
            // A null start, a null parse result or a ParseException each hide the date view, so a
            // bad value leaves no stale date visible.
            item.start?.let {
                try {
                    val date = parser.parse(it)
                    if (date != null) {
                        text = dateFormatter.format(date)
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                } catch (e: ParseException) {
                    visibility = View.GONE
                    e.printStackTrace()
                }
            } ?: run { visibility = View.GONE }
        }

        // The image view is hidden first and shown again only when the item has a picture.
        binding.newsBigPicture.visibility = View.GONE
        item.picture?.let {
            binding.newsBigPicture.visibility = View.VISIBLE
            binding.newsBigPicture.displayImage(it)
        }

        // Sharing records a share stat, then sends plain text whose subject is
        // news_share_from_button with "$1" replaced by the app name.
        binding.newsShare.setOnClickListener { view ->
            NewsOnShareStatSender().send(view.context)
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_SUBJECT,
                    view.context.getString(R.string.news_share_from_button).replace("$1", view.context.getString(R.string.app_name), false)
                )
                // With a url the url becomes the shared text; without one the content text now
                // shown in the row is sent.
                if (item.url == null || putExtra(Intent.EXTRA_TEXT, item.url) == null) {
                    putExtra(Intent.EXTRA_TEXT, binding.newsContent.text.toString())
                }
            }
            // The chooser, titled by event_share_button, lets the user pick the target app.
            view.context.startActivity(Intent.createChooser(sendIntent, view.context.getString(R.string.event_share_button)))
        }

        // Any previous click listener is cleared first; one is set only when the item has a url.
        itemView.setOnClickListener(null)
        item.url?.let { url ->
            itemView.setOnClickListener { view ->
                NewsClickRedirectStatSender().send(view.context)
                // A click records a redirect stat, then passes the url to launchAppOrLink with a
                // Custom Tabs builder prepared by buildBasicTabs.
                CustomTabsIntent.Builder()
                    .buildBasicTabs(view.context)
                    .launchAppOrLink(view.context, link = url)
            }
        }
    }
}
