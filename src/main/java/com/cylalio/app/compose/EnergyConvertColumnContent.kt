/*
 * Renders the energy-to-cash withdrawal section into the caller's Column: a gradient card with a
 * fixed balance, the currently chosen withdrawal energy and its yuan amount, preset chips, and a
 * next button. Everything shown reads from state, and every change goes out through dispatch, so
 * the composable holds no local state.
 */
package com.cylalio.app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cylalio.app.compose.component.MfsChip
import com.cylalio.app.compose.component.MfsPrimaryButton
import com.cylalio.app.compose.theme.MfsType
import com.cylalio.app.state.MfsAppUiState
import com.cylalio.app.state.MfsIntent
import com.cylalio.shared.model.AppRoute

@Composable
fun ColumnScope.EnergyConvertColumnContent(state: MfsAppUiState, dispatch: (MfsIntent) -> Unit) {
    // Hero
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(Brush.linearGradient(listOf(Color(0xFF34935F), Color(0xFF79BF74))))
            .padding(18.dp),
    ) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text("可提现能量", style = MfsType.Body.copy(color = Color.White, fontWeight = FontWeight.Medium))
            // The balance figure and its yuan cap are fixed text here, not read from state; the
            // title font is scaled to 1.5 times the page-title size.
            Text("428,060", style = MfsType.PageTitle.copy(color = Color.White, fontSize = MfsType.PageTitle.fontSize * 1.5))
            Text("最多可兑换 ¥4,280.60", style = MfsType.Body.copy(color = Color.White, fontWeight = FontWeight.Medium))
        }
    }
    Spacer(Modifier.height(18.dp))

    // Input
    Text("提现能量", style = MfsType.Body.copy(fontWeight = FontWeight.Medium))
    Spacer(Modifier.height(8.dp))
    FormRow(value = state.withdrawEnergy.toString(), trailing = "能量")
    Spacer(Modifier.height(12.dp))
    // The yuan amount is energy divided by 100, so 100000 energy gives 1000.0 before formatMoney
    // formats it.
    FormRow(value = "预计到账", trailing = "¥" + formatMoney(state.withdrawEnergy / 100.0))
    Spacer(Modifier.height(12.dp))

    // Chips
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
        // Each pair is a chip label and the energy it sets; 214030 is exactly half of 428060.
        listOf(
            "全部提现" to 428060L,
            "50%" to 214030L,
            "100000 能量" to 100000L,
        ).forEach { (label, value) ->
            MfsChip(label = label, selected = state.withdrawEnergy == value, onClick = { dispatch(MfsIntent.SetWithdrawEnergy(value)) })
        }
    }
    Spacer(Modifier.height(14.dp))
    Text("可自主选择本次提现能量，系统自动计算预计到账金额。", style = MfsType.Body)
    Spacer(Modifier.height(18.dp))
    // Moves on to the Withdraw route.
    MfsPrimaryButton("下一步", onClick = { dispatch(MfsIntent.Navigate(AppRoute.Withdraw)) })
}
