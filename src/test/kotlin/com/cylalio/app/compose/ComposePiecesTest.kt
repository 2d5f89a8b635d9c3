/*
 * Renders single Compose pieces of the app in isolation with a compose test rule and records each
 * intent they emit into a list, with no view model involved. The tests cover the energy conversion
 * column and its top bar, payout account cards built from seeded accounts, and the themed dialog
 * content. They assert on visible text, on the intents that clicks produce, and on a theme value.
 */
package com.cylalio.app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.unit.sp
import com.cylalio.app.compose.component.MfsCard
import com.cylalio.app.compose.component.mfsDialogContent
import com.cylalio.app.compose.theme.MfsTheme
import com.cylalio.app.state.MfsAppUiState
import com.cylalio.app.state.MfsIntent
import com.cylalio.shared.model.AppRoute
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.repository.seedPayoutAccounts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test

class ComposePiecesTest {
    @get:Rule
    val rule = createComposeRule()
    /**
     * Passed as sent::add to each piece, so intents are kept in emission order and compared as one
     * list.
     */
    private val sent = mutableListOf<MfsIntent>()

    @Test
    fun energyConvertShowsTheEstimateAndSendsChipAndNextIntents() {
        rule.setContent { Column { EnergyConvertColumnContent(MfsAppUiState(), sent::add) } }
        // The default state's 100000 energy is shown with a ¥1,000.00 estimate, which these two
        // strings put at 100 energy per yuan.
        rule.onNodeWithText("100000").assertExists()
        rule.onNodeWithText("¥1,000.00").assertExists()
        listOf("全部提现", "50%", "100000 能量", "下一步").forEach { rule.onNodeWithText(it).performClick() }
        // The chip clicks send the withdrawable total 428060, half of it (214030) and the fixed
        // 100000. The next button then navigates to the withdraw route.
        val expected = listOf(428_060L, 214_030L, 100_000L).map { MfsIntent.SetWithdrawEnergy(it) } + MfsIntent.Navigate(AppRoute.Withdraw)
        assertEquals(expected, sent)
    }

    @Test
    fun energyConvertTopBarInALazyListSendsBack() {
        // The top bar is placed inside a lazy list item to check that it still renders and handles
        // clicks there.
        rule.setContent { LazyColumn { item { EnergyConvertTopBarItem(sent::add) } } }
        rule.onNodeWithText("能量兑换").assertExists()
        rule.onNodeWithText("‹").performClick()
        assertEquals(listOf<MfsIntent>(MfsIntent.Back), sent)
    }

    @Test
    fun payoutCardShowsBoundStateAndDetailAndSendsItsMethod() {
        val accounts = MfsAppUiState(payoutAccounts = seedPayoutAccounts()).payoutAccounts
        rule.setContent {
            Column {
                listOf(PayoutMethod.Bank, PayoutMethod.Wechat).forEach { method ->
                    MfsCard { PayoutAccountCardContent(method, accounts[method], sent::add)(this) }
                }
            }
        }
        rule.onNodeWithText("已添加").assertExists()
        rule.onNodeWithText("招商银行 · 尾号 0866").assertExists()
        rule.onAllNodesWithText("未添加").assertCountEquals(2)
        // The unbound wechat card offers add and the bound bank card offers change, so the two
        // clicks emit wechat, then bank.
        rule.onNodeWithText("添加").performClick()
        rule.onNodeWithText("更换").performClick()
        assertEquals(listOf(MfsIntent.AddPayoutAccount(PayoutMethod.Wechat), MfsIntent.AddPayoutAccount(PayoutMethod.Bank)), sent)
        assertTrue(rule.onRoot().captureToImage().width > 0)
    }

    @Test
    fun dialogContentInTheThemeShowsTitleAndContentAndDismisses() {
        var dismissed = false
        var titleSize = 0.sp
        rule.setContent {
            MfsTheme {
                titleSize = MaterialTheme.typography.titleMedium.fontSize
                Column { mfsDialogContent("设置", onDismiss = { dismissed = true }) { Text("代理 IP 默认开启") } }
            }
        }
        rule.onNodeWithText("设置").assertExists()
        rule.onNodeWithText("代理 IP 默认开启").assertExists()
        rule.onNodeWithText("×").performClick()
        assertTrue(dismissed)
        // MfsTheme sets titleMedium to 15.5sp, read inside the composition during setContent.
        assertEquals(15.5.sp, titleSize)
    }
}
