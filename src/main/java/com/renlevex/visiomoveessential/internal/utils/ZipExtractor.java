/*
 * Unpacks a zip stream entry by entry into a directory obtained from FileUtils2.prepareTempDir,
 * then hands that directory to FileUtils2.moveFile with the final destination. An entry that
 * resolves outside the extraction directory stops the whole run with a SecurityException.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {

    private static final String LOG_TAG = "VisioMoveEssential";

    public static void extract(ZipInputStream zipIn, String destPath) throws IOException {

        String tempPath = FileUtils2.prepareTempDir(destPath);
        // Entries are written under tempPath, not destPath, and the move runs only if extraction
        // finishes without throwing.
        extractEntries(zipIn, tempPath);
        FileUtils2.moveFile(tempPath, destPath);
    }

    private static void extractEntries(ZipInputStream zipIn, String destPath) throws IOException {

        try {
            // One buffer is reused for every file entry.
            byte[] buffer = new byte[8192];
            ZipEntry entry = zipIn.getNextEntry();

            while (entry != null) {

                // Parent directories of file entries are created before the file is opened, since
                // an archive need not list its folders as separate entries.
                File file = new File(destPath, entry.getName());
                // Entries must stay inside the destination directory
                String canonicalDest = new File(destPath).getCanonicalPath();
                String canonicalPath = file.getCanonicalPath();
                // equals accepts an entry that names the directory itself. Appending the separator
                // to the prefix keeps a sibling such as "out2" from passing as being inside "out".
                if (canonicalPath.equals(canonicalDest) || canonicalPath.startsWith(canonicalDest + File.separator)) {

                    if (entry.isDirectory()) {

                        file.mkdirs();
                    }
                    else {
                        FileOutputStream outputStream = null;

                        try {
                            File parent = file.getParentFile();
                            if (parent != null) {
                                parent.mkdirs();
                            }
                            outputStream = new FileOutputStream(file);
                            int len;
                            // read() returns -1 at the end of the current entry, not at the end of
                            // the stream.
                            while ((len = zipIn.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, len);
                            }
                        } catch (IOException e) {

                            // A write error is logged and aborts the whole extraction, so a
                            // truncated file is never moved to the destination.
                            Log.e(LOG_TAG, e.getMessage());
                            throw e;
                        } finally {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                        }
                    }
                }
                else {
                    // The exception propagates out of extract, so moveFile is never reached.
                    throw new SecurityException();
                }
                entry = zipIn.getNextEntry();
            }
        }
        finally {
            // Only the current entry is closed here; the ZipInputStream itself stays open for the
            // caller to close.
            zipIn.closeEntry();
        }
    }
}
