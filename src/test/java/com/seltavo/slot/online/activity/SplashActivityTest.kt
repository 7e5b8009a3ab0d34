/*
 * Runs the splash screen against a parameter record in a temporary folder, with a chosen operator
 * name, and checks which screen it opens. Option 0 opens the web screen with URL0 and option 2
 * opens the drawer screen with URL2. Option 1 gives URL1 or URL0 depending on the operator name.
 * Without a record, the splash stays open and shows one toast.
 */
package com.seltavo.slot.online.activity

import android.content.Intent
import android.telephony.TelephonyManager
import com.seltavo.slot.online.runAndCollectIntents
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @get:Rule
    val database = TemporaryFolder()

    /** Starts the splash with APP_OPTION [option] (no database if null); returns the screen it opens. */
    private fun route(option: Int?, operator: String = "AIS Thailand"): Intent? {
        // Each call overwrites the same file, so a later route in one test reads only its own
        // option.
        if (option != null) File(database.root, "Parameter.json").writeText(
            """{"IS_WEBVIEW":true,"URL0":"u0","URL1":"u1","URL2":"u2","APP_OPTION":$option}""")
        // The database location is read from this property, so reads go to the folder.
        System.setProperty("firebase.database.url", "file:${database.root}")
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java))
            .setNetworkOperatorName(operator)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = runAndCollectIntents(splash).singleOrNull()
        // The splash must finish exactly when it opens a screen.
        assertEquals(intent != null, splash.isFinishing)
        return intent
    }

    @Test
    fun routesByAppOptionAndOperator() {
        val web = route(0)!!
        assertEquals(MainActivity::class.java.name, web.component!!.className)
        assertEquals("u0", web.getStringExtra("url"))
        assertTrue(web.getBooleanExtra("isWebView", false))
        val drawer = route(2)!!
        assertEquals(SecondaryActivity::class.java.name, drawer.component!!.className)
        assertEquals("u2", drawer.getStringExtra("url"))
        assertEquals("u1", route(1, "dtac")!!.getStringExtra("url"))
        assertEquals("u0", route(1, "Vodafone")!!.getStringExtra("url"))
    }

    @Test
    fun failedReadStaysOnSplash() {
        assertNull(route(null))
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
