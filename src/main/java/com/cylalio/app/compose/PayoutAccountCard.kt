/*
 * Wraps the payout account content in an MfsCard, building a PayoutAccountCardContent from the
 * same method, account and dispatch and invoking it with the receiver scope of the card's content
 * lambda.
 */
package com.cylalio.app.compose

import androidx.compose.runtime.Composable

import com.cylalio.app.compose.component.MfsCard
import com.cylalio.app.state.MfsIntent
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod

private class PayoutAccountCard(
    private val method: PayoutMethod,
    private val account: PayoutAccount?,
    private val dispatch: (MfsIntent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The content lambda's receiver is passed as the ColumnScope argument.
        MfsCard(
            content = {
                PayoutAccountCardContent(
                    method = method,
                    account = account,
                    dispatch = dispatch,
                )(this)
            },
        )
    }
}
