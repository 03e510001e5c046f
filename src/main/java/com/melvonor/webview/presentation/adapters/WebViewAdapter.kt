/*
 * Shows a list of WebViewUi items as cards with an image, title and description, and reports a tap
 * on a card through the onClick lambda given to the constructor. onCreateViewHolder inflates
 * web_view_item for each row, the inner ViewHolder binds one item to it, and the base adapter
 * compares lists with WebViewUi.DIFF_UTIL.
 */
package com.melvonor.webview.presentation.adapters

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.melvonor.core.presentation.extensions.displayImage
import com.melvonor.core.presentation.extensions.inflateLayout
import com.melvonor.core.presentation.recyclerviews.adapters.BaseStaticListAdapter
import com.melvonor.core.presentation.recyclerviews.adapters.viewholders.BaseViewHolder
import com.melvonor.webview.R
import com.melvonor.webview.databinding.WebViewItemBinding
import com.melvonor.webview.presentation.models.WebViewUi

class WebViewAdapter(
    private val onClick: (WebViewUi) -> Unit
) : BaseStaticListAdapter.SimpleItemStaticAdapter<WebViewUi>(WebViewUi.DIFF_UTIL) {

    companion object {
        private const val TAG = "WebViewAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflateLayout(R.layout.web_view_item)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<WebViewUi>(itemView) {

        private val binding = WebViewItemBinding.bind(itemView)

        override fun bind(item: WebViewUi) {
            with(binding) {
                // Calling toString on a null picture or url gives the text "null", so displayImage
                // always gets a non-null string, with the placeholder drawable passed alongside.
                imageView.displayImage(item.picture?.url.toString(),
                    ResourcesCompat.getDrawable(
                        this.imageView.context.resources,
                        com.melvonor.core.R.drawable.placeholder, null
                    )
                )
                title.text = item.title
                description.text = item.description

                // The listener is set again on every bind, so a recycled card reports the item it
                // shows now.
                cardView.setOnClickListener {
                    onClick.invoke(item)
                }
            }
        }
    }
}
