/*
 * Wraps the launch of OnBoardingActivity as an Activity Result contract. createIntent packs the
 * page arguments into the intent extras, and parseResult turns the finishing activity's result
 * code into a three-value Result, ignoring any returned intent.
 */
package com.melvonor.lib.onboarding.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.melvonor.lib.onboarding.presentation.OnBoardingActivity
import com.melvonor.lib.onboarding.utils.navargs.OnBoardingActivityArgs

internal class OnBoardingContract : ActivityResultContract<OnBoardingActivityArgs, OnBoardingContract.Result>() {

    override fun createIntent(context: Context, input: OnBoardingActivityArgs): Intent {
        return Intent(context, OnBoardingActivity::class.java).apply {
            putExtras(input.toBundle())
        }
    }

    /**
     * Only the result code counts: any code other than RESULT_OK or RESULT_CANCELED becomes
     * UNKNOWN.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        return when (resultCode) {
            Activity.RESULT_OK -> Result.OK
            Activity.RESULT_CANCELED -> Result.CANCELED
            else -> Result.UNKNOWN
        }
    }

    enum class Result {
        OK,
        CANCELED,
        UNKNOWN
    }

    companion object {
        private const val TAG = "OnBoardingContract"
    }
}
