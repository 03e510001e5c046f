package com.melvonor.melvonor.service

import com.melvonor.melvonor.configprovider.implementations.MessagingConfigProvider
import com.melvonor.messaging.presentation.service.FirebaseMessagingService

/**
 * The app's push service: messages are read from the messaging API of the app's
 * MessagingConfigProvider.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Taken from MessagingConfigProvider, so push handling and the messaging screens read the same
     * API.
     */
    override val baseUrl: String = MessagingConfigProvider.MESSAGING_API_URL
}
