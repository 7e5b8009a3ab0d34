// Stand-in for the Firebase Realtime Database SDK, which no registry here serves: the members this app
// calls. get() reads <system property firebase.database.url>/<path>.json, the REST form, off the main thread.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject
import org.json.JSONTokener
import java.net.URL
import kotlin.concurrent.thread

class FirebaseDatabase {

    val reference = DatabaseReference("")

    companion object {
        fun getInstance() = FirebaseDatabase()
    }
}

class DatabaseReference internal constructor(private val path: String) {

    fun child(name: String) = DatabaseReference("$path/$name")

    fun get(): Task<DataSnapshot> = Tasks.call({ thread(isDaemon = true, block = it::run) }) {
        val url = System.getProperty("firebase.database.url")
        DataSnapshot(JSONTokener(URL("$url$path.json").readText()).nextValue())
    }
}

class DataSnapshot internal constructor(private val json: Any?) {

    // whole numbers as Long, as the real SDK gives them
    val value: Any? = if (json is Int) json.toLong() else json

    fun child(name: String) = DataSnapshot((json as? JSONObject)?.opt(name))
}
