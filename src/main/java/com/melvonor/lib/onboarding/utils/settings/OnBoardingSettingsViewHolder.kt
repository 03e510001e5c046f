/*
 * Provides a settings entry that restarts onboarding. bind attaches a click handler to the
 * on_boarding preference from xmlRes; the handler calls clearAll on the onboarding use case and
 * relaunches the app at the activity class given in the constructor. The holder is Parcelable: it
 * writes that class as a Serializable and reads it back through CREATOR, so cls is its only state.
 */
package com.melvonor.lib.onboarding.utils.settings

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import com.melvonor.core.settings.presentation.SettingsPreferenceFragment
import com.melvonor.core.settings.presentation.viewholder.SettingCategory
import com.melvonor.core.settings.presentation.viewholder.SettingsViewHolder
import com.melvonor.lib.onboarding.R
import com.melvonor.lib.onboarding.data.repositories.RepositoryProvider
import com.melvonor.lib.onboarding.domain.usecases.implementation.OnBoardingUseCaseImpl
import java.io.Serializable

class OnBoardingSettingsViewHolder(
    private val cls: Class<out Any?>
) : SettingsViewHolder {

    override val xmlRes: Int = R.xml.on_boarding_settings_view_holder
    override val category: SettingCategory get() = SettingCategory.SETTINGS
    override val isAllowedInRelease: Boolean get() = true
    override val type: String get() = OnBoardingSettingsViewHolder::class.java.simpleName

    override fun bind(
        settingsPreferenceFragment: SettingsPreferenceFragment,
        preferenceScreen: PreferenceScreen
    ) {
        // If the screen has no preference with this key, nothing is bound and the entry gets no
        // click handler.
        preferenceScreen.findPreference<Preference>("on_boarding")
            ?.setOnPreferenceClickListener {
                val context = it.context
                OnBoardingUseCaseImpl(RepositoryProvider(context).onBoardingRepository)
                    .clearAll()
                // NEW_TASK with CLEAR_TASK replaces the current task with a fresh one rooted at
                // cls, and the settings activity is finished as well; returning true marks the
                // click as handled.
                it.context.startActivity(
                    Intent(it.context, cls).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
                settingsPreferenceFragment.requireActivity().finish()
                true
            }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingSettingsViewHolder> = object : Parcelable.Creator<OnBoardingSettingsViewHolder> {
            override fun createFromParcel(source: Parcel): OnBoardingSettingsViewHolder {
                return OnBoardingSettingsViewHolder(source.readSerializable() as Class<*>)
            }

            override fun newArray(size: Int): Array<OnBoardingSettingsViewHolder?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // java.lang.Class implements Serializable, so this cast holds for any cls.
        dest.writeSerializable(cls as Serializable)
    }
}
