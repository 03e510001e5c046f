/*
 * Remote shape of a library list reply, with state, timestamp and items.
 */
package com.melvonor.library.data.dataremote.models

data class LibraryListRemote(val state: String, val timestamp: String, val response: List<LibraryRemote>)
