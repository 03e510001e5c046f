/*
 * Pairs an optional identifier with a name; both properties are mutable.
 */
package com.melvonor.crous.data.dataremote.models

data class CrousIdRemote(
    var id: String? = null,
    var name: String? = null
)
