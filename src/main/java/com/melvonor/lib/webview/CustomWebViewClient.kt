/*
 * Forwards WebView navigation and error events to optional callbacks supplied by the owner, so
 * screen code can react without subclassing WebViewClient. Page start maps to onPageStarted,
 * visible commit to onPageChanged, and link navigation to onPageRefreshing. Resource and SSL
 * errors reach onError as one text line, while HTTP errors reach onHttpError as URL, status code
 * and reason phrase.
 */
package com.melvonor.lib.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class CustomWebViewClient(
    private val onPageRefreshing: (() -> Unit)? = null,
    private val onPageStarted: (() -> Unit)? = null,
    private val onPageChanged: (() -> Unit)? = null,
    private val onError: ((description: String) -> Unit)? = null,
    private val onHttpError: ((url: String, code: Int, reason: String) -> Unit)? = null,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        onPageStarted?.invoke()
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)

        onPageChanged?.invoke()
    }

    /**
     * Returning false lets the WebView load the URL itself; the callback only signals that a new
     * load is beginning.
     */
    override fun shouldOverrideUrlLoading(views: WebView, request: WebResourceRequest): Boolean {
        onPageRefreshing?.invoke()
        return false
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        val errorDescription = "${request.url} - ${error.errorCode} : ${error.description}"
        // ERROR_UNKNOWN (-1) is not reported
        if (error.errorCode != -1) {
            onError?.invoke(errorDescription)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The WebViewClient default cancels the load through the handler, so the page does not
        // proceed; only the page URL is reported, not the SSL error details.
        super.onReceivedSslError(view, handler, error)
        val errorDescription = "${view.url} - SSL"
        onError?.invoke(errorDescription)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse,
    ) {
        super.onReceivedHttpError(view, request, errorResponse)

        onHttpError?.invoke(request.url.toString(), errorResponse.statusCode, errorResponse.reasonPhrase)
    }

    companion object {
        private const val TAG = "MyWebViewClient"
    }
}
