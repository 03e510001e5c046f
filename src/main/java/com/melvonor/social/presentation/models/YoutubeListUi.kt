/*
 * Holds a list timestamp and its videos converted for display.
 */
package com.melvonor.social.presentation.models

data class YoutubeListUi(val timestamp: String, val youtubeList: List<YoutubeUiItem>)
