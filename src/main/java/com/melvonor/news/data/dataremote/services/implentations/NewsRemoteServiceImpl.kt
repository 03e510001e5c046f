/*
 * Delegates every call to a wrapped NewsRemoteService without changing arguments or results, so
 * any configured service can stand behind it.
 */
package com.melvonor.news.data.dataremote.services.implentations

import com.melvonor.news.data.dataremote.services.NewsRemoteService

class NewsRemoteServiceImpl constructor(private val remoteService: NewsRemoteService) : NewsRemoteService {

    override fun getNews(path: String, headers: Map<String, String>)=
        remoteService.getNews(path, headers)

}
