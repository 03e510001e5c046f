/*
 * Shows CguFragment as a dialog over an otherwise empty activity that is started through a
 * PendingIntent. getPendingIntent puts the CguFragmentParameters into the intent extras. onCreate
 * reads them back and passes them to the fragment through CguFragmentNavigator's nav type, so the
 * fragment finds them under the same argument name it gets when reached by navigation. With no
 * parameters the activity finishes at once, and onDismiss also finishes it.
 */
package com.melvonor.feature.cgu.presentation.settings.implementation

import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melvonor.core.utils.OsUtils
import com.melvonor.feature.cgu.presentation.CguFragment
import com.melvonor.feature.cgu.utils.navargs.CguFragmentNavigator
import com.melvonor.feature.cgu.utils.navargs.CguFragmentParameters

class CguActivity : AppCompatActivity(), DialogInterface.OnDismissListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On newer OS levels this uses getParcelable with a class argument, and on older ones the
        // untyped overload.
        val fromIntent: CguFragmentParameters? = intent.extras?.run {
            if (OsUtils.isPostTiramisu()) {
                getParcelable(CGU_NAV_PARAMS, CguFragmentParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable(CGU_NAV_PARAMS)
            }
        }
        if (fromIntent != null) {
            // The activity's own toString() value serves as the fragment tag.
            CguFragment().apply {
                arguments = Bundle().apply {
                    CguFragmentNavigator.navType.put(this, CguFragmentNavigator.argName, fromIntent)
                }
            }.show(supportFragmentManager, toString())
        } else {
            finish()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        finish()
    }

    companion object {
        private const val CGU_NAV_PARAMS = "CGU_NAV_PARAMS"

        fun getPendingIntent(context: Context, cguNavParameters: CguFragmentParameters): PendingIntent {
            val cguArgs = Bundle().apply { putParcelable(CGU_NAV_PARAMS, cguNavParameters) }
            val cguIntent =
                Intent(context, CguActivity::class.java).apply {
                    putExtras(cguArgs)
                }

            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent that matches this one (request
            // code 0, same component, extras ignored in matching), so a stale intent can never
            // deliver older parameters.
            return PendingIntent.getActivity(
                context,
                0,
                cguIntent,
                PendingIntent.FLAG_IMMUTABLE
                        or PendingIntent.FLAG_CANCEL_CURRENT,
                cguArgs
            )
        }
    }
}
