package com.melvonor.core.extensions

import com.melvonor.core.data.RemoteConfigObject
import okhttp3.Dispatcher

/*
* Check if the dispatcher instance has the same call as the one sent as parameter
* */
fun Dispatcher.containsSameCall(config: RemoteConfigObject): Boolean = runningCalls().any {
    // Matches only running GET calls whose full URL string equals config.url + config.path
    // exactly.
    it.request().method == "GET"
            && it.request().url.toString() == config.url + config.path
            && it.request().headers == it.request().headers
}

/*
* Check that the dispatcher instance has no running call matching the one sent as parameter
* */
fun Dispatcher.canCall(config: RemoteConfigObject): Boolean = !containsSameCall(config)
