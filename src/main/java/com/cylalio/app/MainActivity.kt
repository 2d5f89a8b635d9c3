package com.cylalio.app

import android.app.Activity
import android.os.Bundle

/**
 * The launcher activity: starts the app and hands back presses to it.
 */
class MainActivity : Activity() {
    lateinit var app: CylalioApp
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app = CylalioApp(this)
        app.start()
        setContentView(app.root)
    }

    @Deprecated("Back presses reach the app through this callback on every supported API level.")
    override fun onBackPressed() {
        // Login and Home leave the press to the system.
        if (!app.handleBack()) super.onBackPressed()
    }
}
