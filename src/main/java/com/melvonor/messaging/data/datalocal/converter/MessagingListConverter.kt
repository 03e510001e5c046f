/*
 * Turns lists of payload and choice cache objects into JSON text and back, using adapters from the
 * shared Moshi instance. Each list type has a matching write and read function, and all four
 * adapters are lenient.
 */
package com.melvonor.messaging.data.datalocal.converter

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.messaging.data.datalocal.model.ChoiceCache
import com.melvonor.messaging.data.datalocal.model.PayloadCache
import com.squareup.moshi.Types

import java.io.IOException

class MessagingListConverter {

    /**
     * The adapter is looked up by the raw List type; each element's fields go into the JSON
     * output.
     */
    fun payloadListToString(list: List<PayloadCache>): String =
        JsonHelper.moshi.adapter<List<PayloadCache>>(List::class.java).lenient().toJson(list)

    /**
     * Reading uses the parameterized List<PayloadCache> type so Moshi builds each element; a JSON
     * null gives an empty list.
     */
    @Throws(IOException::class)
    fun stringToPayloadList(content: String): List<PayloadCache> = JsonHelper.moshi
        .adapter<List<PayloadCache>>(
            Types.newParameterizedType(List::class.java, PayloadCache::class.java)
        )
        .lenient()
        .fromJson(content) ?: listOf()

    fun choiceListToString(list: List<ChoiceCache>): String =
        JsonHelper.moshi.adapter<List<ChoiceCache>>(List::class.java).lenient().toJson(list)

    /**
     * Same as the payload reader; a JSON null gives an empty list.
     */
    @Throws(IOException::class)
    fun stringToChoiceList(content: String): List<ChoiceCache> = JsonHelper.moshi
        .adapter<List<ChoiceCache>>(
            Types.newParameterizedType(List::class.java, ChoiceCache::class.java)
        )
        .lenient()
        .fromJson(content) ?: listOf()

}
