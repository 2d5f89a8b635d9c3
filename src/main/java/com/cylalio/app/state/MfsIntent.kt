/*
 * Declares the user actions the MVI layer can receive as one closed set of intents: objects carry
 * no data, while classes carry the chosen route, platform, id, range, status, payout method or
 * energy value.
 */
package com.cylalio.app.state

import com.cylalio.shared.model.AppRoute
import com.cylalio.shared.model.PayoutMethod
import com.cylalio.shared.mvi.MviIntent

/**
 * Because this is sealed, a when over MfsIntent can list its cases without an else branch, and
 * adding a subtype then requires such when expressions to handle it.
 */
sealed interface MfsIntent : MviIntent {
    data object ConsumeToast : MfsIntent
    data class Navigate(val route: AppRoute) : MfsIntent
    data object Back : MfsIntent
    data object WechatLogin : MfsIntent
    data class SelectPlatform(val platform: String) : MfsIntent
    data class SelectAccount(val id: String) : MfsIntent
    data class AddAccount(val platform: String) : MfsIntent
    data class SelectTask(val id: String) : MfsIntent
    data object ClaimOrAdvanceTask : MfsIntent
    data class SelectEnergyRange(val range: String) : MfsIntent
    data class SelectNoticeStatus(val status: String) : MfsIntent
    data object ConfirmMentor : MfsIntent
    data object AllowWechat : MfsIntent
    data class SelectPayoutMethod(val method: PayoutMethod) : MfsIntent
    /**
     * The amount is a Long with no range enforced here, so any bounds checking is left to whoever
     * handles this intent.
     */
    data class SetWithdrawEnergy(val value: Long) : MfsIntent
    data object ShowPayoutDialog : MfsIntent
    data object HidePayoutDialog : MfsIntent
    data class AddPayoutAccount(val method: PayoutMethod) : MfsIntent
    data object ShowSettingsDialog : MfsIntent
    data object HideSettingsDialog : MfsIntent
    data object ToggleProxy : MfsIntent
    data object ShowAddAccountDialog : MfsIntent
    data object HideAddAccountDialog : MfsIntent
}
