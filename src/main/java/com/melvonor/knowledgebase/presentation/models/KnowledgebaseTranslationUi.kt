/*
 * Holds one translation for the UI, made parcelable through Parcelize, with a companion check for
 * whether two translation lists carry the same content.
 */
package com.melvonor.knowledgebase.presentation.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class KnowledgebaseTranslationUi(
    val id: Int,
    val language: String,
    val title: String,
    val content: String?,
    val link: String?
) : Parcelable {

    companion object {
        /**
         * The lists match only if their sizes agree and each pair at the same index matches, so
         * reordered lists count as different, and two empty lists match.
         */
        fun areContentTheSame(
            oldList: List<KnowledgebaseTranslationUi>,
            newList: List<KnowledgebaseTranslationUi>
        ): Boolean {
            if (oldList.size != newList.size) {
                return false
            }
            for (i in oldList.indices) {
                if (!areContentTheSame(oldList[i], newList[i])) {
                    return false
                }
            }
            return true
        }

        private fun areContentTheSame(
            oldItem: KnowledgebaseTranslationUi,
            newItem: KnowledgebaseTranslationUi
        ): Boolean {
            // The id is left out, so translations that differ only by id count as equal.
            return oldItem.language == newItem.language &&
                oldItem.title == newItem.title &&
                oldItem.content == newItem.content &&
                oldItem.link == newItem.link
        }
    }
}
