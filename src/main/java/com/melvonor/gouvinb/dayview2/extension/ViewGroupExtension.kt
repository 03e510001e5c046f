/*
 * Lists a view group's direct children in index order.
 */
package com.melvonor.gouvinb.dayview2.extension

import android.view.View
import android.view.ViewGroup

fun <T : ViewGroup> T.childViews(): List<View> = (0 until childCount).map { getChildAt(it) }
