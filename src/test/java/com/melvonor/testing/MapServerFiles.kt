package com.melvonor.testing

import java.io.File
import java.io.FileNotFoundException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler

/**
 * Plays the map server (https://mapserver.example) by serving the files under a folder; every
 * other URL goes to the JVM's own handlers. The handler factory is set once for the JVM.
 */
object MapServerFiles {
    private const val HOST = "mapserver.example"
    private const val ROOT = "test.mapserver.root"

    fun serve(root: File) {
        System.setProperty(ROOT, root.path)
        if (System.getProperty("$ROOT.installed") == null) {
            // Made before the factory is set, so it keeps the JVM's https handler.
            val defaultHttps = URL("https://$HOST/")
            URL.setURLStreamHandlerFactory { protocol -> if (protocol == "https") Handler(defaultHttps) else null }
            System.setProperty("$ROOT.installed", "true")
        }
    }

    private class Handler(private val defaultHttps: URL) : URLStreamHandler() {
        override fun openConnection(url: URL): URLConnection =
            if (url.host == HOST) FileConnection(url, File(System.getProperty(ROOT), url.path))
            else URL(defaultHttps, url.toExternalForm()).openConnection()
    }

    private class FileConnection(url: URL, private val file: File) : HttpURLConnection(url) {
        override fun connect() {
            connected = true
        }

        override fun getResponseCode() = if (file.isFile) HTTP_OK else HTTP_NOT_FOUND

        override fun getInputStream(): InputStream =
            if (file.isFile) file.inputStream() else throw FileNotFoundException(url.toString())

        override fun disconnect() {}

        override fun usingProxy() = false
    }
}
