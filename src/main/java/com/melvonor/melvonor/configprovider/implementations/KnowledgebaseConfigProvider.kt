/*
 * Builds the navigation parameters and URI for the knowledge base screen. Two request
 * configurations are assembled on each access. One targets the knowledge base endpoint and carries
 * the stored profile ids in a header. The other targets the profiles endpoint and carries the
 * signed-in user's id token. Both take their cache age from the KNOWLEDGEBASE entry. generateUri
 * reads navParameters, which in turn reads both configurations and the login config.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import android.text.TextUtils
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.navigation.ConfigProviderCache
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentNavigator
import com.melvonor.knowledgebase.utils.navargs.KnowledgebaseFragmentParameters
import com.melvonor.knowledgebase.utils.sharedpreferences.KnowledgebaseSharedPreferencesUtils
import com.melvonor.login.data.datalocal.services.implementations.LoginLocalServiceImpl

class KnowledgebaseConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    companion object {
        private const val TAG = "KnowledgebaseConfigProvider"
        const val KNOWLEDGEBASE_API_URL = "https://my.vendor.example/api/v3/campus/"
        const val KNOWLEDGEBASE_PATH = "knowledgebase"
        const val PROFILES_PATH = "profiles"
    }

    private val knowledgebaseSharedPreferencesUtils by lazy { KnowledgebaseSharedPreferencesUtils(this) }

    /**
     * This is a getter, not a stored value, so the profiles header is read again from shared
     * preferences each time; profiles "a" and "b" are sent as "a,b".
     */
    private val remoteConfig get() = RemoteConfigObject(
        url = KNOWLEDGEBASE_API_URL,
        path = KNOWLEDGEBASE_PATH,
        maxStale = findMaxStaleFromId(ConfigProviderCache.KNOWLEDGEBASE),
        headers = mapOf("X-Melvonor-ProfilesID" to TextUtils.join(",", knowledgebaseSharedPreferencesUtils.getKnowledgebaseProfiles()))
    )

    // The profiles endpoint is called without the API version segment
    private val profileRemoteConfig get() = RemoteConfigObject(
        url = KNOWLEDGEBASE_API_URL.replace("v3/", ""),
        path = PROFILES_PATH,
        maxStale = findMaxStaleFromId(ConfigProviderCache.KNOWLEDGEBASE),
        headers = mapOf("X-Melvonor-IdToken" to LoginLocalServiceImpl(applicationContext).idToken.orEmpty())
    )

    /**
     * Rebuilt on every access, so each generateUri call picks up the current profile list and id
     * token.
     */
    override val navParameters get() = KnowledgebaseFragmentParameters(
        remoteConfigObject = remoteConfig,
        profileRemoteConfigObject = profileRemoteConfig,
        loginConfig = LoginConfigProvider(this).loginConfig,
    )

    override fun generateUri(): String = KnowledgebaseFragmentNavigator.generateUri(navParameters)
}
