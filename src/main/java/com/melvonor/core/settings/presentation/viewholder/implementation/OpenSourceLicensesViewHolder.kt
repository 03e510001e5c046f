/*
 * Wires the preference keyed "open_source_licenses" to show the licenses text in a Material alert
 * dialog. On click, the license string from FileUtils is converted by MarkwonHelperContext, and
 * the first component of the result becomes the dialog message. After the dialog is shown, its
 * message view is adjusted for links and text selection. A single OK button dismisses the dialog.
 * The holder sits in the OTHER category and is allowed in release builds.
 */
package com.melvonor.core.settings.presentation.viewholder.implementation

import android.content.Context
import android.os.Parcelable
import android.text.util.Linkify
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.R
import com.melvonor.core.helpers.MarkwonHelperContext
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.core.utils.FileUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.parcelize.Parcelize

/**
 * Class that implements [SettingsViewHolder] to show the open source licenses used in the app.
 *
 * @property xmlRes the resource id of the view to be inflated.
 */
@Parcelize
data class OpenSourceLicensesViewHolder(override val xmlRes: Int) : SettingsViewHolder, Parcelable {

    /** @suppress */
    override val type: String
        get() = OpenSourceLicensesViewHolder::class.java.simpleName

    /** @suppress */
    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen,
    ) {
        preferenceScreen.findPreference<Preference>("open_source_licenses")?.apply {
            setOnPreferenceClickListener {
                val context: Context = it.context
                // Only the first component of this result is used below.
                val htmlText = MarkwonHelperContext.htmlText(context, FileUtils.getLicensesString(context))

                // show() builds and displays the dialog and returns it, which is what makes the
                // later findViewById lookup possible.
                val dialog = MaterialAlertDialogBuilder(context)
                    .setTitle(R.string.settings_licenses_title)
                    .setMessage(htmlText.first)
                    .setNeutralButton(R.string.generic_ok) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                    }
                    .show()

                // The message TextView exists only once the dialog has been shown, so this lookup
                // has to follow show(); a null result just skips the adjustments.
                dialog.findViewById<TextView>(android.R.id.message)?.apply {
                    autoLinkMask = Linkify.ALL
                    setTextIsSelectable(true)
                }

                // Returning true marks the click as handled.
                true
            }
        }
    }

    /** @suppress */
    override val category: SettingCategory
        get() = SettingCategory.OTHER

    /** @suppress */
    override val isAllowedInRelease: Boolean
        get() = true
}
