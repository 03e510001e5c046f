package com.melvonor.core.data.dataremote.mapper

/**
 * Maps a remote model (R) to its domain model (D).
 */
interface RemoteMapper<R, D> {
    /**
     * One remote object in, one domain object out; R and D set whether null is allowed.
     */
    fun mapToDomain(dataRemote: R): D
}
