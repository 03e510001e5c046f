/*
 * A UI model for one list entry with every field nullable, plus the DiffUtil callback that the
 * adapter uses to compare list versions.
 */
package com.melvonor.webview.presentation.models

import androidx.recyclerview.widget.DiffUtil

data class WebViewUi(
    val description: String?,
    val title: String?,
    val type: String?,
    val url: String?,
    val picture: WebViewPictureUi?
) {
    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<WebViewUi>() {
            // Uses data-class equality over all five fields, so two items that differ only in
            // title count as different items.
            override fun areItemsTheSame(
                oldItem: WebViewUi,
                newItem: WebViewUi
            ): Boolean = oldItem == newItem

            // Compares every field except type.
            override fun areContentsTheSame(
                oldItem: WebViewUi,
                newItem: WebViewUi
            ): Boolean = oldItem.url == newItem.url
                    && oldItem.picture == newItem.picture
                    && oldItem.title == newItem.title
                    && oldItem.description == newItem.description
        }
    }
}
