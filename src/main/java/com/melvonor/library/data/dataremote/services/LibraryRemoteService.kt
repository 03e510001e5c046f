/*
 * Declares Retrofit endpoints to fetch a library listing and renew one loan, each returning an
 * RxJava Single with the decoded body.
 */
package com.melvonor.library.data.dataremote.services

import com.melvonor.library.data.dataremote.models.LibraryListRemote
import com.melvonor.library.data.dataremote.models.LibraryRenewRemote
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface LibraryRemoteService {

    @GET("{path}")
    fun getLibrary(
        @Path(value = "path") path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<LibraryListRemote>

    /**
     * Builds {path}/{loanId}/renew, so loanId must be the bare identifier, not a full URL.
     */
    @POST("{path}/{loanId}/renew")
    fun postRenew(
        @Path(value = "loanId") loanId: String,
        @Path(value = "path") path: String,
        @HeaderMap headers: Map<String, String>
    ): Single<LibraryRenewRemote>
}
