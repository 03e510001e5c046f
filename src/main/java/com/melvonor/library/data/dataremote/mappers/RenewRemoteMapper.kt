/*
 * Converts a remote renew reply into the domain LibraryRenew. It keeps the timestamp, drops state,
 * and wraps the nested return-by value in a RenewObject.
 */
package com.melvonor.library.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.library.data.dataremote.models.LibraryRenewRemote
import com.melvonor.library.data.dataremote.models.ReturnBy
import com.melvonor.library.domain.models.LibraryRenew
import com.melvonor.library.domain.models.RenewObject

object RenewRemoteMapper : RemoteMapper<LibraryRenewRemote, LibraryRenew>  {

    override fun mapToDomain(dataRemote: LibraryRenewRemote): LibraryRenew = with(dataRemote) {
        val data = remoteToDomain(dataRemote.response)
        return LibraryRenew(this.timestamp,data)
    }

    /**
     * Only returnBy is copied, since ReturnBy has no other field.
     */
    private fun remoteToDomain(remote: ReturnBy): RenewObject = with(remote) {
        return RenewObject(this.returnBy)
    }
}
