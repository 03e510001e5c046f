/*
 * Profile knowledgebase item: a title and uuid, plus a selection flag set after construction.
 */
package com.melvonor.knowledgebase.domain.models

data class ProfileKnowledgebase (
  val title: String,
  val uuid: String,
) {
  /**
   * Declared in the body, so equals, hashCode and copy ignore it.
   */
  var checked: Boolean = false

  constructor(profileKnowledgebaseRemote: ProfileKnowledgebase, checked: Boolean) : this(
    title = profileKnowledgebaseRemote.title,
    uuid = profileKnowledgebaseRemote.uuid
  ) {
    this.checked = checked
  }

  fun isCheckedItems(itemsChecked: List<String>) : Boolean? = itemsChecked.contains(uuid)
}
