package com.cylalio.app

import com.cylalio.app.model.Screen
import com.cylalio.app.model.TaskStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeAndTasksTest {
    private val driver = AppDriver().launch().signIn()

    @Test
    fun homeCardsOpenNotificationsTasksAndCheckIn() {
        assertTrue(driver.views().any { it is HomeBannerImageView && it.isShown })
        driver.click("抖音账号需要保持 APP 在线")
        assertEquals(Screen.Notifications, driver.app.screen)
        driver.back().click("1 个通告待领取")
        assertEquals("深圳亲子餐厅图文种草", driver.app.currentTask().title)
        assertTrue(driver.texts().contains("任务详情"))
        driver.back().back().click("签到")
        assertEquals("签到完成，能量 +20", driver.toast())
        driver.click("查看结算")
        assertEquals(Screen.TaskDetail, driver.app.screen)
        assertEquals("acct-xhs-weekend", driver.app.selectedTaskId)
    }

    @Test
    fun taskHallFiltersRefreshesAndOpensCards() {
        driver.click("查看", 1).back()
        assertEquals(Screen.TaskList, driver.app.screen)
        driver.click("待领取")
        assertTrue(driver.texts().contains("儿童乐园团购笔记"))
        assertFalse(driver.texts().contains("周末探店活动"))
        driver.click("已完成")
        assertEquals(listOf("周末探店活动"), driver.texts().filter { it == "周末探店活动" || it == "儿童乐园团购笔记" })
        driver.click(RefreshIcon::class.java)
        assertEquals("已刷新通告", driver.toast())
        driver.click("周末探店活动")
        assertEquals("acct-xhs-weekend", driver.app.currentTask().id)
    }

    @Test
    fun taskDetailButtonAdvancesTheTaskOneStepAtATime() {
        driver.click("1 个通告待领取")
        val task = driver.app.currentTask()
        driver.click("领取任务", 1)
        assertEquals(TaskStatus.PendingPublish, task.status)
        assertEquals("已领取任务", driver.toast())
        assertTrue(driver.texts().containsAll(listOf("待发布", "今日 21:00 前发布", "内容已领取，等待发布")))
        driver.click("去发布")
        assertEquals(TaskStatus.PendingReview, task.status)
        assertEquals("已提交发布结果", driver.toast())
        driver.click("查看审核进度")
        assertEquals(TaskStatus.Completed, task.status)
        assertTrue(driver.texts().containsAll(listOf("已完成", "审核通过 · 已结算")))
        assertEquals("任务已完成结算", driver.toast())
        driver.click("查看结算")
        assertEquals(TaskStatus.Completed, task.status)
        assertEquals("任务已完成", driver.toast())
    }
}
