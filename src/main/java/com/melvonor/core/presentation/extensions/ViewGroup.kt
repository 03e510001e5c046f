/*
 * Inflates a layout using this group for layout params without attaching it.
 */
package com.melvonor.core.presentation.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

infix fun ViewGroup.inflateLayout(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)
