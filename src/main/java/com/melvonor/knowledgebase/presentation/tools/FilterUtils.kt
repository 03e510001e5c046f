package com.melvonor.knowledgebase.presentation.tools

import com.melvonor.knowledgebase.presentation.models.KnowledgebaseTranslationUi
import com.melvonor.knowledgebase.presentation.models.KnowledgebaseUiItem
import java.util.Locale

/**
 * Class to use when filters need to be applied,
 * such as in the category library.
 */
class FilterUtils {

    /**
     * Method to filter public/private and tag categories from
     * the whole list of categories. We will check as well the kind
     * of the categories, so, only text, links and youtube type content
     * will appear, other type of content will be filtered.
     *
     * @param <T> KnowledgebaseUiItem.ContentComparatorUi
     * @param categories: List of all categories of a category.
     * @param isPrivate: Boolean to know which user
     * we are filtering for.
     * @param position: Position of the object to filter.
     * @return categoriesListResult: List<T> with the final list
     * of filtered categories.
     */
    fun <T : KnowledgebaseUiItem.ContentComparatorUi> filterVisibilityCategories(
        categories: List<T>,
        isPrivate: Boolean,
        position: Int
    ): List<T> {
        val categoriesListResult = ArrayList<T>()
        if (categories.isNotEmpty()) {
            if (isPrivate) {
                // Only the item at position is considered, and it must be a valid index when the
                // list is not empty. An item with subcategories is always kept, even when none of
                // them pass the visibility check.
                if (categories[position].subcategories != null && !categories[position].subcategories.isNullOrEmpty()) {
                    // The item is changed in place, so the caller's list sees the filtered
                    // subcategories as well.
                    categories[position].subcategories =
                        categories[position].subcategories?.mapNotNull {
                            if (it is KnowledgebaseUiItem.ContentComparatorUi &&
                                (it.visibility == PRIVATE || it.visibility == ALL || it.visibility == TAGS)
                            ) {
                                it
                            } else {
                                null
                            }
                        } ?: listOf()
                    categoriesListResult.add(categories[position])
                } else if (categories[position].visibility == PRIVATE || categories[position].visibility == ALL || categories[position].visibility == TAGS) {
                    categoriesListResult.add(categories[position])
                }
            } else {
                if (categories[position].subcategories != null && !categories[position].subcategories.isNullOrEmpty()) {
                    categories[position].subcategories =
                        categories[position].subcategories?.mapNotNull {
                            if (it is KnowledgebaseUiItem.ContentComparatorUi &&
                                (it.visibility == PUBLIC || it.visibility == ALL ||
                                    it.visibility == TAGS || it.visibility == PROFILES)
                            ) {
                                it
                            } else {
                                null
                            }
                        } ?: listOf()
                    categoriesListResult.add(categories[position])
                } else if (categories[position].visibility == PUBLIC || categories[position].visibility == ALL ||
                    categories[position].visibility == TAGS || categories[position].visibility == PROFILES
                ) {
                    categoriesListResult.add(categories[position])
                }
            }
        }
        // The kind filter reads only index 0, which is fine here because the list holds at most
        // the one selected item.
        return filterVisibilityCategories(categoriesListResult)
    }

    /**
     * Method to filter the first category of the list by kind, so, only
     * text, links, youtube or kind-less content will appear, other
     * type of content will be filtered. When the category has
     * subcategories, it is kept with only the subcategories of those kinds.
     *
     * @param <T> KnowledgebaseUiItem.ContentComparatorUi
     * @param categories: List of all categories of a category.
     * @return categoriesListResult: List<T> with the final list
     * of filtered categories.
     */
    fun <T : KnowledgebaseUiItem.ContentComparatorUi> filterVisibilityCategories(
        categories: List<T>
    ): List<T> {
        val categoriesListResult = ArrayList<T>()
        if (categories.isNotEmpty()) {
            if (categories[0].subcategories != null &&
                categories[0].subcategories!!.isNotEmpty()
            ) {
                // Unlike the visibility filter, a null result is not turned into an empty list;
                // that cannot happen here because the receiver was checked to be non-null.
                categories[0].subcategories =
                    categories[0].subcategories?.mapNotNull {
                        if (it is KnowledgebaseUiItem.ContentComparatorUi &&
                            (it.kind == KIND_LINK || it.kind == KIND_YOUTUBE || it.kind == KIND_TEXT || it.kind?.isEmpty() == true)) it
                        else null
                    }
                // A parent whose subcategories are all filtered out is still kept, now with an
                // empty list.
                categoriesListResult.add(categories[0])
            } else if (categories[0].kind == KIND_LINK || categories[0].kind == KIND_YOUTUBE ||
                categories[0].kind == KIND_TEXT || categories[0].kind?.isEmpty() == true
            ) {
                categoriesListResult.add(categories[0])
            }
        }
        return categoriesListResult
    }

