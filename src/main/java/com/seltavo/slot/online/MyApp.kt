package com.seltavo.slot.online

import android.app.Application
import com.onesignal.OneSignal

class MyApp : Application() {

    companion object {
        const val ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID"
    }

    override fun onCreate() {
        super.onCreate()

        // Verbose logging for OneSignal, no visual alerts.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        OneSignal.setAppId(ONESIGNAL_APP_ID)

        OneSignal.initWithContext(this)

        // promptForPushNotifications will show the native Android notification permission prompt.
        OneSignal.promptForPushNotifications()
    }
}
