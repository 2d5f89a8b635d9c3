/*
 * Holds the app's single UI state in a StateFlow and changes it only through the MfsIntent values
 * passed to dispatch, plus the public back method. On creation it restores two login flags from
 * SharedPreferences, chooses Home or Login from them, and fills the data lists from
 * FakeCylalioRepository. Every route change goes through navigate, which passes it through
 * guardedRoute, so later screens stay out of reach until both WeChat authorization and mentor
 * binding are set. When a route is redirected, a toast message is posted. saveAuth writes both
 * flags back after each intent that sets them, and toasts stay in state until ConsumeToast clears
 * them.
 */
package com.cylalio.app.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cylalio.shared.model.AccountStatus
import com.cylalio.shared.model.AppRoute
import com.cylalio.shared.model.BloggerAccount
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.model.TaskStatus
import com.cylalio.shared.repository.FakeCylalioRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MfsAppViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = FakeCylalioRepository()
    /**
     * init reads this preferences file and saveAuth writes it, so the keys "wechatAuthorized" and
     * "hasAddedMentor" must match in both places.
     */
    private val prefs = application.getSharedPreferences("cylalio_compose", Application.MODE_PRIVATE)

    private val _state = MutableStateFlow(MfsAppUiState())
    val state: StateFlow<MfsAppUiState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // Missing keys read as false, so a first launch starts at Login.
            val isWechatAuthorized = prefs.getBoolean("wechatAuthorized", false)
            val hasAddedMentor = prefs.getBoolean("hasAddedMentor", false)
            // The starting route, both flags, loading = false and every repository list arrive in
            // one update, so observers see them change together.
            _state.update {
                it.copy(
                    route = if (isWechatAuthorized && hasAddedMentor) AppRoute.Home else AppRoute.Login,
                    isWechatAuthorized = isWechatAuthorized,
                    hasAddedMentor = hasAddedMentor,
                    loading = false,
                    accounts = repository.accounts(),
                    tasks = repository.tasks(),
                    ledgers = repository.energyLedgers(),
                    teamMembers = repository.teamMembers(),
                    payoutAccounts = repository.payoutAccounts(),
                    withdrawRecords = repository.withdrawRecords(),
                )
            }
        }
    }

    fun dispatch(intent: MfsIntent) {
        when (intent) {
            is MfsIntent.Navigate -> navigate(intent.route)
            MfsIntent.Back -> back()
            MfsIntent.WechatLogin -> navigate(AppRoute.WechatAuth)
            MfsIntent.AllowWechat -> {
                // The flag is set before saveAuth because saveAuth reads it from _state.value. It
                // is also set before navigate, so guardedRoute lets MentorBind through instead of
                // sending the user back to Login.
                _state.update { it.copy(isWechatAuthorized = true) }
                saveAuth()
                navigate(AppRoute.MentorBind)
            }
            MfsIntent.ConfirmMentor -> {
                // Both flags are set so that navigate(Home) passes both guards. Persisting them
                // makes the next launch start at Home.
                _state.update { it.copy(isWechatAuthorized = true, hasAddedMentor = true) }
                saveAuth()
                navigate(AppRoute.Home)
            }
            is MfsIntent.SelectTask -> {
                // The selection is stored even if the guard redirects the navigation away from
                // TaskDetail.
                _state.update { it.copy(selectedTaskId = intent.id) }
                navigate(AppRoute.TaskDetail)
            }
            is MfsIntent.SelectAccount -> {
                _state.update { it.copy(selectedAccountId = intent.id) }
                navigate(AppRoute.AccountDetail)
            }
            is MfsIntent.SelectNoticeStatus -> _state.update { it.copy(selectedNoticeStatus = intent.status) }
            is MfsIntent.SelectPlatform -> _state.update { it.copy(selectedPlatform = intent.platform) }
            is MfsIntent.SelectEnergyRange -> _state.update { it.copy(selectedEnergyRange = intent.range) }
            is MfsIntent.SelectPayoutMethod -> _state.update { it.copy(selectedPayoutMethod = intent.method) }
            is MfsIntent.SetWithdrawEnergy -> _state.update { it.copy(withdrawEnergy = intent.value.coerceIn(1, 428_060)) }
            MfsIntent.ClaimOrAdvanceTask -> advanceCurrentTask()
            MfsIntent.ShowAddAccountDialog -> _state.update { it.copy(showAddAccountDialog = true) }
            MfsIntent.HideAddAccountDialog -> _state.update { it.copy(showAddAccountDialog = false) }
            is MfsIntent.AddAccount -> addAccount(intent.platform)
            MfsIntent.ShowPayoutDialog -> _state.update { it.copy(showPayoutDialog = true) }
            MfsIntent.HidePayoutDialog -> _state.update { it.copy(showPayoutDialog = false) }
            is MfsIntent.AddPayoutAccount -> addPayoutAccount(intent.method)
            MfsIntent.ShowSettingsDialog -> _state.update { it.copy(showSettingsDialog = true) }
            MfsIntent.HideSettingsDialog -> _state.update { it.copy(showSettingsDialog = false) }
            MfsIntent.ToggleProxy -> _state.update { it.copy(proxyEnabled = !it.proxyEnabled) }
            MfsIntent.ConsumeToast -> _state.update { it.copy(toastMessage = null) }
        }
    }

    /**
     * Returns false on Login and Home, so the caller can handle system back itself. Any other
     * route moves to a fixed parent and returns true. Community goes back to Invite rather than
     * Home, and the parent route still passes through guardedRoute.
     */
    fun back(): Boolean {
        val current = _state.value.route
        val next = when (current) {
            AppRoute.Login -> return false
            AppRoute.WechatAuth -> AppRoute.Login
            AppRoute.MentorBind -> AppRoute.Login
            AppRoute.Home -> return false
            AppRoute.Community -> AppRoute.Invite
            AppRoute.TaskList, AppRoute.Notifications -> AppRoute.Home
            AppRoute.TaskDetail -> AppRoute.TaskList
            AppRoute.Accounts, AppRoute.Earnings, AppRoute.Invite, AppRoute.Profile -> AppRoute.Home
            AppRoute.AccountDetail -> AppRoute.Accounts
            AppRoute.EnergyConvert -> AppRoute.Earnings
            AppRoute.Withdraw -> AppRoute.EnergyConvert
            AppRoute.PayoutAccounts, AppRoute.MentorQr -> AppRoute.Profile
            AppRoute.Onboarding -> AppRoute.Profile
        }
        navigate(next)
        return true
    }

    /**
     * This is the only place the route is written after init, so the guard covers every intent.
     */
    private fun navigate(route: AppRoute) {
        val guarded = guardedRoute(route)
        _state.update { it.copy(route = guarded) }
    }

    /**
     * Besides choosing a route, this posts a toast into state whenever it redirects. For example,
     * if the user is authorized but has no mentor, a request for Home yields MentorBind with
     * "请先添加导师".
     */
    private fun guardedRoute(route: AppRoute): AppRoute {
        val current = _state.value
        // The authorization check runs first. An unauthorized user asking for MentorBind is sent
        // to Login, not MentorBind.
        if (!current.isWechatAuthorized && route !in setOf(AppRoute.Login, AppRoute.WechatAuth)) {
            _state.update { it.copy(toastMessage = "请先完成微信授权") }
            return AppRoute.Login
        }
        if (current.isWechatAuthorized && !current.hasAddedMentor && route !in setOf(AppRoute.Login, AppRoute.WechatAuth, AppRoute.MentorBind)) {
            _state.update { it.copy(toastMessage = "请先添加导师") }
            return AppRoute.MentorBind
        }
        return route
    }

    private fun advanceCurrentTask() {
        // If no task is current, the method returns and nothing changes, not even the toast.
        val current = _state.value.currentTask ?: return
        // Claim moves to publish, and publish moves to review. Review and Completed map to
        // themselves, so those tasks stay put while the toast still reports their status.
        val next = when (current.status) {
            TaskStatus.PendingClaim -> TaskStatus.PendingPublish
            TaskStatus.PendingPublish -> TaskStatus.PendingReview
            TaskStatus.PendingReview -> TaskStatus.PendingReview
            TaskStatus.Completed -> TaskStatus.Completed
        }
        _state.update {
            it.copy(
                tasks = it.tasks.map { task -> if (task.id == current.id) task.copy(status = next) else task },
                toastMessage = when (current.status) {
                    TaskStatus.PendingClaim -> "已领取任务"
                    TaskStatus.PendingPublish -> "已提交审核"
                    TaskStatus.PendingReview -> "当前等待上游审核"
                    TaskStatus.Completed -> "任务已完成"
                }
            )
        }
    }

    private fun addAccount(platform: String) {
        // The id is built from the current list size. For example, platform "douyin" with 3
        // accounts gives "new-douyin-4".
        val id = "new-$platform-${_state.value.accounts.size + 1}"
        val account = BloggerAccount(
            id = id,
            platform = platform,
            name = "新授权账号",
            fans = "同步中",
            health = "-",
            status = AccountStatus.PendingAuth,
            auth = "待扫码授权",
            energy = 0L,
            tags = listOf("扫码授权", "待同步")
        )
        _state.update {
            // The new account is placed first and selected, and the dialog closes in the same
            // update.
            it.copy(accounts = listOf(account) + it.accounts, selectedAccountId = id, showAddAccountDialog = false, toastMessage = "已创建待授权账号")
        }
    }

    private fun addPayoutAccount(method: PayoutMethod) {
        // The new entry, the dialog closing and the toast are written in one update.
        _state.update {
            it.copy(
                payoutAccounts = it.payoutAccounts + (method to PayoutAccount(method, true, "${method.label} · 已添加")),
                showPayoutDialog = false,
                toastMessage = "${method.label}已添加"
            )
        }
    }

    /**
     * apply() saves in the background. Because the values come from the current state, this must
     * run after the flags are updated.
     */
    private fun saveAuth() {
        val current = _state.value
        prefs.edit()
            .putBoolean("wechatAuthorized", current.isWechatAuthorized)
            .putBoolean("hasAddedMentor", current.hasAddedMentor)
            .apply()
    }
}
