/*
 * Shows one web page whose address arrives as the "url" intent extra, with a progress bar until
 * loading ends. onCreate wires the back arrow, enables JavaScript, DOM storage and file access,
 * and sets a WebViewClient before calling loadUrl, so the client sees the first page.
 */
package com.brabenia.ecg.view.device

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import com.githang.statusbar.StatusBarCompat
import com.brabenia.ecg.R
import com.brabenia.ecg.base.BaseActivity
import com.brabenia.ecg.view.widget.ToastTheme

class HealthListWebActivity : BaseActivity() {
    private var ivLeft: ImageView? = null
    private var webview: WebView? = null
    private var pb: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list_health1)

        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#ff0091d8"), true)

        ivLeft = findViewById(R.id.ivLeft)
        webview = findViewById(R.id.webview)
        pb = findViewById(R.id.pb)


        ivLeft!!.setOnClickListener { finish() }

        webview!!.getSettings().setJavaScriptEnabled(true)
        webview!!.getSettings().setAllowFileAccess(true)
        webview!!.getSettings().setLoadsImagesAutomatically(true)
        webview!!.getSettings().setDomStorageEnabled(true)

        // Setting a WebViewClient keeps link navigation inside this view rather than handing it to
        // a browser app.
        webview!!.setWebViewClient(object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            // Runs after each page finishes, including pages reached by tapping links, so the
            // toast shows again each time.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                webview!!.setVisibility(View.VISIBLE)
                pb!!.setVisibility(View.GONE)
                ToastTheme.show("加载完成")
            }

            override fun onReceivedError(
                view: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        })

        // A missing extra yields null, and Kotlin's toString turns that into the text "null", so
        // loadUrl gets that string instead of throwing.
        webview!!.loadUrl(intent.getStringExtra("url").toString())
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
