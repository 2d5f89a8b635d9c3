package com.cylalio.app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cylalio.app.compose.theme.MfsColor
import com.cylalio.app.compose.theme.MfsDimen
import com.cylalio.app.compose.theme.MfsType
import java.util.Locale

/** A white form row: the value on the left, a muted unit or note on the right. */
@Composable
fun FormRow(value: String, trailing: String) {
    val shape = RoundedCornerShape(18.dp)
    Row(
        Modifier.fillMaxWidth().height(56.dp).clip(shape).background(Color.White)
            .border(MfsDimen.Hairline, MfsColor.CardStroke, shape).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(value, modifier = Modifier.weight(1f), style = MfsType.CardTitle)
        Text(trailing, style = MfsType.Body)
    }
}

/** For example, 1234.5 becomes "1,234.50", as CylalioApp.formatMoney writes it. */
fun formatMoney(value: Double): String = String.format(Locale.CHINA, "%,.2f", value)
