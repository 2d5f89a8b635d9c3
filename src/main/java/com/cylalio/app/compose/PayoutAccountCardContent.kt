/*
 * Lays out one payout method row: the method's icon, a title with a status badge above the account
 * detail, and a fixed-width button to add or replace the account. A status counts as bound only
 * when account?.bound == true, so a null account looks the same as an unbound one.
 */
package com.cylalio.app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylalio.app.compose.component.MfsBadge
import com.cylalio.app.compose.component.MfsPrimaryButton
import com.cylalio.app.compose.theme.MfsColor
import com.cylalio.app.compose.theme.MfsType
import com.cylalio.app.state.MfsIntent
import com.cylalio.shared.model.PayoutAccount
import com.cylalio.shared.model.PayoutMethod

/**
 * The card's column content; call it from the card's composable content lambda.
 */
class PayoutAccountCardContent(
    private val method: PayoutMethod,
    private val account: PayoutAccount?,
    private val dispatch: (MfsIntent) -> Unit,
) {
    @Composable
    operator fun invoke(
        columnScope: ColumnScope,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            PayoutMethodIconBox(method = method)
            // weight(1f) gives this text column all the width left over after the icon and the
            // 76.dp button.
            Column(
                modifier = Modifier.weight(1f).padding(start = 14.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(method.label, style = MfsType.CardTitle)
                    // The badge reads "added" in green when bound, and "not added" in muted colour
                    // otherwise.
                    MfsBadge(
                        text = if (account?.bound == true) "已添加" else "未添加",
                        color = if (account?.bound == true) MfsColor.Green else MfsColor.Muted,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
                // Shows the "not added" text when the account or its detail is null, even if bound
                // is true.
                Text(account?.detail ?: "未添加", style = MfsType.Body)
            }
            // The button reads "replace" when bound and "add" otherwise, using the same test as
            // the badge.
            MfsPrimaryButton(
                text = if (account?.bound == true) "更换" else "添加",
                modifier = Modifier.width(76.dp),
                onClick = remember(dispatch, method) {
                    // Keyed on dispatch and method, so the click action is rebuilt only when
                    // either one changes, not on every recomposition.
                    PayoutAccountButtonAction(
                       dispatch = dispatch,
                       method = method,
                    )
                },
            )
        }
    }
}
