/*
 * Remote renew link in which kind, url and headers are all nullable.
 */
package com.melvonor.library.data.dataremote.models

data class RenewRemote(val kind: String?, val url: String?,val headers: String?)
