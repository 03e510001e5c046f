/*
 * Turns a FacebookList domain object into FacebookListUi: the timestamp passes through unchanged
 * and each post is converted by mapFacebookToUI in the same order, so an empty list yields an
 * empty UI list.
 */
package com.melvonor.social.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.social.domain.models.Facebook
import com.melvonor.social.domain.models.FacebookList
import com.melvonor.social.presentation.models.FacebookListUi
import com.melvonor.social.presentation.models.FacebookUiItem

object FacebookDomainMapper : DomainMapper<FacebookList, FacebookListUi> {
    override fun mapToUi(data: FacebookList): FacebookListUi {
        return data.run {
            FacebookListUi(
                timestamp = timestamp,
                facebookList = facebookList.map { mapFacebookToUI(it) }
            )
        }
    }

    /**
     * Copies the nine fields one to one, and can also convert a single post outside mapToUi.
     */
    fun mapFacebookToUI(facebook: Facebook) = facebook.run {
        FacebookUiItem(
            title = title, content = content, type = type, start = start, picture = picture,
            url = url, externalLink = externalLink, likeCount = likeCount, shareCount = shareCount
        )
    }
}
