/*
 * Shows a loading dialog with a message and an indeterminate progress bar in chosen colors. The
 * companion factories put the message and two color ints into the fragment arguments, either
 * directly or after resolving resource ids through a Context. onCreateDialog reads those arguments
 * back into fields, inflates the layout binding, applies the text and tint, and wraps the view in
 * a Material alert dialog. The binding is held from onCreateDialog until onDestroyView.
 */
package com.melvonor.core.presentation

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.DialogFragment
import com.melvonor.core.databinding.DialogLoaderBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class LoaderDialog : DialogFragment() {

    companion object {

        private val TAG = LoaderDialog::class.simpleName
        private const val LOADER_DIALOG_MESSAGE = "LOADER_DIALOG_MESSAGE"
        private const val LOADER_DIALOG_TEXT_COLOR = "LOADER_DIALOG_TEXT_COLOR"
        private const val LOADER_DIALOG_PROGRESS_COLOR = "LOADER_DIALOG_PROGRESS_COLOR"

        /**
         * Resolves the string and color resource ids now, so the arguments hold final values; an
         * invalid id throws Resources.NotFoundException here rather than when the dialog is shown.
         */
        fun newInstance(
            ctx: Context,
            @StringRes message: Int,
            @ColorRes textColor: Int,
            @ColorRes progressColor: Int
        ) = newInstance(
            message = ctx.getString(message),
            textColor = ContextCompat.getColor(ctx, textColor),
            progressColor = ContextCompat.getColor(ctx, progressColor)
        )

        fun newInstance(
            message: String,
            @ColorInt textColor: Int,
            @ColorInt progressColor: Int
        ) = LoaderDialog().apply {
            // The values go into arguments rather than fields so the framework restores them when
            // it recreates the fragment, for example after a rotation.
            arguments = Bundle().apply {
                putString(LOADER_DIALOG_MESSAGE, message)
                putInt(LOADER_DIALOG_TEXT_COLOR, textColor)
                putInt(LOADER_DIALOG_PROGRESS_COLOR, progressColor)
            }
        }
    }

    private var binding: DialogLoaderBinding? = null
    /**
     * These are the defaults kept when an argument is absent, because onCreateDialog passes each
     * one as the fallback to its Bundle getter.
     */
    private var message = ""
    private var progressColor: Int = Color.BLACK
    private var textColor: Int = Color.BLACK

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass view is returned, so the dialog's layout comes from the builder in
        // onCreateDialog, which the framework calls before this and which creates the binding.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Reads the values newInstance put in the arguments; without arguments the empty message
        // and black defaults stay.
        arguments?.run {
            message = getString(LOADER_DIALOG_MESSAGE, message)
            textColor = getInt(LOADER_DIALOG_TEXT_COLOR, textColor)
            progressColor = getInt(LOADER_DIALOG_PROGRESS_COLOR, progressColor)
        }
        // The activity's inflater: this fragment's own one is built from this dialog.
        binding = DialogLoaderBinding.inflate(requireActivity().layoutInflater)
        binding?.run {
            dialogLoaderText.run {
                text = message
                setTextColor(textColor)
            }
            dialogLoaderProgressBar.run {
                // The drawable is wrapped so DrawableCompat tinting also works on older platform
                // levels, then unwrapped and set back on the bar.
                val progress = DrawableCompat.wrap(indeterminateDrawable)
                DrawableCompat.setTint(progress, progressColor)
                indeterminateDrawable = DrawableCompat.unwrap(progress)
            }
        }
        return MaterialAlertDialogBuilder(requireActivity())
            .setView(binding?.root)
            .setCancelable(false)
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held after the view goes away.
        binding = null
    }
}
