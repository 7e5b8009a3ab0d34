/*
 * Drives MainActivity under Robolectric with a url extra and an isWebView flag. In web mode it
 * checks the first load, the progress bar, link handling and the back key. Otherwise it expects
 * the address to be handed to another app. A file chooser request must open a content picker and
 * pass back the picked URI or null.
 */
package com.seltavo.slot.online.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ProgressBar
import com.seltavo.slot.online.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * setup takes the activity through create, start and resume before returning it.
     */
    private fun open(isWebView: Boolean): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        Intent().putExtra("url", "https://a.test/").putExtra("isWebView", isWebView)).setup().get()

    private val MainActivity.webView get() = findViewById<WebView>(R.id.web_view)!!

    @Test
    fun webScreen() {
        val activity = open(true)
        val webView = activity.webView
        val web = shadowOf(webView)
        assertEquals("https://a.test/", web.lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        val bar = activity.findViewById<ProgressBar>(R.id.progress_bar)!!
        // Progress 90 leaves the bar visible and 91 hides it, so the expected cut-off lies between
        // them.
        web.webChromeClient.onProgressChanged(webView, 90)
        assertEquals(View.VISIBLE, bar.visibility)
        web.webChromeClient.onProgressChanged(webView, 91)
        assertEquals(View.INVISIBLE, bar.visibility)
        // The proxy answers every request method with the parsed Uri, so it serves only a client
        // that reads the request URL.
        fun follow(url: String) = web.webViewClient.shouldOverrideUrlLoading(webView, Proxy.newProxyInstance(
            javaClass.classLoader, arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest)
        follow("https://b.test/")
        follow("line://ti/p/x")
        // Calling the client loads nothing by itself, so the address shows what the client loaded:
        // the web link, not the other scheme.
        assertEquals("https://b.test/", webView.url)
        // Two history entries make the first back press step back instead of closing.
        web.pushEntryToHistory("https://a.test/")
        web.pushEntryToHistory("https://b.test/")
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        // With no entry behind the current one, the second press finishes the activity.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun browserHandOff() {
        // With isWebView false, the address leaves in a view intent rather than loading in the
        // page.
        val browser = shadowOf(open(false)).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://a.test/", browser.dataString)
    }

    @Test
    fun fileUploadHandsPickedUriOrNullOnCancel() {
        val activity = open(true)
        val picked = mutableListOf<Array<Uri>?>()
        val params = object : FileChooserParams() {
            override fun getMode() = MODE_OPEN
            override fun getAcceptTypes() = arrayOf("*/*")
            override fun isCaptureEnabled() = false
            override fun getTitle() = null
            override fun getFilenameHint() = null
            override fun createIntent() = null
        }
        // One round picks a file and one cancels, but both pass the same data intent, so only the
        // result code can tell them apart.
        for (result in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            shadowOf(activity.webView).webChromeClient.onShowFileChooser(activity.webView, ValueCallback { picked += it }, params)
            val picker = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
            assertEquals("*/*", picker.type)
            shadowOf(activity).receiveResult(picker, result, Intent().setData(Uri.parse("content://f/1")))
        }
        assertEquals(listOf("content://f/1"), picked[0]!!.map { it.toString() })
        assertNull(picked[1])
    }
}
