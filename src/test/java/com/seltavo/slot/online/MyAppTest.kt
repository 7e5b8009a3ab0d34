/*
 * Checks under Robolectric that the application is MyApp and that its startup logged the OneSignal
 * id being set and initialization starting.
 */
package com.seltavo.slot.online

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MyAppTest {

    @Test
    fun hostCreatesMyAppWhichSetsUpOneSignal() {
        assertTrue(RuntimeEnvironment.getApplication() is MyApp)
        val logs = ShadowLog.getLogsForTag("OneSignal").map { it.msg }
        // The exact text requires that no earlier id was set.
        assertTrue(logs.contains("setAppId called with id: ${MyApp.ONESIGNAL_APP_ID} changing id from: null"))
        assertTrue(logs.contains("Starting OneSignal initialization!"))
    }
}
