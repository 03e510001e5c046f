/*
 * Stores Moshi JSON per key in a DiskLruCache folder under the app cache directory, and offers
 * static helpers that wipe cache folders and app data. An instance is set up through the chained
 * withAppVersion and withValueCount calls. These must run before get, put or clear, because each
 * of those opens the journal itself with the current appVersion and valueCount. The JSON always
 * lives in an entry's last value slot, and earlier slots are only padded. getFromCache builds a
 * preset instance to read an entry whose key comes from an OkHttp URL.
 */
package com.melvonor.core.utils.cache

import android.content.Context
import android.util.Log
import com.jakewharton.disklrucache.DiskLruCache
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Type
import java.util.Locale
import okhttp3.Cache
import okhttp3.HttpUrl

class CacheManager @JvmOverloads constructor(
    context: Context,
    nameDir: String,
    noPrefix: Boolean,
    @Transient private val moshi: Moshi = Moshi.Builder().build()
) {
    companion object {
        private const val TAG = "CacheManager"
        private const val CACHE_VERSION = 201105
        private const val CACHE_NAME_MAX_LENGTH = 120

        private const val PREFIX = "/lruCache_"

        @JvmOverloads
        fun clearAll(context: Context, filterName: String? = PREFIX) {
            // The leading slash is trimmed before matching, so the default filter selects every
            // cache folder whose name contains lruCache_.
            context.cacheDir.listFiles { file -> file.name.contains(filterName!!.trimStart('/')) }
                ?.forEach { file -> logFileManaged(file.name, deleteDir(file)) }
        }

        fun clearPublicCache(context: Context) {
            Log.d(TAG, "clearPublicCache: ${deleteDir(File(context.cacheDir, "public"))}")
        }

        fun clearPrivateCache(context: Context) {
            Log.d(TAG, "clearPrivateCache: ${deleteDir(File(context.cacheDir, "private"))}")
        }

        /**
         * Deletes the cache and files directories outright, then prunes the databases folder,
         * which is found through the parent of a known database path.
         */
        fun clearAllAppData(context: Context) {
            context.cacheDir.deleteRecursively()
            context.filesDir.deleteRecursively()

            val databases = context.getDatabasePath("event-recorded-database").parentFile
            if (databases != null) {
                val files = databases.listFiles()
                if (files != null) {
                    // Every database file is removed except those of "event-recorded-database"
                    // (with its -wal and -shm files).
                    listOf(*files)
                        .filterNot { it.name.startsWith("event-recorded-database") }
                        .forEach { file ->
                            val aFile = File(databases, file.name)
                            aFile.deleteRecursively()
                        }
                }
            }
        }

        private fun logFileManaged(name: String, status: Boolean) {
            // No-op
        }

        /**
         * Opens the endpointName folder without the prefix, using the cache version, two value
         * slots and a flush before reading. It reads the entry whose key Cache.key derives from
         * the URL, and I/O or null-pointer failures are printed and give null.
         */
        fun getFromCache(context: Context, url: HttpUrl, endpointName: String): String? {
            return try {
                (CacheManager(context, endpointName, false)
                    .withAppVersion(CACHE_VERSION)
                    .withValueCount(2, true)
                    .get(Cache.key(url), Serializable::class.java) as Any?).toString()
            } catch (e: IOException) {
                e.printStackTrace()
                null
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
        }

        /**
         * Deletes depth-first. all stops at the first child that fails, and the directory itself
         * is deleted only when every child went. A plain file is simply deleted, and a missing
         * path gives false.
         */
        private fun deleteDir(dir: File): Boolean {
            return if (dir.isDirectory && dir.list() != null) {
                dir.list()?.all { deleteDir(File(dir, it)) }?.let { allDeleted ->
                    allDeleted && dir.delete()
                } ?: (dir.isFile && dir.delete())
            } else dir.isFile && dir.delete()
        }
    }

    @Transient
    private var flushBefore = false
    @Transient
    private var appVersion: Int = 1
    @Transient
    private var valueCount: Int = 1
    /**
     * When noPrefix is true the name gets PREFIX in front. A name longer than 120 characters is
     * cut to its first 119.
     */
    @Transient
    private val cacheDir =
        File(context.cacheDir, "${if (noPrefix) PREFIX else ""}$nameDir".let { if (it.length > CACHE_NAME_MAX_LENGTH) it.substring(0, CACHE_NAME_MAX_LENGTH - 1) else it })

    fun withAppVersion(appVersion: Int): CacheManager {
        this.appVersion = appVersion
        return this
    }

    @JvmOverloads
    fun withValueCount(valueCount: Int, flushBefore: Boolean = false): CacheManager {
        this.valueCount = valueCount
        this.flushBefore = flushBefore
        return this
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    fun <T> get(key: String, classOfT: Class<T>): T {
        var obj: T? = null
        // Each call opens the journal with a 5 MiB size limit. DiskLruCache discards the existing
        // entries if appVersion or valueCount differ from those the directory was written with.
        val cache = DiskLruCache.open(
            cacheDir,
            appVersion,
            valueCount,
            5L * 1024 * 1024
        )
        if (flushBefore) {
            cache.flush()
        }
        val snapshot = cache.get(key.lowercase(Locale.getDefault()))
        // A missing entry becomes an empty string, which Moshi rejects with an IOException. That
        // exception is printed and obj stays null.
        var jsonStored = snapshot?.getString(valueCount - 1)
        try {
            if (jsonStored == null) jsonStored = ""
            obj = moshi.adapter(classOfT).fromJson(jsonStored)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        cache.close()
        return obj as T
    }

    @Throws(IOException::class)
    fun <T> get(key: String, typeOfT: Type): T? {
        var obj: T? = null
        val cache = DiskLruCache.open(
            cacheDir,
            appVersion,
            valueCount,
            5L * 1024 * 1024
        )
        if (flushBefore) {
            cache.flush()
        }
        // Same lookup as the Class-based get, but a parameterized Type can be decoded. A missing
        // or unparsable entry returns null.
        val snapshot = cache.get(key.lowercase(Locale.getDefault()))
        var jsonStored = snapshot?.getString(valueCount - 1)
        try {
            if (jsonStored == null) jsonStored = ""
            obj = moshi.adapter<T>(typeOfT).fromJson(jsonStored)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        cache.close()
        return obj
    }

    @JvmOverloads
    @Throws(IOException::class)
    fun put(key: String, objectStored: Any, typeOfSrc: Type? = null) {
        val cache = DiskLruCache.open(
            cacheDir,
            appVersion,
            valueCount,
            5L * 1024 * 1024
        )
        val editor = cache.edit(key.lowercase(Locale.getDefault()))

        // Without typeOfSrc the adapter is picked from the runtime class, so generic contents of a
        // collection cannot be resolved.
        val jsonStored = (if (typeOfSrc != null) {
            moshi.adapter<Any>(typeOfSrc).toJson(objectStored)
        } else {
            moshi.adapter(objectStored.javaClass).toJson(objectStored)
        })

        editor!!.set(valueCount - 1, jsonStored)
        // Slots before the last keep their committed value or become empty strings, so every slot
        // of a new entry is written before commit.
        for (i in 0 until valueCount - 1) editor.set(i, editor.getString(i) ?: "")
        editor.commit()
        cache.close()
    }

    @Throws(IOException::class)
    fun clear() {
        // delete closes the freshly opened cache and removes the whole directory, not just its
        // entries.
        DiskLruCache.open(cacheDir, appVersion, valueCount, 5L * 1024 * 1024).delete()
    }

    @Throws(IOException::class)
    fun clear(key: String?) {
        val cache = DiskLruCache.open(cacheDir, appVersion, valueCount, 5L * 1024 * 1024)
        // A null key leaves the cache untouched, but it is still opened and closed.
        if (key != null) {
            cache.remove(key)
        }
        cache.close()
    }

}
