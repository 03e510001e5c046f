/*
 * Supplies an OkHttp Authenticator that re-sends a challenged request with token headers, plus one
 * shared instance whose key list tracks recently requested keys.
 */
package com.melvonor.core.data

import com.melvonor.core.extensions.bearer

import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * [okhttp3.Authenticator] that retries a request with the current login token headers,
 * or gives up when the token is blank.
 *
 * Instances are shared through [getInstance], which keeps a pool of recently used keys.
 */
class RemoteServiceAuthenticator(private val keyPool: List<Map<String, String>>,
                                 private val refreshToken: RefreshTokenRepository) : Authenticator {

    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        // A blank token returns null, which tells OkHttp not to retry. Otherwise the request is
        // copied with three token headers, each replacing any existing value.
        return refreshToken.getTokenLogin().takeUnless { it.token.isBlank() }?.let {
            response.request.newBuilder()
                .header("X-Melvonor-Token", it.token)
                .header("Authorization", Credentials.bearer(it.token))
                .header("X-Melvonor-IdToken", it.idToken)
                .build()
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: RemoteServiceAuthenticator? = null
        private const val POOL_SIZE = 30

        fun getInstance(authenticatorKey: Map<String, String>,
                        refreshToken: RefreshTokenRepository): RemoteServiceAuthenticator =
            synchronized(this) {
                val currentKeyPool = INSTANCE?.keyPool.orEmpty()

                // A known key returns the current instance, which keeps its own refreshToken and
                // ignores the one passed in.
                when(currentKeyPool.contains(authenticatorKey)) {
                    true -> INSTANCE!!
                    false -> {
                        // A new key goes to the front of a copied list, and a list over POOL_SIZE
                        // drops its last key, so 30 keys plus one becomes 31 and is cut back to
                        // 30.
                        RemoteServiceAuthenticator(
                            currentKeyPool
                                .toMutableList()
                                .apply { add(0, authenticatorKey) }
                                .run { takeUnless { it.size > POOL_SIZE }?.toList() ?: dropLast(1) },
                            refreshToken)
                            .apply { INSTANCE = this }
                    }
                }
            }
    }
}
