/*
 * Holds the app's whole UI state as one immutable MviState value: route, authorization flags,
 * loaded lists, current selections, filter labels, dialog flags and an optional toast message.
 * Getters derive the current account, current task and account task list from these fields on each
 * read.
 */
package com.cylalio.app.state

import com.cylalio.shared.model.AppRoute
import com.cylalio.shared.model.BloggerAccount
import com.cylalio.shared.model.EnergyLedger
import com.cylalio.shared.model.NoticeTask
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.model.TaskStatus
import com.cylalio.shared.model.TeamMember
import com.cylalio.shared.model.WithdrawRecord
import com.cylalio.shared.mvi.MviState

/**
 * Defaults start on the Login route with loading true and empty lists, so the preset selection ids
 * match nothing until data arrives.
 */
data class MfsAppUiState(
    val route: AppRoute = AppRoute.Login,
    val isWechatAuthorized: Boolean = false,
    val hasAddedMentor: Boolean = false,
    val loading: Boolean = true,
    val accounts: List<BloggerAccount> = emptyList(),
    val tasks: List<NoticeTask> = emptyList(),
    val ledgers: List<EnergyLedger> = emptyList(),
    val teamMembers: List<TeamMember> = emptyList(),
    val payoutAccounts: Map<PayoutMethod, PayoutAccount> = emptyMap(),
    val withdrawRecords: List<WithdrawRecord> = emptyList(),
    val selectedAccountId: String = "self-xhs",
    val selectedTaskId: String = "xhs-parenting",
    val selectedNoticeStatus: String = "全部",
    val selectedPlatform: String = "全部",
    val selectedEnergyRange: String = "昨天",
    val selectedPayoutMethod: PayoutMethod = PayoutMethod.Bank,
    val withdrawEnergy: Long = 100_000,
    val showAddAccountDialog: Boolean = false,
    val showPayoutDialog: Boolean = false,
    val showSettingsDialog: Boolean = false,
    val proxyEnabled: Boolean = true,
    val toastMessage: String? = null,
) : MviState {
    /**
     * Falls back to the first account when no id matches; null only when accounts is empty, e.g.
     * id "x" with [a, b] gives a.
     */
    val currentAccount: BloggerAccount?
        get() = accounts.firstOrNull { it.id == selectedAccountId } ?: accounts.firstOrNull()
    /**
     * Same fallback as currentAccount, applied to tasks.
     */
    val currentTask: NoticeTask?
        get() = tasks.firstOrNull { it.id == selectedTaskId } ?: tasks.firstOrNull()
    /**
     * Filters on selectedAccountId itself, not currentAccount, so after a fallback this can be
     * empty while currentAccount is set; PendingClaim tasks are excluded.
     */
    val accountTasks: List<NoticeTask>
        get() = tasks.filter { it.accountId == selectedAccountId && it.status != TaskStatus.PendingClaim }
}
