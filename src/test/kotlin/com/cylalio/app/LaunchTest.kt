/*
 * Launches the app and checks that the start screen shows the login texts with the bottom tabs
 * hidden; the printed line records the visible texts and tab state in the test output.
 */
package com.cylalio.app

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun launcherOpensLoginWithoutTabs() {
        val app = AppDriver().launch()
        val texts = app.texts()
        println("Start screen: " + texts.joinToString(" | ") { it.replace('\n', ' ') } + " (bottom tabs shown: ${app.tabsShown()})")
        assertTrue(texts.containsAll(listOf("蜜蜂社", "微信登录")))
        assertFalse(app.tabsShown())
    }
}
