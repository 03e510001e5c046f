/*
 * Builds the other-services grid. Each tile gets a label, an icon and a route, and that route
 * comes from a fresh instance of the target feature's provider. Reading navParameters therefore
 * builds every listed feature's parameters and route, including SettingsConfigProvider, which in
 * turn builds the terms-of-use route. The order of the calls inside the builder block is the order
 * of the tiles.
 */
package com.melvonor.melvonor.configprovider.implementations

import android.content.Context
import com.melvonor.melvonor.R
import com.melvonor.melvonor.configprovider.ConfigProviderAbstractImpl
import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.otherservices.presentation.models.buildOtherServicesListUi
import com.melvonor.otherservices.presentation.models.otherServicesUi
import com.melvonor.otherservices.utils.navargs.OtherServicesFragmentParameters
import com.melvonor.otherservices.utils.navargs.OtherServicesNavigator

/**
 * The other services grid: one tile per feature, each opening the route its provider builds. The
 * library and the restaurants are only in the signed-in graph, so only signed-in users get them.
 */
class OtherServicesConfigProvider(context: Context) : ConfigProviderAbstractImpl(context) {

    /**
     * A getter, so the list is rebuilt on each read and the signed-in checks run again at that
     * moment.
     */
    override val navParameters get() = OtherServicesFragmentParameters(
        otherServicesListUi = buildOtherServicesListUi {
            otherServicesUi(R.string.press_label, R.drawable.ic_list, NewsConfigProvider(this@OtherServicesConfigProvider).generateUri())
            otherServicesUi(R.string.social_label, R.drawable.ic_youtube, SocialConfigProvider(this@OtherServicesConfigProvider).generateUri())
            otherServicesUi(R.string.webview_label, R.drawable.ic_web, WebViewsConfigProvider(this@OtherServicesConfigProvider).generateUri())
            // The check happens when the list is built. A route generated while signed out keeps
            // the shorter list even after the user signs in, until navParameters is read again.
            if (requireBaseSessionManager().isLogged()) {
                otherServicesUi(R.string.library_label, R.drawable.ic_work, LibraryConfigProvider(this@OtherServicesConfigProvider).generateUri())
            }
            otherServicesUi(R.string.messaging_label, R.drawable.ic_message, MessagingConfigProvider(this@OtherServicesConfigProvider).generateUri())
            otherServicesUi(R.string.visiomove_label, R.drawable.ic_info, RenlevexConfigProvider(this@OtherServicesConfigProvider).generateUri())
            otherServicesUi(R.string.map_label, R.drawable.ic_location_on, MelvonorMapConfigProvider(this@OtherServicesConfigProvider).generateUri())
            // This is the second signed-in check. Signed out, the grid has 8 tiles; signed in, it
            // has 10, with the library after the web views and the restaurants after the map.
            if (requireBaseSessionManager().isLogged()) {
                otherServicesUi(R.string.crous_label, R.drawable.ic_access_time, CrousConfigProvider(this@OtherServicesConfigProvider).generateUri())
            }
            otherServicesUi(R.string.contact_label, R.drawable.ic_phone, QuickAccessDirectoryConfigProvider(this@OtherServicesConfigProvider).generateUri())
            // Settings is the last tile.
            otherServicesUi(R.string.settings_label, R.drawable.ic_tune, SettingsConfigProvider(this@OtherServicesConfigProvider).generateUri())
        },
        logo = R.drawable.logo_school,
    )

    /**
     * Encodes the whole tile list, routes included, into this feature's own route.
     */
    override fun generateUri(): String = OtherServicesNavigator.generateUri(navParameters)
}
