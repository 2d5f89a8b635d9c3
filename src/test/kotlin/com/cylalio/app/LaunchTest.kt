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
        println("Screen shown at start: $texts")
        assertTrue(texts.containsAll(listOf("蜜蜂社", "微信登录")))
        assertFalse(app.tabsShown())
    }
}
