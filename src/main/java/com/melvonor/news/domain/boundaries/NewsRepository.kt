/*
 * Declares two RxJava Single sources that each emit one NewsList.
 */
package com.melvonor.news.domain.boundaries

import com.melvonor.news.domain.models.NewsList

import io.reactivex.Single

interface NewsRepository {

    fun getNews(): Single<NewsList>

    fun getNewsCache(): Single<NewsList>

}
