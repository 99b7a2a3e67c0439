/*
 * A WebView that turns off caching, enables JavaScript and DOM storage, and forwards page start,
 * page finish and error events from its own WebViewClient to callbacks. Each add method replaces
 * the previous callback instead of adding another, and the callbacks start as no-ops, so events
 * before registration are dropped. Resource errors and SSL errors both reach the same error
 * callback.
 */
package br.com.garsavan.library_commons.components.widget

import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class GNWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var onPageStarted: () -> Unit = {}
    private var onPageFinished: () -> Unit = {}
    private var onErrorReceived: () -> Unit = {}

    /**
     * Returning true lets the soft keyboard attach to input fields inside the page.
     */
    override fun onCheckIsTextEditor(): Boolean {
        return true
    }

    init {
        with(settings) {
            // Every resource is fetched from the network, never from the cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // A caller assigning another webViewClient would replace this one, and the add callbacks
        // would stop firing.
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                this@GNWebView.onPageStarted()
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                this@GNWebView.onPageFinished()
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This overload also reports failed subresource requests, so the error callback
                // can run several times during one page load.
                this@GNWebView.onErrorReceived()
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default implementation cancels the load, so the page stops and the error
                // callback reports it.
                super.onReceivedSslError(view, handler, error)
                this@GNWebView.onErrorReceived()
            }
        }
    }

    fun addOnPageStarted(started: () -> Unit) {
        onPageStarted = started
    }

    fun addOnPageFinished(finished: () -> Unit) {
        onPageFinished = finished
    }

    fun addOnErrorReceived(error: () -> Unit) {
        onErrorReceived = error
    }
}
