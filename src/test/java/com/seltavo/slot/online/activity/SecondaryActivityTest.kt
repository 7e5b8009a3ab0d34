/*
 * Checks the drawer screen under Robolectric. At start it must request camera and storage
 * permissions, install the toolbar and show the url extra in the home web view. Each drawer choice
 * must close the drawer and start nothing, a mail draft or a store page.
 */
package com.seltavo.slot.online.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.android.material.navigation.NavigationView
import com.seltavo.slot.online.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SecondaryActivityTest {

    /**
     * JUnit makes a new instance per test method, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(SecondaryActivity::class.java,
        Intent().putExtra("url", "https://c.test/")).setup().get()

    private fun pick(item: Int): Intent? {
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        drawer.openDrawer(GravityCompat.START, false)
        activity.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Running the drawer's scroll once after idling lets its closing animation settle before
        // the closed state is checked.
        drawer.computeScroll()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun homeShowsUrlUnderToolbarAfterAskingPermissions() {
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
            shadowOf(activity).lastRequestedPermission.requestedPermissions)
        assertNotNull(activity.supportActionBar)
        // The navigation host's child manager reports the shown destination as its primary
        // fragment, whose view is the web view itself.
        val home = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_secondary)!!
            .childFragmentManager.primaryNavigationFragment!!
        assertEquals("https://c.test/", shadowOf(home.view as WebView).lastLoadedUrl)
    }

    @Test
    fun drawerMenu() {
        // Drops starts made during setup, so each pick sees only what its own item started.
        shadowOf(activity).clearNextStartedActivities()
        // Choosing home starts no activity.
        assertNull(pick(R.id.nav_home))
        val email = pick(R.id.nav_contact_us)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        assertArrayEquals(arrayOf(activity.getString(R.string.email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(activity.getString(R.string.app_name), email.getStringExtra(Intent.EXTRA_SUBJECT))
        val review = pick(R.id.nav_review)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.seltavo.slot.online", review.dataString)
        assertEquals("com.android.vending", review.`package`)
    }
}
