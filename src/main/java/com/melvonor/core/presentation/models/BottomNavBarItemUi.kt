package com.melvonor.core.presentation.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Model that represents one element of the bottom navigation bar
 * @param title title of the element
 * @param icon drawable resource for the element icon
 * @param route route for nav component
 * @param destination destination for nav component
 */
data class BottomNavBarItemUi(
    var id: Int = -1,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val route: String,
    val destination: String
)
