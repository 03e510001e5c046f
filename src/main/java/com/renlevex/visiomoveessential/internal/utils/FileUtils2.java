/*
 * Static file helpers that search a directory tree for an entry with an exact name, read a file or
 * a named zip entry into a string, delete trees and pick the app's storage directory. Reads gather
 * all bytes first and decode them once with the platform default charset, returning "" instead of
 * throwing. prepareTempDir and moveFile each delete any existing target before they create or
 * rename onto it.
 */
package com.renlevex.visiomoveessential.internal.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils2 {
    /**
     * Depth-first search that returns the first regular file with this exact name, in listFiles
     * order. It returns null when nothing matches.
     */
    public static File findFile(File d, String key) {
        if (d.isFile() && d.getName().equals(key)) {
            return d;
        } else if (d.isDirectory()) {
            File files[] = d.listFiles();
            for (File f : files) {
                File ff = findFile(f, key);
                if (ff != null)
                    return ff;
            }
        }
        return null;
    }

    /**
     * getExternalFilesDir returns null when shared storage is unavailable, so internal storage is
     * used instead.
     */
    public static String getStoragePath(Context context) {
        File ff = context.getExternalFilesDir(null);
        if (ff == null)
            ff = context.getFilesDir();
        return ff.toString();
    }

    static String prepareTempDir(String storagePath) {
        File dd = new File(storagePath);
        // Every occurrence of the last path component in the string gets the suffix, e.g.
        // "/data/files/maps" becomes "/data/files/maps.tmp".
        String tempPath = storagePath.replace(dd.getName(), dd.getName() + ".tmp");
        dd = new File(tempPath);
        if (dd.exists())
            deleteRecursively(dd);
        dd.mkdirs();
        return tempPath;
    }

    /**
     * Scans the remaining entries of the stream and compares only the final name component of
     * each, so "a/b/conf.json" matches path "conf.json". If several entries match, the last one's
     * contents win. The stream ends up consumed.
     */
    public static String readZipEntry(
            String path,
            ZipInputStream zipInputStream) {
        String result = "";
        try {
            ZipEntry ze;
            while ((ze = zipInputStream.getNextEntry()) != null) {
                if (!ze.isDirectory()) {
                    File ff = new File(ze.getName());
                    if (ff.getName().equals(path)) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int size;
                        // read returns -1 at the end of the current entry, not the whole archive.
                        while ((size = zipInputStream.read(buffer, 0, buffer.length)) >= 0) {
                            // All bytes are collected first and decoded once with the default
                            // charset.
                            bytes.write(buffer, 0, size);
                        }
                        result = bytes.toString();
                    }
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * Children are deleted first because File.delete cannot remove a directory that still has
     * contents.
     */
    public static void deleteRecursively(File dd) {
        if (dd.isDirectory()) {
            for (File f : dd.listFiles()) {
                deleteRecursively(f);
            }
        }
        dd.delete();

    }

    static void moveFile(String inputPath, String outputPath) {

        File inputDir = new File(inputPath);
        File outputDir = new File(outputPath);

        if (outputDir.exists())
            deleteRecursively(outputDir);

        // The existing destination was removed above so the renamed directory can take its place.
        inputDir.renameTo(outputDir);
    }

    /**
     * Unlike findFile, this checks the start directory itself and then recurses only into
     * subdirectories.
     */
    public static File findDirectory(File d, String key) {
        if (d.isDirectory() && d.getName().equals(key)) {
            return d;
        }
        for (File f : d.listFiles()) {
            if (f.isDirectory()) {
                File d2 = findDirectory(f, key);
                if (d2 != null) {
                    return d2;
                }
            }
        }
        return null;
    }

    /**
     * Returns "" both for a missing file and on any read error, so callers cannot tell those cases
     * apart.
     */
    public static String readFile(String filePath) {
        String result = "";
        try {
            File f = new File(filePath);
            if (f.exists()) {
                FileInputStream fin = new FileInputStream(f);
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int size;
                while ((size = fin.read(buffer, 0, buffer.length)) >= 0) {
                    bytes.write(buffer, 0, size);
                }
                result = bytes.toString();
                fin.close();
            }
        } catch (Exception e) {
        }
        return result;
    }
}
