/*
 * Supplies one shared Moshi instance for knowledgebase JSON, built on first access and cached in a
 * volatile field. It reads and writes KnowledgebaseUiItem subtypes by an "instance" tag, other
 * Kotlin classes by reflection, and Date values as RFC 3339 strings.
 */
package com.melvonor.knowledgebase.utils

import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

object KnowledgebaseJsonHelper {

    @Volatile
    private var cachedMoshi: Moshi? = null

    val moshi: Moshi
        get() {
            if (cachedMoshi == null) {
                synchronized(this) {
                    // Moshi asks factories in the order they are added, so the polymorphic one
                    // claims KnowledgebaseUiItem before the reflective Kotlin factory. Each tag
                    // equals the subtype's simple name, for example "BaseUi".
                    cachedMoshi = Moshi.Builder()
                        .add(PolymorphicJsonAdapterFactory.of(KnowledgebaseUiItem::class.java, "instance")
                            .withSubtype(KnowledgebaseUiItem.ContentComparatorUi::class.java, KnowledgebaseUiItem.ContentComparatorUi::class.java.simpleName)
                            .withSubtype(KnowledgebaseUiItem.BaseUi::class.java, KnowledgebaseUiItem.BaseUi::class.java.simpleName)
                            .withSubtype(KnowledgebaseUiItem.MatchSearchResultUi::class.java, KnowledgebaseUiItem.MatchSearchResultUi::class.java.simpleName)
                            .withSubtype(KnowledgebaseUiItem.EmptySearchResultUi::class.java, KnowledgebaseUiItem.EmptySearchResultUi::class.java.simpleName)
                        )
                        .add(KotlinJsonAdapterFactory())
                        .add(Date::class.java, Rfc3339DateJsonAdapter())
                        .build()
                }
            }
            return cachedMoshi!!
        }
}
