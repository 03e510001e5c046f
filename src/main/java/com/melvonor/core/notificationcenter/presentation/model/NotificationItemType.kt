/*
 * Names two kinds of list entries: a title and a data row.
 */
package com.melvonor.core.notificationcenter.presentation.model

enum class NotificationItemType {
    TITLE,
    DATA
}
