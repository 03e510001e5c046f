/*
 * Marks composables with AllDpiPreviews through one shorter annotation.
 */
package com.melvonor.library.compose

@AllDpiPreviews
annotation class DevicePreviews
