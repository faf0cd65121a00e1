/*
 * Hosts a JavaScript-enabled WebView in a cancelable AlertDialog, loads the given address and
 * watches each URL the page navigates to. AuthWebClient pulls a value for every expected key out
 * of that URL; once all are present it stops loading and hands the map to the callback, after
 * which the dialog is dismissed. The dialog field is set by show and read by dismiss, so dismiss
 * does nothing before show.
 */
package com.garlefen.garlefen.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.app.AlertDialog
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garlefen.garlefen.R

@SuppressLint("SetJavaScriptEnabled")
class OAuthDialog(private val address: String, private val expectedKeys: List<String>) {
    private var dialog: AlertDialog? = null

    fun show(context: Context, callback: (Map<String, String>) -> Unit, onCancelListener: () -> Unit = {}) {
        val webView = object : WebView(context) {
            // Lets the soft keyboard open for inputs inside the dialog
            override fun onCheckIsTextEditor(): Boolean {
                return true
            }
        }
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webView.loadUrl(address)
        dialog = AlertDialog.Builder(context)
                .setCancelable(true)
                .setView(webView)
                .setOnCancelListener { it.dismiss()
                    onCancelListener()
                }
                .setNegativeButton(R.string.cancel) { d, _ -> d.dismiss()
                    onCancelListener() }
                .show()

        webView.webViewClient = AuthWebClient(expectedKeys) {
            callback(it)
            dialog?.dismiss()
        }
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    // Reports the values once every expected key is present in a loaded URL
    private class AuthWebClient(private val expectedKeys: List<String>, private val callback: (Map<String, String>) -> Unit) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val tokens =  mutableMapOf<String, String>()
            expectedKeys.forEach { key ->
                val regex = Regex("$key=([^&]+)&?")
                val token = regex.find(url)?.groupValues?.get(1)
                if (token != null) { tokens[key] = token }
            }

            // Every key was found only when the map holds one entry per expected key.
            if (expectedKeys.size == tokens.size) {
                view.stopLoading()
                callback(tokens)
            }

            return false
        }
    }
}
