/*
 * Explores the app's screens breadth first from the launcher intent. Each intent for this package
 * is built as an activity and run for about a second, and the activities it starts join the queue.
 * Intents for other apps are only printed. The helper pairs real sleeps, which give background
 * threads time, with virtual main looper time.
 */
package com.seltavo.slot.online

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper and background work for a second; returns the intents started. */
fun runAndCollectIntents(activity: Activity): List<Intent> = (1..20).flatMap {
    Thread.sleep(50)
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    // Drains recorded starts until the shadow returns null.
    generateSequence { shadowOf(activity).nextStartedActivity }.toList()
}

@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intents = mutableListOf(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        while (intents.isNotEmpty()) {
            val intent = intents.removeAt(0)
            // An intent with no component or another package gives null and is not opened.
            val screen = intent.component?.takeIf { it.packageName == app.packageName }?.className
            println("${screen ?: "to another app: ${intent.action} ${intent.data}"} url=${intent.getStringExtra("url")}")
            if (screen != null) intents += runAndCollectIntents(
                Robolectric.buildActivity(Class.forName(screen) as Class<Activity>, intent).setup().get())
        }
    }
}
