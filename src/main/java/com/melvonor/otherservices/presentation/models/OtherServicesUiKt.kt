/*
 * A small builder DSL for the list of entries. buildOtherServicesListUi runs the block on a fresh
 * mutable list, where otherServicesUi appends entries, then copies the result into a new
 * ArrayList.
 */
package com.melvonor.otherservices.presentation.models

private fun otherServicesListUiOf(): ArrayList<OtherServicesUi> = ArrayList()

private fun otherServicesListUiOf(elements: List<OtherServicesUi>): ArrayList<OtherServicesUi> {
    // Empty input yields a fresh empty ArrayList.
    if (elements.isEmpty()) return otherServicesListUiOf()
    return ArrayList(elements.filterNotNull())
}

fun buildOtherServicesListUi(builderAction: MutableList<OtherServicesUi>.() -> Unit) =
    mutableListOf<OtherServicesUi>().apply(builderAction).toList().let(::otherServicesListUiOf)

fun MutableList<OtherServicesUi>.otherServicesUi(
    title: Int,
    icon: Int,
    destination: String
) {
    add(OtherServicesUi(title, icon, destination))
}
