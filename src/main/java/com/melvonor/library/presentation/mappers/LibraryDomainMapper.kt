/*
 * Converts a domain library list into its UI form: mapToUi copies the timestamp and sends each
 * Library through mapLibraryToUi, which copies every field one to one and passes the optional
 * renew details to mapRenewToUi. Nothing is filtered or reordered, so the UI list keeps the domain
 * list's order and length.
 */
package com.melvonor.library.presentation.mappers

import com.melvonor.core.presentation.mappers.DomainMapper
import com.melvonor.library.domain.models.Library
import com.melvonor.library.domain.models.LibraryList
import com.melvonor.library.domain.models.Renew
import com.melvonor.library.presentation.models.LibraryListUi
import com.melvonor.library.presentation.models.LibraryUi
import com.melvonor.library.presentation.models.RenewUi

object LibraryDomainMapper : DomainMapper<LibraryList, LibraryListUi> {

    override fun mapToUi(data: LibraryList): LibraryListUi {
        return LibraryListUi(
            timestamp = data.timestamp,
            libraryList = data.libraryList.map { mapLibraryToUi(it) }
        )
    }

    fun mapLibraryToUi(library: Library) =
        LibraryUi(
            id = library.id,
            title = library.title,
            subtitle = library.subtitle,
            author = library.author,
            returnBy = library.returnBy,
            holdUntil = library.holdUntil,
            available = library.available,
            library = library.library,
            renewable = library.renewable,
            renewUrl = mapRenewToUi(library.renewUrl)
        )

    /**
     * Returns null when renew is null, so an item without renew details gets a null renewUrl
     * rather than an empty RenewUi.
     */
    fun mapRenewToUi(renew: Renew?) =
        renew?.let {
            RenewUi(
                kind = it.kind,
                url = it.url,
                headers = it.headers
            )
        }
}
