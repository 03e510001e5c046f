/*
 * Implements NewsUseCase by passing each call straight to the injected NewsRepository, without
 * adding any mapping or threading.
 */
package com.melvonor.news.domain.usecases.implementation

import com.melvonor.news.domain.boundaries.NewsRepository
import com.melvonor.news.domain.models.NewsList
import com.melvonor.news.domain.usecases.NewsUseCase

import io.reactivex.Single

class NewsUseCaseImpl(
    private val newsRepository: NewsRepository
): NewsUseCase {

    /**
     * Emissions and errors pass through unchanged.
     */
    override fun getRemote(): Single<NewsList> = newsRepository.getNews()

    override fun getCache(): Single<NewsList> = newsRepository.getNewsCache()

}
