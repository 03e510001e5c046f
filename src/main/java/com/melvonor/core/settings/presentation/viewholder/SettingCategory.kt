/*
 * The two groups a settings view holder can report through its category property.
 */
package com.melvonor.core.settings.presentation.viewholder

enum class SettingCategory {
    SETTINGS,
    OTHER
}
