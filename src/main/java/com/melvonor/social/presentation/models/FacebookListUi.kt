/*
 * Holds a list timestamp and its posts converted for display.
 */
package com.melvonor.social.presentation.models

data class FacebookListUi(val timestamp: String, val facebookList: List<FacebookUiItem>)
