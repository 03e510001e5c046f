/*
 * Shows the terms text in a full-screen Material alert dialog whose accept button stays disabled
 * until the text is scrolled to the bottom. onCreateDialog builds the dialog and its button
 * handlers: accepting stores the terms version code, and both buttons then navigate according to
 * args. onResume looks up the dialog's inner views, restyles them, caches positiveBtn and
 * contentScrollView, and attaches the scroll listener that re-enables accept. The show listener
 * reads those cached views, so it changes nothing until onResume has filled them.
 */
package com.melvonor.feature.cgu.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController

import com.melvonor.core.extensions.requireBaseSessionManager
import com.melvonor.core.utils.sharedpreference.SharedPreferencesUtilsProvider
import com.melvonor.feature.cgu.R
import com.melvonor.feature.cgu.presentation.settings.implementation.CguActivity
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.CguFragmentParameters
import com.google.android.material.color.MaterialColors
import com.google.android.material.dialog.MaterialAlertDialogBuilder

import java.util.Locale

class CguFragment : DialogFragment() {

    /**
     * Parsed lazily on first use, so arguments must be set before a button is pressed or the
     * dialog is created.
     */
    private val args: CguFragmentParameters by lazy { CguFragmentNavigator.getParams(requireArguments()) }

    private var negativeBtn: Button? = null

    private var positiveBtn: Button? = null

    private var contentScrollView: NestedScrollView? = null

    /**
     * Assigned in onCreateDialog; onResume depends on that having run first.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Null when CguActivity shows this dialog outside a nav graph; there the dismissal closes the
     * activity.
     */
    private val navController get() = if (activity is CguActivity) null else findNavController()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Capitalises only the first character using the default locale, so "accept" becomes
        // "Accept".
        val posBtnLabel = getString(com.melvonor.core.R.string.generic_accept)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // Logged-in users see the terms_decline label; everyone else sees generic_decline.
        val negBtnLabel = getString(if(requireBaseSessionManager().isLogged()) com.melvonor.core.R.string.terms_decline else com.melvonor.core.R.string.generic_decline)
            .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

        // The accept handler parses the version string resource with toInt, so a non-numeric
        // resource throws before any navigation happens.
        val alertBuilderDialog =
            MaterialAlertDialogBuilder(requireContext(), R.style.CguFragment)
                .setTitle(com.melvonor.core.R.string.terms_label)
                .setMessage(resources.getString(args.cguRef))
                .setPositiveButton(posBtnLabel
                ) { _, _ ->

                    SharedPreferencesUtilsProvider(requireContext()).cguSharedPreferenceUtils.setCguVersionCode(
                        getString(
                            args.cguVersionRef
                        ).toInt()
                    )

                    // With a null navController (the CguActivity case), neither branch navigates.
                    if (args.goToLoginOnAccept) {
                        navController?.navigate(args.loginFragmentDestinationRoute)
                    } else {
                        navController?.navigateUp()
                    }
                }
                .setNegativeButton(negBtnLabel) { _, _ ->
                    if (args.goToLoginOnRefuse) {
                        // Refusing stores no version code, so nothing records that the terms were
                        // seen.
                        navController?.navigate(args.logoutActionDestinationRoute)
                    } else {
                        navController?.navigateUp()
                    }
                }

        val aDialog = alertBuilderDialog.create().apply {
            // Stretches the dialog window to fill the screen in both directions.
            window?.attributes?.let { attrs ->
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT
            }
            setOnShowListener { enableButton(contentScrollView?.isBottom == true) }
        }
        this.alertDialog = aDialog
        return aDialog
    }

    /**
     * Forwards the dismissal to the host activity when that activity implements OnDismissListener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val activity: FragmentActivity? = activity
        activity?.let {
            (it as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
        }
    }

    /**
     * True when the content's bottom edge fits in the visible area. For example, with child bottom
     * 2000, height 800 and scrollY 1200, the check is 2000 <= 2000, so it is true.
     */
    private val NestedScrollView.isBottom
        get() = this.getChildAt(0).bottom <= this.height + this.scrollY

    /**
     * Only the accept button is toggled; decline stays usable at all times.
     */
    private fun enableButton(enabled: Boolean) {
        positiveBtn?.let { it.isEnabled = enabled }
    }

    override fun onResume() {
        super.onResume()
        // Tints the title with the theme's colorPrimary.
        alertDialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.let { dialogTitle ->
            with(dialogTitle) {
                setTextColor(
                    MaterialColors.getColor(
                        this@CguFragment.context,
                        com.google.android.material.R.attr.colorPrimary,
                        "colorPrimary"
                    )
                )
            }
        }
        alertDialog.findViewById<TextView>(android.R.id.message)?.apply {
            // Posted so it runs after layout. Reassigning text after setting autoLinkMask makes
            // Linkify turn URLs, emails and phone numbers in the existing message into links.
            post {
                autoLinkMask = Linkify.ALL
                text = text
                setTextIsSelectable(true)
            }
        }

        alertDialog.findViewById<ScrollView>(androidx.appcompat.R.id.buttonPanel)?.apply {
            post {
                // The panel takes the first child's height as its minimum height and keeps its
                // current minimum when no child is found, then wraps its content.
                val view: View? = (0..childCount).map { this.getChildAt(it) }.firstOrNull()
                this.apply {
                    this.minimumHeight = view?.height ?: minimumHeight
                    (layoutParams as? LinearLayoutCompat.LayoutParams)?.height =
                        LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                }
            }
        }

        // Transparent backgrounds leave only the label visible on each button.
        negativeBtn = (alertDialog.findViewById<View>(android.R.id.button2) as? Button)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        positiveBtn = (alertDialog.findViewById<View>(android.R.id.button1) as? Button)?.apply {
            setBackgroundColor(Color.TRANSPARENT)
        }

        contentScrollView =
            (alertDialog.findViewById<View>(androidx.appcompat.R.id.scrollView) as? NestedScrollView)?.apply {
                val listener = object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        // The listener passes itself in so it can be unregistered once the bottom
                        // is reached.
                        enableButtons(this@apply, this)
                    }
                }
                viewTreeObserver.addOnScrollChangedListener(listener)
                alertDialog.findViewById<TextView>(android.R.id.message)?.let {
                    ViewCompat.setAccessibilityDelegate(
                        it,
                        object : AccessibilityDelegateCompat() {
                            // Any accessibility action on the message also scrolls the content
                            // forward, so screen reader users can reach the bottom and unlock
                            // accept.
                            override fun performAccessibilityAction(
                                host: View,
                                action: Int,
                                args: Bundle?
                            ): Boolean {
                                ViewCompat.performAccessibilityAction(
                                    this@apply,
                                    AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD,
                                    bundleOf()
                                )
                                // After the scroll, the action still gets its normal handling.
                                return super.performAccessibilityAction(host, action, args)
                            }
                        })
                }
            }
    }

    // The accept button is only enabled once the terms are scrolled to the bottom
    private fun enableButtons(
        nestedScrollView: NestedScrollView,
        listener: ViewTreeObserver.OnScrollChangedListener? = null
    ) {
        val isBottom = nestedScrollView.isBottom

        enableButton(isBottom)

        // Removing the listener at the bottom keeps accept enabled, so scrolling back up does not
        // disable it again.
        if (isBottom) listener?.let { nestedScrollView.viewTreeObserver?.removeOnScrollChangedListener(it) }
    }

    companion object{
        const val TAG = "CguFragment"
    }
}
