/*
 * Tests the app view model directly against the Robolectric application. It covers start-up
 * loading from the seed repository, the sign-in guard, back handling, selections, task progress,
 * dialogs, the proxy flag, withdraw clamping and toast consumption. Intents go in through
 * dispatch, and results are read from the state flow's current value right after each call. A
 * second view model built on the same application shows which flags outlive one instance.
 */
package com.cylalio.app.state

import com.cylalio.shared.model.AccountStatus
import com.cylalio.shared.model.AppRoute
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.model.TaskStatus
import com.cylalio.shared.repository.seedAccounts
import com.cylalio.shared.repository.seedEnergyLedgers
import com.cylalio.shared.repository.seedPayoutAccounts
import com.cylalio.shared.repository.seedTasks
import com.cylalio.shared.repository.seedTeamMembers
import com.cylalio.shared.repository.seedWithdrawRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MfsAppViewModelTest {
    private fun newViewModel() = MfsAppViewModel(RuntimeEnvironment.getApplication())
    /**
     * JUnit builds a new test instance per test method, so each test gets its own view model.
     */
    private val vm = newViewModel()
    private val state get() = vm.state.value

    /**
     * Two steps in this order reach Home: wechat authorisation, then mentor confirmation. The
     * guard test shows later routes are refused until both are done.
     */
    private fun signIn() {
        vm.dispatch(MfsIntent.AllowWechat)
        vm.dispatch(MfsIntent.ConfirmMentor)
    }

    @Test
    fun startUpLoadsTheRepositoryAndRestoresHomeOnlyWhenBothFlagsWereSaved() {
        assertFalse(state.loading)
        assertEquals(seedAccounts(), state.accounts)
        assertEquals(seedTasks(), state.tasks)
        assertEquals(seedEnergyLedgers(), state.ledgers)
        assertEquals(seedTeamMembers(), state.teamMembers)
        assertEquals(seedPayoutAccounts(), state.payoutAccounts)
        assertEquals(seedWithdrawRecords(), state.withdrawRecords)
        assertEquals(AppRoute.Login, state.route)

        // After only the wechat step, a fresh view model still starts at Login but already knows
        // about the authorisation. Once the mentor is confirmed too, a fresh one starts at Home.
        vm.dispatch(MfsIntent.AllowWechat)
        newViewModel().state.value.let {
            assertEquals(AppRoute.Login, it.route)
            assertTrue(it.isWechatAuthorized)
        }
        vm.dispatch(MfsIntent.ConfirmMentor)
        assertEquals(AppRoute.Home, newViewModel().state.value.route)
    }

    @Test
    fun authStepsPassTheGuardInOrder() {
        // Before authorisation, navigation is refused with a toast and the route stays at Login.
        vm.dispatch(MfsIntent.Navigate(AppRoute.Home))
        assertEquals(AppRoute.Login, state.route)
        assertEquals("请先完成微信授权", state.toastMessage)
        vm.dispatch(MfsIntent.WechatLogin)
        assertEquals(AppRoute.WechatAuth, state.route)
        vm.dispatch(MfsIntent.AllowWechat)
        assertEquals(AppRoute.MentorBind, state.route)
        // Once authorised but still without a mentor, a tab route is refused with a different
        // toast.
        vm.dispatch(MfsIntent.Navigate(AppRoute.Earnings))
        assertEquals(AppRoute.MentorBind, state.route)
        assertEquals("请先添加导师", state.toastMessage)
        vm.dispatch(MfsIntent.ConfirmMentor)
        assertEquals(AppRoute.Home, state.route)
    }

    @Test
    fun backGoesToTheParentAndReturnsFalseAtLoginAndHome() {
        // back() returns false when it does not handle the press; the navigation test shows the
        // activity finishing in that case.
        assertFalse(vm.back())
        signIn()
        vm.dispatch(MfsIntent.Navigate(AppRoute.Withdraw))
        assertTrue(vm.back())
        assertEquals(AppRoute.EnergyConvert, state.route)
        vm.dispatch(MfsIntent.Back)
        assertEquals(AppRoute.Earnings, state.route)
        vm.dispatch(MfsIntent.Navigate(AppRoute.Community))
        vm.back()
        assertEquals(AppRoute.Invite, state.route)
        vm.back()
        // Community goes back to Invite and Invite to Home, and a press on Home is not handled.
        assertFalse(vm.back())
        assertEquals(AppRoute.Home, state.route)
    }

    @Test
    fun selectionsAndFiltersAreKept() {
        signIn()
        vm.dispatch(MfsIntent.SelectTask("acct-dy-home"))
        assertEquals(AppRoute.TaskDetail, state.route)
        assertEquals("acct-dy-home", state.currentTask?.id)
        vm.dispatch(MfsIntent.SelectAccount("douyin-life"))
        assertEquals(AppRoute.AccountDetail, state.route)
        // Among the seeds, account douyin-life owns only the acct-dy-home task, so the filtered
        // list holds that single id.
        assertEquals(listOf("acct-dy-home"), state.accountTasks.map { it.id })
        vm.dispatch(MfsIntent.SelectNoticeStatus("待审核"))
        vm.dispatch(MfsIntent.SelectPlatform("抖音"))
        vm.dispatch(MfsIntent.SelectEnergyRange("近 7 天"))
        vm.dispatch(MfsIntent.SelectPayoutMethod(PayoutMethod.Alipay))
        assertEquals(listOf("待审核", "抖音", "近 7 天"), listOf(state.selectedNoticeStatus, state.selectedPlatform, state.selectedEnergyRange))
        assertEquals(PayoutMethod.Alipay, state.selectedPayoutMethod)
    }

    @Test
    fun claimOrAdvanceMovesTheCurrentTaskUntilReview() {
        signIn()
        // The current task after sign-in advances to pending publish, then to pending review. A
        // third press keeps it in review and shows a waiting toast instead.
        listOf(
            TaskStatus.PendingPublish to "已领取任务",
            TaskStatus.PendingReview to "已提交审核",
            TaskStatus.PendingReview to "当前等待上游审核",
        ).forEach { (status, toast) ->
            vm.dispatch(MfsIntent.ClaimOrAdvanceTask)
            assertEquals(status, state.currentTask?.status)
            assertEquals(toast, state.toastMessage)
        }
        // acct-xhs-weekend must already be in a state where one press completes it.
        vm.dispatch(MfsIntent.SelectTask("acct-xhs-weekend"))
        vm.dispatch(MfsIntent.ClaimOrAdvanceTask)
        assertEquals(TaskStatus.Completed, state.currentTask?.status)
        assertEquals("任务已完成", state.toastMessage)
    }

    @Test
    fun addAccountPutsAPendingAccountFirstAndSelectsIt() {
        vm.dispatch(MfsIntent.ShowAddAccountDialog)
        assertTrue(state.showAddAccountDialog)
        vm.dispatch(MfsIntent.AddAccount("抖音"))
        val added = state.accounts.first()
        assertEquals("new-抖音-6", added.id)
        assertEquals(AccountStatus.PendingAuth, added.status)
        assertEquals(added, state.currentAccount)
        // Adding an account closes the dialog by itself; hiding it by intent is checked separately
        // below.
        assertFalse(state.showAddAccountDialog)
        assertEquals("已创建待授权账号", state.toastMessage)
        vm.dispatch(MfsIntent.ShowAddAccountDialog)
        vm.dispatch(MfsIntent.HideAddAccountDialog)
        assertFalse(state.showAddAccountDialog)
    }

    @Test
    fun payoutDialogAndAddPayoutAccountBindTheMethod() {
        vm.dispatch(MfsIntent.ShowPayoutDialog)
        assertTrue(state.showPayoutDialog)
        vm.dispatch(MfsIntent.AddPayoutAccount(PayoutMethod.Wechat))
        // Binding a method marks it bound with a detail text and closes the dialog in the same
        // step.
        assertTrue(state.payoutAccounts.getValue(PayoutMethod.Wechat).bound)
        assertEquals("微信 · 已添加", state.payoutAccounts.getValue(PayoutMethod.Wechat).detail)
        assertFalse(state.showPayoutDialog)
        assertEquals("微信已添加", state.toastMessage)
        vm.dispatch(MfsIntent.ShowPayoutDialog)
        vm.dispatch(MfsIntent.HidePayoutDialog)
        assertFalse(state.showPayoutDialog)
    }

    @Test
    fun settingsDialogAndProxyToggle() {
        vm.dispatch(MfsIntent.ShowSettingsDialog)
        assertTrue(state.showSettingsDialog)
        vm.dispatch(MfsIntent.ToggleProxy)
        assertFalse(state.proxyEnabled)
        vm.dispatch(MfsIntent.ToggleProxy)
        assertTrue(state.proxyEnabled)
        vm.dispatch(MfsIntent.HideSettingsDialog)
        assertFalse(state.showSettingsDialog)
    }

    @Test
    fun withdrawEnergyStaysWithinOneAndTheWithdrawableTotal() {
        // Asked amounts are clamped: 0 rises to the minimum of 1, 500000 falls to the withdrawable
        // total of 428060, and 2000 lies inside the range and is kept.
        listOf(0L to 1L, 500_000L to 428_060L, 2_000L to 2_000L).forEach { (asked, kept) ->
            vm.dispatch(MfsIntent.SetWithdrawEnergy(asked))
            assertEquals(kept, state.withdrawEnergy)
        }
    }

    @Test
    fun consumeToastClearsIt() {
        // Navigating before sign-in is refused with a toast, which gives ConsumeToast something to
        // clear.
        vm.dispatch(MfsIntent.Navigate(AppRoute.Home))
        vm.dispatch(MfsIntent.ConsumeToast)
        assertNull(state.toastMessage)
    }
}
