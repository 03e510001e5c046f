package com.melvonor.press.utils

import android.content.Context

import com.melvonor.core.utils.FeatureSessionManager

/**
 * Hooks are deliberate no-ops: the press feature keeps no per-user state to set up, clear or
 * switch.
 */
class PressFeatureSessionManager(base: Context) : FeatureSessionManager(base) {

	override fun login(oldUserUid: String, oldLoginUid: String) {
		// No feature-specific login logic
	}

	override fun logout() {
		// No feature-specific logout logic
	}

	override fun loginWithAnotherUser() {
		// No feature-specific logic when switching user
	}

}
