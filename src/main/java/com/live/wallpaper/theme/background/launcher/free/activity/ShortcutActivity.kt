package com.live.wallpaper.theme.background.launcher.free.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ads.revenue.EventReporter

/**
 * The shortcut widgets' and the music widget's trampoline: opens the app of the "pkg" extra (this
 * app when it names none or one that can't be opened) and logs "event_key".
 */
class ShortcutActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pkg = intent.getStringExtra("pkg")
        intent.getStringExtra("event_key")?.let { key ->
            EventReporter.logEvent(Bundle().apply { putString("pkg", pkg) }, key)
        }
        val launch = pkg?.takeIf { it.isNotEmpty() }?.let { packageManager.getLaunchIntentForPackage(it) }
            ?: Intent(this, StartActivity::class.java)
        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        finish()
    }
}
