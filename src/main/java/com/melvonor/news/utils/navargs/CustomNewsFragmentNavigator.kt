/*
 * A navigator whose route defaults to "news_" plus path; for example, path "feed" gives
 * "news_feed" and the argument name "news_feed_args".
 */
package com.melvonor.news.utils.navargs

data class CustomNewsFragmentNavigator(
    private val path: String,
    override val baseRoute: String = "news_$path",
    override val argName: String = "${baseRoute}_args"
) : NewsFragmentNavigator()
