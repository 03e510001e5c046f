/*
 * Declares a bare marker annotation with no parameters or meta-annotations.
 */
package com.melvonor.library.compose

annotation class AllDpiPreviews
