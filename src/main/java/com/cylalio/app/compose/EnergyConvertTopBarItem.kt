/*
 * Shows the top bar as a lazy-list item, forwarding its back action to the caller as
 * MfsIntent.Back through dispatch.
 */
package com.cylalio.app.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylalio.app.compose.component.MfsTopBar
import com.cylalio.app.state.MfsIntent

@Composable
internal fun LazyItemScope.EnergyConvertTopBarItem(dispatch: (MfsIntent) -> Unit) {
    MfsTopBar(title = "提现申请", subtitle = "能量兑换", onBack = { dispatch(MfsIntent.Back) })
}
