/*
 * Shows a list preference as a Material single-choice dialog when clicked, in place of the
 * library's own dialog. Selecting an item first asks the change listener. The stored value becomes
 * that item's entry only when the listener accepts, and the dialog closes either way. Construction
 * reads an optional dialog title attribute and falls back to the preference title.
 */
package com.melvonor.core.settings.presentation

import android.content.Context
import android.content.DialogInterface
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.preference.ListPreference
import com.melvonor.core.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ListPreferenceDialog @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ListPreference(context, attrs, defStyleAttr, defStyleRes) {

    private val dialogTitle: CharSequence

    init {
        val attributes: TypedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ListPreferenceDialog,
        )
        dialogTitle = attributes.getString(R.styleable.ListPreferenceDialog_dialogTitle)
            ?: title.toString()
        // The typed array must be recycled once read, so the title is captured first.
        attributes.recycle()
    }

    override fun onClick() {
        MaterialAlertDialogBuilder(context)
            .setSingleChoiceItems(
                entries,
                valueIndex,
            ) { dialog: DialogInterface, clickedPosition: Int ->
                if (callChangeListener(entryValues[clickedPosition].toString())) {
                    setValueIndex(clickedPosition)
                }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.generic_cancel) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setTitle(title)
            .create()
            .show()
    }

    /**
     * Gives -1 when the current value is null or not among the entry values, so the dialog opens
     * with no item checked.
     */
    private val valueIndex
        get() = entryValues.indexOf(value)
}
