/*
 * Serializes objects and lists to JSON and parses them back through one shared Moshi instance that
 * has Kotlin reflection support and an RFC 3339 adapter for Date. Every call uses complexType when
 * it is given, otherwise the reified class, and runs the adapter in lenient mode.
 */
package com.melvonor.core.helpers

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.ParameterizedType
import java.util.Date

object JsonHelper {
    /**
     * Built on first access and then reused by all four calls.
     */
    val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(Date::class.java, Rfc3339DateJsonAdapter())
            .build()
    }

    inline fun <reified T> serialize(data: T, complexType: ParameterizedType? = null): String {
        val adapter = moshi.adapter<T>(complexType ?: T::class.java)
        return adapter.lenient().toJson(data)
    }

    inline fun <reified T> serializeList(data: List<T>, complexType: ParameterizedType? = null): String {
        // The element type is wrapped as a list type, e.g. a ParameterizedType for Map<String,
        // Int> becomes List<Map<String, Int>>.
        val type = Types.newParameterizedType(List::class.java, complexType ?: T::class.java)
        val adapter = moshi.adapter<List<T>>(type)
        return adapter.lenient().toJson(data)
    }

    inline fun <reified T> deserialize(content: String, complexType: ParameterizedType? = null): T? {
        val adapter = moshi.adapter<T>(complexType ?: T::class.java)
        return adapter.lenient().fromJson(content)
    }

    inline fun <reified T> deserializeList(content: String, complexType: ParameterizedType? = null): List<T> {
        val type = Types.newParameterizedType(List::class.java, complexType ?: T::class.java)
        val adapter = moshi.adapter<List<T>>(type)
        // A null parse result yields an empty list instead of null.
        return adapter.lenient().fromJson(content) ?: listOf()
    }
}
