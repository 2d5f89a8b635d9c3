package com.cylalio.app

import com.cylalio.app.model.AccountStatus
import com.cylalio.app.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    private val driver = AppDriver().launch().signIn().tab("博主")

    @Test
    fun platformFilterAndCardsOpenTheirDetail() {
        driver.click("抖音")
        assertTrue(driver.texts().contains("暂无博主"))
        assertFalse(driver.texts().contains("深圳遛娃日记"))
        driver.click("全部").click("深圳遛娃日记")
        assertEquals(Screen.AccountDetail, driver.app.screen)
        assertEquals("self-xhs", driver.app.currentAccount().id)
    }

    @Test
    fun addAccountSheetAddsThePickedPlatformFirstAndOpensIt() {
        driver.click("+").click("抖音").click("完成")
        assertEquals("已创建账号授权入口", driver.toast())
        assertEquals(Screen.AccountDetail, driver.app.screen)
        val added = driver.app.accounts.first()
        assertEquals("抖音", added.platform)
        assertEquals(AccountStatus.PendingAuth, added.status)
        assertEquals(added.id, driver.app.currentAccount().id)
        assertTrue(driver.texts().contains("当前状态暂无通告"))
    }

    @Test
    fun accountDetailFiltersNoticesOpensTasksAndReauthorises() {
        driver.click("深圳遛娃日记").click("待审核")
        assertEquals(3, driver.views().count { it is AccountNoticeIcon && it.isShown })
        driver.click("已完成").click("周末探店活动")
        assertEquals(Screen.TaskDetail, driver.app.screen)
        assertEquals("acct-xhs-weekend", driver.app.currentTask().id)

        driver.tab("博主").click("小慧探店日常").click("重新授权账号")
        assertEquals(AccountStatus.Online, driver.app.currentAccount().status)
        assertEquals("账号授权已更新", driver.toast())
        assertTrue(driver.texts().contains("刷新授权状态"))
    }
}
