package com.melvonor.core.settings.utils

import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.CrashTestViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.LeakCanaryViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.NotificationViewHolder
import com.melvonor.core.settings.presentation.viewholder.implementation.OpenSourceLicensesViewHolder
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.Date

/**
 * Provides a Moshi instance configured for serializing and deserializing [SettingsViewHolder] objects.
 *
 * This object handles the setup of a Moshi instance with appropriate adapters for the polymorphic
 * serialization of [SettingsViewHolder] subclasses. It includes support for known view holders
 * and allows for the inclusion of custom view holders if provided.
 */
object SettingsJsonHelper {

    // Volatile annotation to ensure visibility of changes across threads
    @Volatile
    private var moshiInstance: Moshi? = null

    /**
     * Returns a configured Moshi instance for serializing and deserializing [SettingsViewHolder] objects.
     *
     * @param viewHolderList Optional list of additional view holder instances to be included.
     * @return A Moshi instance configured with support for the provided list of view holders.
     */
    fun getMoshi(
        viewHolderList: List<SettingsViewHolder> = emptyList()
    ): Moshi {
        // Only the first call builds the instance; later calls return the cached one and ignore
        // their viewHolderList, so custom subtypes must be passed on the first call or after
        // clearInstance.
        return moshiInstance ?: synchronized(this) {
            // Initialize the builder with adapters for known view holders
            var polymorphicBuilder = PolymorphicJsonAdapterFactory
                .of(SettingsViewHolder::class.java, "type")
                .withSubtype(CrashTestViewHolder::class.java, "CrashTestViewHolder")
                .withSubtype(LeakCanaryViewHolder::class.java, "LeakCanaryViewHolder")
                .withSubtype(NotificationViewHolder::class.java, "NotificationViewHolder")
                .withSubtype(OpenSourceLicensesViewHolder::class.java, "OpenSourceLicensesViewHolder")

            // Add additional subtypes if they are provided in the viewHolderList
            viewHolderList
                .filterNot { viewHolder ->
                    // Exclude known view holder types already added
                    viewHolder.javaClass == CrashTestViewHolder::class.java ||
                            viewHolder.javaClass == LeakCanaryViewHolder::class.java ||
                            viewHolder.javaClass == NotificationViewHolder::class.java ||
                            viewHolder.javaClass == OpenSourceLicensesViewHolder::class.java
                }
                .forEach { viewHolder ->
                    polymorphicBuilder = polymorphicBuilder.withSubtype(viewHolder.javaClass, viewHolder.javaClass.simpleName)
                }

            // Build and cache the Moshi instance
            Moshi.Builder()
                .add(polymorphicBuilder)
                .add(ClassNameAdapter)
                .add(KotlinJsonAdapterFactory())
                .add(Date::class.java, Rfc3339DateJsonAdapter())
                .build()
                .also { moshiInstance = it } // Cache the instance
        }
    }

    /**
     * Clears the cached Moshi instance.
     */
    fun clearInstance() {
        // Forces the next getMoshi call to rebuild, which is the only way to register view holder
        // subtypes added after the first build.
        moshiInstance = null
    }

    /**
     * A view holder that opens an activity (OnBoardingSettingsViewHolder) holds its class; the
     * route carries the class name.
     */
    private object ClassNameAdapter {
        @ToJson
        fun toJson(cls: Class<*>): String = cls.name

        @FromJson
        fun fromJson(name: String): Class<*> = Class.forName(name)
    }
}
