/*
 * Converts a parsed Facebook feed response into domain objects. mapToDomain keeps the timestamp
 * and passes each response entry, in order, through mapFacebookToDomain. The response's state
 * field is not carried over.
 */
package com.melvonor.social.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.social.data.dataremote.models.FacebookListRemote
import com.melvonor.social.data.dataremote.models.FacebookRemote
import com.melvonor.social.domain.models.Facebook
import com.melvonor.social.domain.models.FacebookList

object FacebookRemoteMapper : RemoteMapper<FacebookListRemote, FacebookList> {

    /**
     * An empty response list gives a FacebookList with an empty facebookList.
     */
    override fun mapToDomain(dataRemote: FacebookListRemote): FacebookList {
        return FacebookList(
            timestamp = dataRemote.timestamp,
            facebookList = dataRemote.response.map {
                mapFacebookToDomain(it)
            }
        )
    }


    /**
     * A null picture or externalLink becomes an empty string, so the domain object never receives
     * null for them. All other fields are copied unchanged.
     */
    fun mapFacebookToDomain(facebookRemote: FacebookRemote): Facebook {
        return Facebook(
            title = facebookRemote.title,
            type = facebookRemote.type,
            start = facebookRemote.start,
            picture = facebookRemote.picture ?: "",
            content = facebookRemote.content,
            url = facebookRemote.url,
            externalLink = facebookRemote.externalLink ?: "",
            likeCount = facebookRemote.likeCount,
            shareCount = facebookRemote.shareCount
        )
    }
}
