package com.cylalio.app

import android.content.Context
import com.cylalio.app.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    private val driver = AppDriver().launch()
    private val prefs get() = driver.activity.getSharedPreferences("cylalio", Context.MODE_PRIVATE)

    @Test
    fun signInFlowSavesTheGrantThenTheMentor() {
        driver.click("微信登录")
        assertTrue(driver.texts().contains("你的微信头像、昵称"))
        driver.click("暂不允许")
        assertEquals(Screen.Login, driver.app.screen)
        driver.click("微信登录").click(BackChevronIcon::class.java)
        assertEquals(Screen.Login, driver.app.screen)

        driver.click("微信登录").click("允许")
        assertTrue(driver.texts().contains("添加导师微信"))
        assertTrue(prefs.getBoolean("wechatAuthorized", false))
        assertFalse(prefs.getBoolean("hasAddedMentor", false))

        driver.click("我已添加导师")
        assertEquals(Screen.Home, driver.app.screen)
        assertTrue(prefs.getBoolean("hasAddedMentor", false))
        assertTrue(driver.tabsShown())
    }

    @Test
    fun guardSendsToLoginBeforeTheGrantAndToMentorBeforeTheMentor() {
        driver.app.navigate(Screen.Earnings)
        assertEquals(Screen.Login, driver.app.screen)
        assertEquals("请先完成微信授权", driver.toast())

        driver.click("微信登录").click("允许")
        driver.app.navigate(Screen.Earnings)
        assertEquals(Screen.MentorBind, driver.app.screen)
        assertEquals("请先添加导师", driver.toast())
        driver.app.navigate(Screen.WechatAuth)
        assertEquals(Screen.WechatAuth, driver.app.screen)
    }

    @Test
    fun restartOpensHomeOnlyWhenBothStepsWereSaved() {
        driver.click("微信登录").click("允许")
        assertEquals(Screen.Login, driver.restart().app.screen)

        driver.signIn()
        driver.restart()
        assertEquals(Screen.Home, driver.app.screen)
        assertTrue(driver.texts().contains("通告大厅"))
    }
}
