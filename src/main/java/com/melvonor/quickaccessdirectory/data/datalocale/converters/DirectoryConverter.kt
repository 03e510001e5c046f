/*
 * Converts email and phone lists to JSON strings and back for Room, using the shared Moshi
 * instance in lenient mode.
 */
package com.melvonor.quickaccessdirectory.data.datalocale.converters

import androidx.room.TypeConverter

import com.melvonor.core.helpers.JsonHelper
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.EmailModel
import com.melvonor.quickaccessdirectory.data.datalocale.models.datamodels.PhoneModel
import com.squareup.moshi.Types

import java.io.IOException
import java.lang.reflect.Type

internal class DirectoryConverter {
    // Email list
    @TypeConverter
    fun emailListToString(list: List<EmailModel>): String {
        // A raw List adapter is used here, so Moshi chooses an adapter for each element from that
        // element's runtime class.
        return JsonHelper.moshi.adapter(List::class.java).lenient().toJson(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun stringToEmailList(content: String): List<EmailModel> {
        // Reading needs the parameterised List<EmailModel> type so that elements are built as
        // EmailModel rather than as maps.
        val type: Type = Types.newParameterizedType(List::class.java, EmailModel::class.java)
        // A literal JSON null yields an empty list; malformed text throws rather than returning a
        // value.
        return JsonHelper.moshi.adapter<List<EmailModel>>(type).lenient().fromJson(content)
            ?: emptyList()
    }

    // Phone list
    @TypeConverter
    fun phoneListToString(list: List<PhoneModel>): String {
        return JsonHelper.moshi.adapter(List::class.java).lenient().toJson(list)
    }

    @TypeConverter
    @Throws(IOException::class)
    fun stringToPhoneList(content: String): List<PhoneModel> {
        // Same scheme as the email pair, with PhoneModel as the element type.
        val type: Type = Types.newParameterizedType(List::class.java, PhoneModel::class.java)
        return JsonHelper.moshi.adapter<List<PhoneModel>>(type).lenient().fromJson(content)
            ?: emptyList()
    }
}
