package com.melvonor.core.presentation.mappers

/**
 * Allow to map the models received from the domain
 * in the data layer to its representation on the presentation layer
 */

interface DomainMapper<T, E> {

    /**
     * Converts one domain model into its presentation model; called on an io thread by
     * BaseViewModel.
     */
    fun mapToUi(data: T): E
}
