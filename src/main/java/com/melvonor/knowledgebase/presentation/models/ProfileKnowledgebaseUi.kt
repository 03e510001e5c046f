/*
 * A UI profile entry with a mutable checked flag that is false by default; the secondary
 * constructor copies another entry's title and uuid and sets a chosen flag.
 */
package com.melvonor.knowledgebase.presentation.models

class ProfileKnowledgebaseUi(
    val title: String,
    val uuid: String
) {
    var checked: Boolean = false

    constructor(profileKnowledgebaseRemote: ProfileKnowledgebaseUi, checked: Boolean) : this(
        title = profileKnowledgebaseRemote.title,
        uuid = profileKnowledgebaseRemote.uuid
    ) {
        this.checked = checked
    }
}
