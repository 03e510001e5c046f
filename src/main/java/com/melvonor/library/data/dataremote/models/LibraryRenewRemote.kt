/*
 * Remote shape of a renew reply, whose response holds a ReturnBy.
 */
package com.melvonor.library.data.dataremote.models

data class LibraryRenewRemote(val state: String,val timestamp: String ,val response: ReturnBy)
