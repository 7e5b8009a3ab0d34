/*
 * Builds a web view in code as the fragment's whole view, with JavaScript and DOM storage on, and
 * loads each address the activity's HomeViewModel publishes.
 */
package com.seltavo.slot.online.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.seltavo.slot.online.activity.MainActivity

class HomeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = MainActivity.MyWebViewClient()
        // Taking the model from the activity shares it with the host, and observing with the view
        // lifecycle replays the latest address and stops with the view.
        ViewModelProvider(requireActivity())[HomeViewModel::class.java].url.observe(viewLifecycleOwner) {
            webView.loadUrl(it)
        }
        return webView
    }
}