    /**
     * Method to filter translations of a content and of its subcategories.
     * The translation in the device language is kept, otherwise the French one;
     * when neither is available, only the first translation is kept.
     *
     * @param <T> KnowledgebaseUiItem.ContentComparatorUi
     * @param categoriesList: List of all categories of a category.
     * @return categoriesListResult: List<T> with the final list
     * of filtered categories.
     */
    fun <T : KnowledgebaseUiItem.ContentComparatorUi> filterCategories(categoriesList: List<T>): List<T> {
        val language = Locale.getDefault().language

        // Translations are replaced in place on each item, so the input list is changed as well as
        // returned.
        for (t in categoriesList) {
            // Holds the first translation as the fallback; it stays empty when there are no
            // translations.
            val myList = ArrayList<KnowledgebaseTranslationUi>()
            t.translations.firstOrNull()?.let {
                myList.add(it)
            }

            var languageFound = false
            for (element in t.translations.indices) {
                // A single pass over all translations; either a device-language or a French match
                // makes the selection below run, and when neither exists only the first
                // translation is kept.
                if (t.translations[element].language == language || t.translations[element].language == "fr") {
                    languageFound = true
                }
            }
            if (!languageFound) {
                t.translations = myList
            } else {
                // With exactly one translation that already matches, the list is kept as it is.
                if (t.translations.size > 1) {
                    var list: ArrayList<KnowledgebaseTranslationUi> = ArrayList()
                    for (translation in t.translations) {
                        // A device-language match replaces whatever was collected so far, so it
                        // wins over a French entry seen earlier. Example: [fr, en] on an English
                        // device ends as [en].
                        if (translation.language == language) {
                            list = ArrayList()
                            list.add(translation)
                        } else if (list.isEmpty()) {
                            if (translation.language == "fr") {
                                list.add(translation)
                            }
                        }
                    }
                    t.translations = list
                }
            }

            if (t.subcategories != null && t.subcategories!!.isNotEmpty()) {
                for (i in t.subcategories!!.indices) {
                    val subcategoryList = ArrayList<KnowledgebaseTranslationUi>()
                    val translations = (t.subcategories?.get(i) as? KnowledgebaseUiItem.ContentComparatorUi)?.translations
                        ?: continue
                    translations.firstOrNull()?.let {
                        subcategoryList.add(it)
                    }
                    languageFound = false
                    // Subcategories that are not a ContentComparatorUi are skipped above and
                    // discarded later by filterTranslationNull.
                    for (element in translations.indices) {
                        if (translations[element].language == language ||
                            translations[element].language == "fr"
                        ) {
                            languageFound = true
                        }
                    }

                    if (!languageFound) {
                        (t.subcategories?.get(i) as? KnowledgebaseUiItem.ContentComparatorUi)?.translations =
                            subcategoryList
                    } else if (translations.size > 1) {
                        var list: ArrayList<KnowledgebaseTranslationUi> = ArrayList()
                        for (translation in translations) {
                            if (translation.language == language) {
                                list = ArrayList()
                                list.add(translation)
                            } else if (list.isEmpty()) {
                                if (translation.language == "fr") {
                                    list.add(translation)
                                }
                            }
                        }
                        (t.subcategories?.get(i) as? KnowledgebaseUiItem.ContentComparatorUi)?.translations =
                            list
                    }
                }
            }
        }
        // Items whose selection produced an empty list, including items that had no translations
        // at all, are dropped here, and the same is done through the subcategories.
        return filterTranslationNull(categoriesList)
    }

    /**
     * Removes the categories without translations, recursively through their subcategories.
     *
     * @param categoriesList The list of categories to filter
     * @return A filtered list
     */
    private fun <T : KnowledgebaseUiItem.ContentComparatorUi> filterTranslationNull(categoriesList: List<T>?): List<T> {
        // The subcategories of every kept item are replaced by a filtered copy holding only
        // ContentComparatorUi items, so items of any other type are discarded at every level.
        return categoriesList?.filter { it.translations.isNotEmpty() }?.onEach { item ->
            item.subcategories =
                filterTranslationNull(
                    item.subcategories?.filterIsInstance<KnowledgebaseUiItem.ContentComparatorUi>()
                        ?: emptyList()
                )
        } ?: emptyList()
    }

    companion object {
        private const val TAG = "FilterCategories"
        const val PUBLIC = "public"
        const val PRIVATE = "private"
        const val TAGS = "tags"
        const val ALL = "all"
        const val PROFILES = "profiles"
        const val KIND_LINK = "link"
        const val KIND_YOUTUBE = "youtube"
        const val KIND_TEXT = "text"
    }
}
