/*
 * Shows the page named in the navigation arguments in a WebView with back, forward and refresh
 * controls, and reports a sign-in outcome through a fragment result. setupWebView loads the URL
 * with optional headers and wires CustomWebViewClient callbacks that toggle the controls and the
 * refresh spinner. When edusignHandler is set, a script from assets runs on each page start, and a
 * PayloadRecorder exposed as "recorder" routes page calls into handleSignin. The binding exists
 * only between onCreateView and onDestroyView, so late callbacks go through the nullable _binding.
 */
package com.melvonor.lib.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.Navigation
import com.melvonor.lib.webview.databinding.WebViewFragmentLayoutBinding
import org.json.JSONException

class WebViewFragment : Fragment() {
    private var _binding: WebViewFragmentLayoutBinding? = null
    private var recorder: PayloadRecorder? = null

    /**
     * Throws when read outside the view lifecycle; callbacks that may outlive the view read
     * _binding instead.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Starts disabled so system back leaves the fragment; onPageChanged enables it only while the
     * WebView has back history.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            onBackPressedAction()
        }
    }

    /**
     * Parsed on first access, so the arguments must be set before setupWebView runs.
     */
    private val args by lazy { WebviewInternalFragmentNavigator.getParams(requireArguments()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    @SuppressLint("ClickableViewAccessibility", "SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = WebViewFragmentLayoutBinding.inflate(inflater, container, false)

        setupRefreshLayout()
        setupActions()
        setupWebView()

        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val webView = binding.webView

        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webView.settings.javaScriptEnabled = true
        webView.settings.allowContentAccess = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = object : WebChromeClient() {
            override fun getDefaultVideoPoster(): Bitmap {
                return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
            }
        }

        // Null and empty header maps both take the plain loadUrl path; the elvis fallback only
        // satisfies the compiler.
        if (args.headers.isNullOrEmpty()) {
            webView.loadUrl(args.url)
        } else {
            webView.loadUrl(args.url, args.headers ?: emptyMap())
        }

        // A download link moves the WebView back one page and hands the URL to another app through
        // ACTION_VIEW.
        webView.setDownloadListener { url, _, _, _, _ ->
            onBackPressedAction()
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        // Pages then reach the bridge as window.recorder.recordPayload(...).
        if (args.edusignHandler) {
            recorder = PayloadRecorder(this)
            webView.addJavascriptInterface(recorder, "recorder")
        }

        webView.webViewClient = CustomWebViewClient(
            onPageRefreshing = {
                _binding?.refreshIcon?.isEnabled = false
                _binding?.swipeRefreshLayout?.isRefreshing = true
            },
            onPageStarted = {
                if (args.edusignHandler) {
                    webView.evaluateJavascript(
                        webView.resources.assets.open("override.js").reader(Charsets.UTF_8).readText(),
                        null
                    )
                }

            },
            onPageChanged = {
                onBackPressedCallback.isEnabled = webView.canGoBack()
                _binding?.backIcon?.isEnabled = webView.canGoBack()
                _binding?.nextIcon?.isEnabled = webView.canGoForward()
                _binding?.refreshIcon?.isEnabled = true
                _binding?.swipeRefreshLayout?.isRefreshing = false
            },
        )
    }

    /**
     * Called from the JavaScript bridge off the UI thread, so the work is posted to the WebView. A
     * result is set only when the current page shares scheme, host and port with args.url:
     * "accept-signature" sends true, any other payload false, and null sends nothing.
     */
    fun handleSignin(payload: String?) {
        val webView = _binding?.webView ?: return
        webView.post {
            // The view may be destroyed between posting and running, hence the re-check.
            if (_binding == null || !hasSameOrigin(webView.url, args.url)) {
                Log.w(TAG, "checkPayload: unexpected origin")
                return@post
            }
            payload?.let {
                try {
                    if (payload == "accept-signature") {
                        setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to true))
                    } else {
                        setFragmentResult(REQUEST_KEY, bundleOf(REQUEST_KEY to false))
                    }
                } catch (e: JSONException) {
                    Log.w(TAG, "checkPayload: failed")
                }
            }
        }
    }

    private fun hasSameOrigin(url: String?, reference: String?): Boolean {
        if (url == null || reference == null) return false
        val current = Uri.parse(url)
        val expected = Uri.parse(reference)
        return current.host != null &&
            current.scheme.equals(expected.scheme, ignoreCase = true) &&
            current.host.equals(expected.host, ignoreCase = true) &&
            current.port == expected.port
    }

    private fun setupActions() {
        with(binding) {
            backIcon.isEnabled = false
            nextIcon.isEnabled = false
            refreshIcon.isEnabled = false
            backIcon.setOnClickListener {
                webView.goBack()
            }

            nextIcon.setOnClickListener {
                webView.goForward()
            }

            // Once a page has a URL, this goes back to args.url without the custom headers; reload
            // is used only while the WebView has no URL.
            refreshIcon.setOnClickListener {
                webView.stopLoading()
                if (webView.url != null) {
                    webView.loadUrl(args.url)
                } else {
                    webView.reload()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun setupRefreshLayout() {
        with(binding.swipeRefreshLayout) {
            // The pull gesture is off, so the layout only serves as a loading indicator; it starts
            // out refreshing until onPageChanged clears it.
            isEnabled = false
            isRefreshing = true
        }
    }

    private fun onBackPressedAction() {
        _binding?.webView?.goBack()
    }

    private fun navigateUp() {
        parentFragment?.view?.let {
            Navigation.findNavController(it).navigateUp()
        }
    }

    companion object {
        private const val TAG = "WebViewFragment"
        /**
         * Serves both as the fragment result key and as the key of the Boolean inside the result
         * bundle.
         */
        private const val REQUEST_KEY = "requestKey"
    }
}
