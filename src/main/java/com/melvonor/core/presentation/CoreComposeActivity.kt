/*
 * Activity base that adds nothing to BaseCoreActivity except a private tag.
 */
package com.melvonor.core.presentation

abstract class CoreComposeActivity : BaseCoreActivity() {

    companion object {
        private const val TAG = "CoreComposeActivity"
    }
}
