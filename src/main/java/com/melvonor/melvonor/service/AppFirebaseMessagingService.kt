package com.melvonor.melvonor.service

import com.melvonor.messaging.presentation.service.FirebaseMessagingService

/**
 * The app's push service: messages are read from the messaging API of the app's
 * MessagingConfigProvider (MESSAGING_API_URL).
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {
    override val baseUrl: String = "https://my.vendor.example/api/campus/"
}
