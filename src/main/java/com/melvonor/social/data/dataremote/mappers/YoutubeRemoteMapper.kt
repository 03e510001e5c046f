/*
 * Converts a parsed YouTube feed response into domain objects. mapToDomain copies the timestamp
 * and passes each response entry, in order, through mapYoutubeToDomain. The response's state field
 * is not carried over.
 */
package com.melvonor.social.data.dataremote.mappers

import com.melvonor.core.data.dataremote.mapper.RemoteMapper
import com.melvonor.social.data.dataremote.models.YoutubeListRemote
import com.melvonor.social.data.dataremote.models.YoutubeRemote
import com.melvonor.social.domain.models.Youtube
import com.melvonor.social.domain.models.YoutubeList

object YoutubeRemoteMapper : RemoteMapper<YoutubeListRemote, YoutubeList> {

    /**
     * An empty response list gives a YoutubeList with an empty youtubeList.
     */
    override fun mapToDomain(dataRemote: YoutubeListRemote): YoutubeList {
        return YoutubeList(
            timestamp = dataRemote.timestamp,
            youtubeList = dataRemote.response.map {
                mapYoutubeToDomain(it)
            }
        )
    }


    /**
     * Fields are copied one to one, and the lowercase remote viewcount feeds viewCount. Picture
     * needs no null handling because the remote model declares it non-null.
     */
    fun mapYoutubeToDomain(youtubeRemote: YoutubeRemote): Youtube {
        return Youtube(
            title = youtubeRemote.title,
            type = youtubeRemote.type,
            start = youtubeRemote.start,
            picture = youtubeRemote.picture,
            content = youtubeRemote.content,
            url = youtubeRemote.url,
            viewCount = youtubeRemote.viewcount
        )
    }
}
