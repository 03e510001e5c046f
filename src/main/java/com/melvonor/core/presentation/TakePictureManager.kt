/*
 * Creates temporary cache files exposed as FileProvider URIs and keeps each URI with its file, so
 * cleanTmpFile can delete every file made so far.
 */
package com.melvonor.core.presentation

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

class TakePictureManager(context: Context) : ContextWrapper(context) {

    private val tmpFiles = arrayListOf<Pair<Uri, File>>()

    @Throws(IOException::class)
    fun generateTmpFile(): Uri {
        // The suffix starts with the count of files made so far, e.g. 0.png, then 1.png.
        val file = File.createTempFile("problem_report_", "${tmpFiles.size}.png", cacheDir)
            .also {
                it.createNewFile()
                it.deleteOnExit()
            }
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        val uri = FileProvider.getUriForFile(applicationContext, "$packageName.provider", file)

        tmpFiles.add(uri to file)
        return uri
    }

    fun cleanTmpFile() {
        tmpFiles.forEach { (_, file) -> file.delete() }
    }

    companion object {
        private val TAG = TakePictureManager::class.simpleName
    }
}
