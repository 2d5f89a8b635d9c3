package com.cylalio.app.compose

import com.cylalio.app.state.MfsIntent
import com.cylalio.shared.model.PayoutMethod

/** The payout card button's action: asks the view model to add (or change) the account of method. */
class PayoutAccountButtonAction(
    private val dispatch: (MfsIntent) -> Unit,
    private val method: PayoutMethod,
) : () -> Unit {
    override fun invoke() = dispatch(MfsIntent.AddPayoutAccount(method))
}
