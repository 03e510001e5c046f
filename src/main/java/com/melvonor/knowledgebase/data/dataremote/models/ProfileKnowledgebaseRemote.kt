/*
 * Network profile entry whose checked flag, declared in the body, is left out of data class
 * equality and can be set through the copy constructor.
 */
package com.melvonor.knowledgebase.data.dataremote.models

data class ProfileKnowledgebaseRemote(
    val title: String,
    val uuid: String
) {
    var checked: Boolean = false

    constructor(profileKnowledgebaseRemote: ProfileKnowledgebaseRemote, checked: Boolean) :
        this(profileKnowledgebaseRemote.title, profileKnowledgebaseRemote.uuid) {
        this.checked = checked
    }

    fun isCheckedItems(itemsChecked: List<String>): Boolean? =
        itemsChecked.contains(uuid)
}
