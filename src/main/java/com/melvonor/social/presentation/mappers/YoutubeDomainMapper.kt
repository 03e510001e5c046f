/*
 * Turns a YoutubeList domain object into YoutubeListUi: the timestamp passes through and each
 * video is converted by mapYoutubeToUI in the same order, so an empty list stays empty.
 */
package com.melvonor.social.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.social.domain.models.Youtube
import com.melvonor.social.domain.models.YoutubeList
import com.melvonor.social.presentation.models.YoutubeListUi
import com.melvonor.social.presentation.models.YoutubeUiItem

object YoutubeDomainMapper : DomainMapper<YoutubeList, YoutubeListUi> {
    override fun mapToUi(data: YoutubeList): YoutubeListUi {
        return data.run {
            YoutubeListUi(
                timestamp = timestamp,
                youtubeList = youtubeList.map { mapYoutubeToUI(it) }
            )
        }
    }

    /**
     * Copies the seven fields one to one, and can also convert a single video outside mapToUi.
     */
    fun mapYoutubeToUI(youtube: Youtube) = youtube.run {
        YoutubeUiItem(
            title = title, content = content, type = type, start = start, picture = picture,
            url = url, viewCount = viewCount
        )
    }
}
