package com.cylalio.app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylalio.app.compose.theme.MfsColor
import com.cylalio.shared.model.PayoutMethod

/** Placeholder art: the method icons are missing, so each method shows one solid square in its own colour. */
@Composable
fun PayoutMethodIconBox(method: PayoutMethod) {
    val color = when (method) {
        PayoutMethod.Bank -> MfsColor.DeepGreen
        PayoutMethod.Wechat -> MfsColor.Green
        PayoutMethod.Alipay -> Color(0xFF2F75CC)
    }
    Box(Modifier.size(44.dp).clip(RoundedCornerShape(14.dp)).background(color))
}
