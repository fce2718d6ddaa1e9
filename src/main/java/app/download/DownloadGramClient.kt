/*
 * Sends a link to a remote download page through a hidden WebView and hands the resulting page
 * HTML to a JS bridge. download first stores the link and creates the WebView with the app context
 * if none exists yet. It then POSTs a form body carrying the URL-encoded link. Whenever any page
 * finishes loading, the client injects script that calls the bridge's doPost with the stored link
 * and the page's innerHTML. currentLink is read only when a load finishes, so the link reported is
 * whichever one download set most recently.
 */
package app.download

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.helper.JsBridge
import app.helper.ServerSetting
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.MApp
import util.Logger2
import org.json.JSONObject
import java.net.URLEncoder
import java.nio.charset.Charset

object DownloadGramClient {
    private val TAG = DownloadGramClient::class.simpleName

    /**
     * Made by setupWebView, which download calls first when nothing has.
     */
    lateinit var webView: WebView

    private val BASE_URL = "https://downloadgram.org/"

    /**
     * Written by download and read in onPageFinished; it stays empty until the first download.
     */
    private var currentLink: String = ""

    fun download(link: String) {
        currentLink = link
        Logger2.log(TAG, "satrt post")
        if (!::webView.isInitialized) {
            setupWebView(MApp.getAppContext())
        }
        // The base URL passes through ServerSetting.rewrite before posting. The body is
        // form-encoded, so a link "a b" is sent as url=a+b&submit=.
        webView.postUrl(
            ServerSetting.rewrite(BASE_URL),
            "url=${URLEncoder.encode(link, "UTF-8")}&submit=".toByteArray(Charset.defaultCharset())
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView(context: Context) {
        val newWebView = WebView(context)

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(newWebView, true)
        }

        val settings = newWebView.settings
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.loadsImagesAutomatically = true

        settings.defaultTextEncodingName = "utf-8"
        // After each page load, the current link and the page HTML are handed to the JS bridge
        newWebView.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Logger2.log(TAG, "onPageFinished")
                // The link goes in as a quoted string literal; '%' is escaped so URL decoding cannot alter it
                newWebView.loadUrl(
                    "javascript:window.java_obj.doPost(" + JSONObject.quote(currentLink).replace("%", "\\u0025") + " ,document.getElementsByTagName('html')[0].innerHTML);"
                )
            }
        })

        // Registered under java_obj, the name the injected script calls; it is added before any
        // page loads, so doPost can resolve.
        newWebView.addJavascriptInterface(JsBridge(), "java_obj");
        // Assigned last, so isInitialized becomes true only after the client and bridge are set
        // up.
        webView = newWebView
    }

}
