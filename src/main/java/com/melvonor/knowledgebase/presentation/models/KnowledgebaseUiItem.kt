/*
 * Defines the items of a diffable list as a sealed hierarchy whose members can be sent through
 * Android Parcels. Content entries share the ContentComparatorUi fields and comparison rules,
 * BaseUi and MatchSearchResultUi add their own view type and parcel layout, and
 * EmptySearchResultUi stands for a search without a match. DIFF_UTIL matches items by id and then
 * hands content checks to ContentComparatorUi.areContentsTheSame, adding the query for search
 * results. Each class writes its fields in a fixed order and its CREATOR reads them back in that
 * same order, so the two must always change together.
 */
package com.melvonor.knowledgebase.presentation.models

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import com.melvonor.core.presentation.recyclerviews.adapters.models.UiItem
import kotlinx.parcelize.parcelableCreator

/**
 * The id is the only thing DIFF_UTIL uses for identity, and instance holds a simple class name
 * that each subclass passes up.
 */
sealed class KnowledgebaseUiItem(
    open val id: Int,
    open val instance: String
) : UiItem, Parcelable {

    companion object {
        val DIFF_UTIL = object : DiffUtil.ItemCallback<KnowledgebaseUiItem>() {
            override fun areItemsTheSame(
                oldItem: KnowledgebaseUiItem,
                newItem: KnowledgebaseUiItem
            ): Boolean {
                // Identity rests on id alone, so a BaseUi and an EmptySearchResultUi that share an
                // id count as the same item, and areContentsTheSame then returns false for the
                // mixed pair.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: KnowledgebaseUiItem,
                newItem: KnowledgebaseUiItem
            ): Boolean {
                // DiffUtil asks this only after areItemsTheSame is true. A BaseUi pair compares
                // fields, BaseUi against MatchSearchResultUi gives false, and two plain
                // ContentComparatorUi that are neither subclass also reach the final false.
                return if (oldItem is BaseUi && newItem is BaseUi) {
                    ContentComparatorUi.areContentsTheSame(oldItem, newItem)
                } else if (oldItem is MatchSearchResultUi && newItem is MatchSearchResultUi) {
                    // The query is compared before the fields, so the rows "a" and "ab" with
                    // identical content count as changed and are rebound when the search text
                    // changes.
                    oldItem.query == newItem.query && ContentComparatorUi.areContentsTheSame(
                        oldItem, newItem)
                } else if (oldItem is EmptySearchResultUi && newItem is EmptySearchResultUi) {
                    // These carry only an id, which areItemsTheSame has already matched.
                    true
                } else {
                    false
                }
            }
        }
    }


    /**
     * A directly built instance gets the name "ContentComparatorUi"; the subclasses pass their own
     * names through the last constructor argument.
     */
    open class ContentComparatorUi(
        override val id: Int,
        open val image: KnowledgebaseImageUi,
        open val visibility: String,
        open val tag: String?,
        open val kind: String?,
        open var subcategories: List<KnowledgebaseUiItem>?,
        open var translations: List<KnowledgebaseTranslationUi>,
        open var parentId: Int? = null,
        override val instance: String = ContentComparatorUi::class.java.simpleName
    ) : KnowledgebaseUiItem(id, instance) {

        override fun getType(): Int {
            // The result is an enum ordinal, so reordering KnowledgebaseItemType constants changes
            // this number.
            return KnowledgebaseItemType.CONTENT.ordinal
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<ContentComparatorUi> {

                // The reads mirror writeToParcel below. The order is id, image, visibility, tag,
                // kind, then the subcategory flag, count and entries, then the translation count
                // and entries, then the parentId flag and value, and finally instance. visibility
                // and instance throw if they were written as null.
                override fun createFromParcel(p0: Parcel): ContentComparatorUi {
                    return ContentComparatorUi(
                        id = p0.readInt(),
                        image = KnowledgebaseImageUi.CREATOR.createFromParcel(p0),
                        visibility = p0.readString()!!,
                        tag = p0.readString(),
                        kind = p0.readString(),
                        subcategories = if (p0.readInt() == 0) {
                            null
                        } else {
                            // A flag of 0 means null. Otherwise the count follows, so flag 1 with
                            // count 0 gives an empty list.
                            val size = p0.readInt()
                            ArrayList<ContentComparatorUi>(size).apply {
                                repeat(size) {
                                    // readParcelable reads the class name that writeParcelable
                                    // stored and uses that class's creator, so nested BaseUi or
                                    // MatchSearchResultUi entries come back as their own type; !!
                                    // throws if a null was stored.
                                    this.add(p0.readParcelable(ContentComparatorUi::class.java.classLoader)!!)
                                }
                            }
                        },
                        translations = p0.readInt().let { size ->
                            ArrayList<KnowledgebaseTranslationUi>(size).apply {
                                repeat(size) {
                                    // Translations have no null flag: only a count and then the
                                    // entries, each read directly with the
                                    // KnowledgebaseTranslationUi creator.
                                    this.add(parcelableCreator<KnowledgebaseTranslationUi>().createFromParcel(p0))
                                }
                            }
                        },
                        parentId = if (p0.readInt() == 0) null else p0.readInt(),
                        instance = p0.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<ContentComparatorUi?> {
                    return arrayOfNulls(size)
                }
            }


            /**
             * id is not compared here because DIFF_UTIL checks it first. Only the image url
             * counts, and subcategories are compared by size alone: null against emptyList is null
             * against 0 and gives false, while two three-entry lists with different children count
             * as equal.
             */
            fun areContentsTheSame(
                oldItem: ContentComparatorUi,
                newItem: ContentComparatorUi
            ): Boolean {
                return oldItem.image.url == newItem.image.url &&
                        oldItem.visibility == newItem.visibility &&
                        oldItem.tag == newItem.tag &&
                        oldItem.kind == newItem.kind &&
                        oldItem.subcategories?.size == newItem.subcategories?.size &&
                        KnowledgebaseTranslationUi.areContentTheSame(
                            oldItem.translations,
                            newItem.translations
                        ) &&
                        oldItem.parentId == newItem.parentId
            }
        }

        /**
         * 0 marks no file descriptors in the parcel; BaseUi and MatchSearchResultUi inherit this
         * value.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The layout must match CREATOR.createFromParcel step for step; for example, parentId 7 is
         * written as 1 then 7, and null is written as a single 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            image.writeToParcel(dest, flags)
            dest.writeString(visibility)
            dest.writeString(tag)
            dest.writeString(kind)

            // The flag keeps null apart from an empty list: null writes 0, and an empty list
            // writes 1 then 0.
            if (subcategories == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(subcategories!!.size)
                subcategories!!.forEach {
                    // writeParcelable stores the class name before each entry so that the reader
                    // can choose the matching creator.
                    dest.writeParcelable(it, flags)
                }
            }

            // Translations are written with their own writeToParcel and no class name, so the
            // reader must use the KnowledgebaseTranslationUi creator directly.
            dest.writeInt(translations.size)
            translations.forEach {
                it.writeToParcel(dest, flags)
            }

            if (parentId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(parentId!!)
            }

            // Only this class's layout ends with instance; the BaseUi and MatchSearchResultUi
            // layouts omit it because their constructors fix its value.
            dest.writeString(instance)
        }

        /**
         * The conversion recurses through subcategories. filterIsInstance drops any
         * EmptySearchResultUi entries, and the translations list reference is passed on, so both
         * objects share it.
         */
        fun toBaseUi(): BaseUi = BaseUi(
            id = id,
            image = image,
            visibility = visibility,
            tag = tag,
            kind = kind,
            subcategories = subcategories?.filterIsInstance<ContentComparatorUi>()
                ?.mapNotNull { it.toBaseUi() },
            translations = translations,
            parentId = parentId
        )

        /**
         * The same query is passed to every nested level, so a whole subtree carries one search
         * text; the default is null.
         */
        fun toMatchSearchResultUi(query: String? = null): MatchSearchResultUi =

            MatchSearchResultUi(
                query = query,
                id = id,
                image = image,
                visibility = visibility,
                tag = tag,
                kind = kind,
                subcategories = subcategories?.filterIsInstance<ContentComparatorUi>()
                    ?.mapNotNull { it.toMatchSearchResultUi(query) },
                translations = translations,
                parentId = parentId
            )
    }

    /**
     * As a data class, its equals and hashCode use only the eight constructor properties, so
     * instance is not part of them.
     */
    data class BaseUi(
        override val id: Int,
        override val image: KnowledgebaseImageUi,
        override val visibility: String,
        override val tag: String?,
        override val kind: String?,
        override var subcategories: List<KnowledgebaseUiItem>?,
        override var translations: List<KnowledgebaseTranslationUi>,
        override var parentId: Int? = null
    ) : ContentComparatorUi(
        id,
        image,
        visibility,
        tag,
        kind,
        subcategories,
        translations,
        parentId,
        BaseUi::class.java.simpleName
    ) {

        override fun getType(): Int {
            return KnowledgebaseItemType.CONTENT.ordinal
        }


        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<BaseUi> {

                // This mirrors BaseUi.writeToParcel, which has no trailing instance string, so
                // this creator cannot read a parcel written by ContentComparatorUi.writeToParcel.
                override fun createFromParcel(p0: Parcel): BaseUi {
                    return BaseUi(
                        id = p0.readInt(),
                        image = KnowledgebaseImageUi.CREATOR.createFromParcel(p0),
                        visibility = p0.readString()!!,
                        tag = p0.readString(),
                        kind = p0.readString(),
                        subcategories = if (p0.readInt() == 0) {
                            null
                        } else {
                            val size = p0.readInt()
                            ArrayList<BaseUi>(size).apply {
                                repeat(size) {
                                    // The stored class name decides which creator runs for each
                                    // child, as in the parent creator.
                                    this.add(p0.readParcelable(BaseUi::class.java.classLoader)!!)
                                }
                            }
                        },
                        translations = p0.readInt().let { size ->
                            ArrayList<KnowledgebaseTranslationUi>(size).apply {
                                repeat(size) {
                                    this.add(parcelableCreator<KnowledgebaseTranslationUi>().createFromParcel(p0))
                                }
                            }
                        },
                        parentId = if (p0.readInt() == 0) null else p0.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<BaseUi?> {
                    return arrayOfNulls(size)
                }
            }


        }

        /**
         * The field order is the same as in the parent, but without the trailing instance string.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            image.writeToParcel(dest, flags)
            dest.writeString(visibility)
            dest.writeString(tag)
            dest.writeString(kind)

            if (subcategories == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(subcategories!!.size)
                subcategories!!.forEach {
                    dest.writeParcelable(it, flags)
                }
            }

            dest.writeInt(translations.size)
            translations.forEach {
                it.writeToParcel(dest, flags)
            }

            if (parentId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(parentId!!)
            }
        }
    }

    /**
     * This is a content entry that also carries the search text that produced it; DIFF_UTIL
     * compares that text as well.
     */
    data class MatchSearchResultUi(
        var query: String? = null,
        override val id: Int,
        override val image: KnowledgebaseImageUi,
        override val visibility: String,
        override val tag: String?,
        override val kind: String?,
        override var subcategories: List<KnowledgebaseUiItem>?,
        override var translations: List<KnowledgebaseTranslationUi>,
        override var parentId: Int?
    ) : ContentComparatorUi(
        id,
        image,
        visibility,
        tag,
        kind,
        subcategories,
        translations,
        parentId,
        MatchSearchResultUi::class.java.simpleName
    ) {

        override fun getType(): Int {
            // The SEARCH_RESULT ordinal gives these rows a different type value from the CONTENT
            // rows, although they hold the same fields.
            return KnowledgebaseItemType.SEARCH_RESULT.ordinal
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<MatchSearchResultUi> {
                // The nullable query is read first because writeToParcel writes it before the id.
                override fun createFromParcel(parcel: Parcel): MatchSearchResultUi {
                    return MatchSearchResultUi(
                        query = parcel.readString(),
                        id = parcel.readInt(),
                        image = KnowledgebaseImageUi.CREATOR.createFromParcel(parcel),
                        visibility = parcel.readString()!!,
                        tag = parcel.readString(),
                        kind = parcel.readString(),
                        subcategories = if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<ContentComparatorUi>(size).apply {
                                repeat(size) {
                                    this.add(parcel.readParcelable(MatchSearchResultUi::class.java.classLoader)!!)
                                }
                            }
                        },
                        translations = parcel.readInt().let { size ->
                            ArrayList<KnowledgebaseTranslationUi>(size).apply {
                                repeat(size) {
                                    this.add(parcelableCreator<KnowledgebaseTranslationUi>().createFromParcel(parcel))
                                }
                            }
                        },
                        parentId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<MatchSearchResultUi?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // writeString accepts null, so a null query needs no separate flag here.
            dest.writeString(query)
            dest.writeInt(id)
            image.writeToParcel(dest, flags)
            dest.writeString(visibility)
            dest.writeString(tag)
            dest.writeString(kind)

            if (subcategories == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(subcategories!!.size)
                subcategories!!.forEach {
                    dest.writeParcelable(it, flags)
                }
            }

            dest.writeInt(translations.size)
            translations.forEach {
                it.writeToParcel(dest, flags)
            }

            if (parentId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(parentId!!)
            }
        }
    }


    /**
     * The id defaults to -1 and is the only data this item holds.
     */
    data class EmptySearchResultUi(
        override val id: Int = -1,
    ) : KnowledgebaseUiItem(id, EmptySearchResultUi::class.java.simpleName) {
        override fun getType(): Int {
            return KnowledgebaseItemType.SEARCH_NO_MATCH.ordinal
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<EmptySearchResultUi> {

                // Only the id is read, matching writeToParcel; instance comes from the
                // constructor.
                override fun createFromParcel(p0: Parcel): EmptySearchResultUi {
                    return EmptySearchResultUi(
                        id = p0.readInt(),
                    )
                }

                override fun newArray(size: Int): Array<EmptySearchResultUi?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Only the id is written; areContentsTheSame treats any two of these as equal.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
        }
    }


}
