/*
 * Opens a WebView on the "search_content" intent extra and shows the current address above it.
 * loadContent sets up cookies, turns on third-party cookies from Lollipop onward, enables
 * JavaScript and related settings, and then loads the page. Its WebViewClient rewrites the address
 * view with each page's url in onPageStarted, so the view follows redirects and link clicks.
 */
package com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.activity

import android.graphics.Bitmap
import android.os.Build
import android.view.LayoutInflater
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import com.melvilio.videodownloaderforinstagram.inssaver.insapp.ui.base.BaseActivity
import app.helper.FormatUtils
import app.ui.binding.ActivitySearchBinding
import util.Logger2
import java.net.URLEncoder

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    /**
     * Both getters read binding on every access, and binding!! throws if binding is null.
     */
    private val urlView
        get() = binding!!.ampHtml

    private val webview
        get() = binding!!.webview

    override fun initViews() {
        // A missing extra is treated as empty text.
        val content = intent.getStringExtra("search_content") ?: ""
        // Anything FormatUtils does not accept as a URL becomes a Google search query, encoded.
        val processed = if (FormatUtils.isUrl(content)) content else "https://www.google.com/search?q=" + URLEncoder.encode(content, "UTF-8")
        urlView.text = processed
        binding!!.back.setOnClickListener { finish() }
        loadContent(processed)
        Logger2.log(activityName, "onStart content:$content")
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.log(activityName, "onDestory")
    }

    private fun loadContent(content: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // setAcceptThirdPartyCookies only exists from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webview, true)
        }
        val settings = webview.settings
        // One flag drives six settings, so changing it switches all of them together.
        val enableJs = true
        settings.javaScriptEnabled = enableJs
        settings.useWideViewPort = enableJs
        settings.loadWithOverviewMode = enableJs
        settings.setSupportZoom(enableJs)
        settings.javaScriptCanOpenWindowsAutomatically = enableJs
        settings.loadsImagesAutomatically = enableJs
        settings.defaultTextEncodingName = "utf-8"
        // Only onPageStarted is overridden, so every other WebViewClient callback keeps its
        // default behaviour.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                urlView.text = url
            }
        }
        webview.loadUrl(content)
    }

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivitySearchBinding {
        return ActivitySearchBinding.inflate(layoutInflater)
    }

}
