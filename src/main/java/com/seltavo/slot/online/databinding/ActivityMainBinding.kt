/*
 * Inflates the main screen layout without a parent and keeps its frame root with the progress bar
 * and web view, looked up by id at construction, where a missing id throws.
 */
package com.seltavo.slot.online.databinding

import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.seltavo.slot.online.R

class ActivityMainBinding(val root: FrameLayout) {
    val progressBar: ProgressBar = root.findViewById(R.id.progress_bar)!!
    val webView: WebView = root.findViewById(R.id.web_view)!!

    companion object {
        fun inflate(inflater: LayoutInflater) =
            ActivityMainBinding(inflater.inflate(R.layout.activity_main, null) as FrameLayout)
    }
}
