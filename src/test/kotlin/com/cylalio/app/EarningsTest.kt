package com.cylalio.app

import android.widget.TextView
import com.cylalio.app.model.AppColor
import com.cylalio.app.model.PayoutMethod
import com.cylalio.app.model.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EarningsTest {
    private val driver = AppDriver().launch().signIn().tab("收益")

    @Test
    fun earningsRangeChipsLedgerAndWithdraw() {
        assertTrue(driver.texts().containsAll(listOf("+16800 能量", "+42000 能量", "+8000 能量")))
        driver.click("近 7 天")
        assertEquals("近 7 天", driver.app.selectedEnergyRange)
        val chip = driver.views().first { it is TextView && it.text == "近 7 天" } as TextView
        assertEquals(AppColor.deepGreen, chip.currentTextColor)
        driver.click(WithdrawIcon::class.java)
        assertEquals(Screen.EnergyConvert, driver.app.screen)
    }

    @Test
    fun energyConvertChipsSetTheAmountAndEstimate() {
        driver.click("申请提现")
        assertTrue(driver.texts().containsAll(listOf("100000", "¥1,000.00")))
        driver.click("全部提现")
        assertTrue(driver.texts().containsAll(listOf("428060", "¥4,280.60")))
        driver.click("50%")
        assertTrue(driver.texts().containsAll(listOf("214030", "¥2,140.30")))
        driver.click("100000 能量").click("下一步")
        assertEquals(Screen.Withdraw, driver.app.screen)
        assertTrue(driver.texts().contains("¥1,000.00"))
    }

    @Test
    fun withdrawSubmitsOnlyToABoundAccount() {
        driver.click("申请提现").click("下一步").click(DownloadArrowIcon::class.java)
        assertEquals("账单已下载", driver.toast())
        driver.click("微信").click("确认提现")
        assertEquals("请先添加到账账户", driver.toast())
        assertEquals(Screen.PayoutAccounts, driver.app.screen)
        assertFalse(driver.app.withdrawSubmitted)

        driver.app.navigate(Screen.Withdraw)
        driver.click("银行卡").click("确认提现")
        assertEquals("提现申请已提交", driver.toast())
        assertTrue(driver.app.withdrawSubmitted)
    }

    @Test
    fun payoutDialogBindsTheAccountAndSelectsItsMethod() {
        driver.tab("我的").click("收款账户").click("添加")
        assertTrue(driver.texts().contains("添加支付宝"))
        driver.click("确认添加")
        assertEquals("支付宝到账账户已更新", driver.toast())
        assertEquals(PayoutMethod.Alipay, driver.app.selectedPayoutMethod)
        assertTrue(driver.texts().contains("支付宝 · 蜜蜂社"))
        assertEquals(2, driver.texts().count { it == "更换" })
    }
}
