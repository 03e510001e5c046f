/*
 * Holds the arguments for the quick-access contact screen and builds the arguments for the details
 * and list screens from them. Both builder methods copy the shared fields: login config, image,
 * imageUri and remoteConfigMelvonorMap. The caller supplies the data specific to each screen as
 * method arguments. convertToUri serializes this object the same way the details parameters do.
 */
package com.melvonor.quickaccessdirectory.presentation.utils.navargs.parameters

import android.net.Uri
import com.melvonor.core.data.RemoteConfigObject
import com.melvonor.core.helpers.JsonHelper
import com.melvonor.core.presentation.NavigationParameters
import com.melvonor.login.data.dataremote.LoginConfig
import com.melvonor.quickaccessdirectory.presentation.models.ContactModel
import com.melvonor.quickaccessdirectory.presentation.models.QuickAccessUi
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.lang.reflect.Type

/**
 * Carries two RemoteConfigObject values; only remoteConfigMelvonorMap is passed on to the details
 * screen, while the list screen receives both.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class QuickAccessContactFragmentParameters(
    val remoteConfigObject: RemoteConfigObject,
    val loginConfig: LoginConfig,
    val image: Int,
    val imageUri: String? = null,
    val remoteConfigMelvonorMap: RemoteConfigObject,
    val contacts: List<ContactModel> = emptyList(),
    val enableQuickAccess: Boolean = true
) : NavigationParameters() {

    /**
     * Encodes every field as lenient JSON, including the whole contacts list, so the encoded
     * string grows with the number of contacts.
     */
    override fun convertToUri(): String = Uri.encode(
        JsonHelper.moshi.adapter<QuickAccessContactFragmentParameters>(
            QuickAccessContactFragmentParameters::class.java as Type
        )
            .lenient()
            .toJson(this)
    )

    /**
     * Both arguments default to null, so a call with neither yields details parameters with no
     * contact or quick-access entry. remoteConfigObject, contacts and enableQuickAccess are not
     * carried over.
     */
    fun toQuickAccessContactDetailsFragmentParameters(
        contact: ContactModel? = null,
        quickAccess: QuickAccessUi? = null
    ) = QuickAccessContactDetailsFragmentParameters(
        remoteConfigMelvonorMap = remoteConfigMelvonorMap,
        loginConfig = loginConfig,
        quickAccess = quickAccess,
        contact = contact,
        image = image,
        imageUri = imageUri
    )

    /**
     * The contacts argument defaults to an empty list rather than to this object's contacts field,
     * so the caller must pass the contacts to forward them.
     */
    fun toQuickAccessContactListFragmentParameters(
        quickAccess: List<QuickAccessUi> = emptyList(),
        contacts: List<ContactModel> = emptyList()
    ) = QuickAccessContactListFragmentParameters(
        remoteConfigObject = remoteConfigObject,
        loginConfig = loginConfig,
        remoteConfigMelvonorMap = remoteConfigMelvonorMap,
        quickAccess = quickAccess,
        contacts = contacts,
        image = image,
        imageUri = imageUri
    )
}
