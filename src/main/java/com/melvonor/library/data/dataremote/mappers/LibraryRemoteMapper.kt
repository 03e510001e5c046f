/*
 * Converts a remote library list reply into the domain LibraryList. Each LibraryRemote becomes a
 * Library, and its nested renew link becomes a Renew. The timestamp is carried over and state is
 * dropped.
 */
package com.melvonor.library.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.library.data.dataremote.models.LibraryListRemote
import com.melvonor.library.data.dataremote.models.LibraryRemote
import com.melvonor.library.data.dataremote.models.RenewRemote
import com.melvonor.library.domain.models.Library
import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.Renew

object LibraryRemoteMapper : RemoteMapper<LibraryListRemote, LibraryList> {

    override fun mapToDomain(dataRemote: LibraryListRemote): LibraryList = with(dataRemote) {
        // The map keeps the order of the response list, and an empty list gives an empty
        // LibraryList.
        val list = this.response.map { mapLibraryToDomain(it) }
        return LibraryList(this.timestamp,list)
    }

    fun mapLibraryToDomain(libraryRemote: LibraryRemote): Library = with(libraryRemote) {
        // Arguments are positional, so their order must match the Library constructor.
        return Library(this.id,this.title,this.subtitle,this.author,this.returnBy,
            this.holdUntil,this.available,this.library,this.renewable,mapRenewToDomain(this.renewUrl))
    }

    /**
     * A missing renew link stays null rather than becoming an empty Renew.
     */
    fun mapRenewToDomain(renewRemote: RenewRemote?): Renew? = renewRemote?.let {
        Renew(it.kind,it.url,it.headers)
    }
}
