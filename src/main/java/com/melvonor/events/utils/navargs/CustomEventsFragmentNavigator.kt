/*
 * Path "news" yields baseRoute "events_news" and argName "events_news_args".
 */
package com.melvonor.events.utils.navargs

data class CustomEventsFragmentNavigator(
    private val path: String,
    override val baseRoute: String = "events_$path",
    override val argName: String = "${baseRoute}_args"
) : EventsFragmentNavigator()
