/*
 * Exercises the signed-in app's profile, onboarding, mentor QR, invite, community and notification
 * screens. Each step clicks a labelled view or an icon view class, then checks the resulting
 * screen, toast text or app state. Each test gets a driver that has already launched and signed
 * in. Calls can be chained because click and back return the driver.
 */
package com.cylalio.app

import com.cylalio.app.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileAndMoreTest {
    private val driver = AppDriver().launch().signIn()

    @Test
    fun profileMenuMentorCardAndProxySetting() {
        driver.tab("我的").click("认证资料")
        assertEquals(Screen.Onboarding, driver.app.screen)
        // Back returns to the profile before each menu item, and the agreement entry is checked
        // only through its toast.
        driver.back().click("账号托管协议")
        assertEquals("账号托管协议待接入", driver.toast())
        driver.click("收款账户")
        assertEquals(Screen.PayoutAccounts, driver.app.screen)
        driver.back().click("我的导师")
        assertEquals(Screen.MentorQr, driver.app.screen)

        // The proxy setting starts enabled, so the first toggle turns it off and reports that. The
        // settings icon is clicked again before toggling back.
        driver.back().click(ProfileSettingsIcon::class.java).click("代理 IP 默认开启")
        assertFalse(driver.app.proxyEnabled)
        assertEquals("代理 IP 已关闭", driver.toast())
        driver.click(ProfileSettingsIcon::class.java).click("代理 IP 默认开启")
        assertTrue(driver.app.proxyEnabled)
        assertEquals("代理 IP 已开启", driver.toast())
    }

    @Test
    fun onboardingAndMentorQrButtons() {
        driver.app.navigate(Screen.Onboarding)
        driver.click(OnboardingSaveIcon::class.java)
        assertEquals("资料已保存", driver.toast())
        driver.click("去添加")
        assertEquals(Screen.Accounts, driver.app.screen)
        driver.app.navigate(Screen.Onboarding)
        driver.click("绑定")
        assertEquals(Screen.Community, driver.app.screen)

        driver.app.navigate(Screen.MentorQr)
        driver.click("复制企业微信")
        assertEquals("企业微信已复制", driver.toast())
        driver.click(DownloadLineIcon::class.java)
        assertEquals("已保存二维码", driver.toast())
    }

    @Test
    fun inviteAndCommunityActions() {
        driver.tab("团队")
        // The team tab lists a seeded member whose name must appear among the visible texts.
        assertTrue(driver.texts().contains("用户Kp4Rw2093"))
        listOf("去邀请" to "请选择邀请方式", "邀请链接" to "邀请链接已复制", "邀请海报" to "邀请海报已生成").forEach { (button, toast) ->
            driver.click(button)
            assertEquals(toast, driver.toast())
        }
        driver.app.navigate(Screen.Community)
        listOf("提醒" to "已发送认证提醒", "资料" to "已打开资料收集", "保存话术" to "社群自动回复已保存").forEach { (button, toast) ->
            driver.click(button)
            assertEquals(toast, driver.toast())
        }
        driver.click(PaperPlaneLineIcon::class.java)
        assertEquals("社群邀请已发送", driver.toast())
    }

    @Test
    fun notificationActions() {
        // Signing in leaves the app on Home, where this label opens the notification list.
        driver.click("全部")
        assertEquals(Screen.Notifications, driver.app.screen)
        driver.click("立即续期")
        assertEquals("已发起续期", driver.toast())
        driver.click("确认")
        assertEquals("已确认发布", driver.toast())
        // Confirming selects the related task id but keeps the notification screen open.
        assertEquals("acct-xhs-publish", driver.app.selectedTaskId)
        assertEquals(Screen.Notifications, driver.app.screen)
        driver.click(CheckCheckIcon::class.java)
        assertEquals("已全部标记", driver.toast())
    }
}
