/*
 * Serves as the base for holders whose preference copies text to the clipboard and shows a long
 * toast. bind finds the preference by preferenceKey. In release builds it removes the preference
 * if isAllowedInRelease is false; otherwise it calls the subclass's setClick. setClick can use
 * setCacheUpdateDateCLick, which writes the text into stringToCopy just before
 * copyToClipBoardAndShowToast reads it. Every click therefore copies the most recently built text.
 */
package com.melvonor.core.settings.presentation.viewholder

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.presentation.extensions.longToast
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.utils.OsUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

abstract class SettingsWithClipboardViewHolder(
    private val activity: Activity
) : SettingsViewHolder {

    /**
     * This is null when the system service is not a ClipboardManager; copying is then skipped, but
     * the toast still shows.
     */
    private val clipBoardManager: ClipboardManager? by lazy {
        activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault())

    private val cacheDir: File by lazy { activity.cacheDir }

    abstract val preferenceKey: String

    protected lateinit var preference: Preference
    /**
     * Each cache click overwrites this just before copying, so it holds only the last text built.
     */
    private var stringToCopy: String = ""

    override val type: String
        get() = "SettingsWithClipboardViewHolder"

    abstract fun setClick()

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        // The key must exist on the screen; a missing preference throws here, before the release
        // check runs.
        preference = preferenceScreen.findPreference(preferenceKey)!!
        if (OsUtils.isRelease() && !isAllowedInRelease) {
            preferenceScreen.removePreference(preference)
        } else {
            setClick()
        }
    }

    private fun copyToClipBoardAndShowToast(label: String) {
        clipBoardManager?.setPrimaryClip(ClipData.newPlainText(label, stringToCopy))
        toast(label).show()
    }

    protected fun setCacheUpdateDateCLick(cachePath: String, updateString: String) {
        val file = File(cacheDir, cachePath)
        // The listener is attached only if the cache file exists when this runs. On each click the
        // file's current modification time is formatted as "dd MMM yyyy HH:mm" and shown as the
        // summary. The clipboard then receives "<updateString> - <that time>", labelled with
        // cachePath.
        preference.takeIf { file.exists() }
            ?.let {
                preference.setOnPreferenceClickListener { pref ->
                    val cacheDate = dateFormat.format(file.lastModified())
                    pref.summary = cacheDate
                    stringToCopy = "$updateString - $cacheDate"
                    copyToClipBoardAndShowToast(cachePath)
                    true
                }
            }
    }

    /**
     * Only the first character is capitalised, so "news" becomes "News". A space and the
     * preference library's "copied" string are appended after it.
     */
    protected fun toast(label: String): Toast = activity.longToast(
        label.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            ) else it.toString()
        } + " " + activity.getString(androidx.preference.R.string.preference_copied)
    )
}
