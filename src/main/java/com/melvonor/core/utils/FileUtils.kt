/*
 * Reads the bundled open_source_licenses.html asset whole and returns the part of its text between
 * the body tags.
 */
package com.melvonor.core.utils

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader

object FileUtils {

    private const val OPEN_SOURCE_LICENSES_FILENAME = "open_source_licenses.html"
    private const val BODY_OPEN_TAG = "<body>"
    private const val BODY_CLOSE_TAG = "</body>"

    fun getLicensesString(context: Context): String {
        var htmlString = BufferedReader(InputStreamReader(context.resources.assets.open(OPEN_SOURCE_LICENSES_FILENAME))).use { it.readText() }
        var index = htmlString.indexOf(BODY_OPEN_TAG)
        val end = htmlString.indexOf(BODY_CLOSE_TAG)
        // The start index points at the opening tag, so the result begins with "<body>" and stops
        // just before "</body>".
        htmlString = htmlString.substring(index, end)

        return htmlString
    }
}
