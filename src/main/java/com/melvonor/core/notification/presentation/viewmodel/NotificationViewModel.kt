/*
 * Declares a ViewModel that turns the Bundle value under a given key into list rows and may throw
 * IOException.
 */
package com.melvonor.core.notification.presentation.viewmodel

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.melvonor.core.notification.presentation.model.NotificationItemUi
import java.io.IOException

abstract class NotificationViewModel : ViewModel() {
    @Throws(IOException::class)
    abstract fun getDataFromBundle(context: Context, bundle: Bundle, key: String): List<NotificationItemUi>
}
