package com.cylalio.app.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylalio.app.compose.theme.MfsColor
import com.cylalio.app.compose.theme.MfsDimen
import com.cylalio.app.compose.theme.MfsType

private val Pill = RoundedCornerShape(999.dp)

/** Back button, a small eyebrow title over the page title, and a spacer that keeps them centred. */
@Composable
fun MfsTopBar(title: String, subtitle: String, onBack: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        MfsCircleButton("‹", onClick = onBack)
        Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = MfsType.Body.copy(color = MfsColor.DeepGreen, fontWeight = FontWeight.Bold))
            Text(subtitle, style = MfsType.PageTitle)
        }
        Spacer(Modifier.size(MfsDimen.HeaderCircle))
    }
}

@Composable
fun MfsCard(content: @Composable ColumnScope.() -> Unit) {
    val shape = RoundedCornerShape(MfsDimen.CardRadius)
    Column(
        Modifier.fillMaxWidth().clip(shape).background(Color.White)
            .border(MfsDimen.Hairline, MfsColor.CardStroke, shape).padding(MfsDimen.CardPadding),
        content = content,
    )
}

@Composable
fun MfsChip(label: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        label,
        style = MfsType.Body.copy(color = MfsColor.DeepGreen, fontWeight = FontWeight.Bold),
        modifier = Modifier.clip(Pill).background(if (selected) MfsColor.Pale else Color.White)
            .border(MfsDimen.Hairline, if (selected) MfsColor.Green else MfsColor.CardStroke, Pill)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 7.dp),
    )
}

@Composable
fun MfsBadge(text: String, color: Color, modifier: Modifier = Modifier) {
    Text(
        text,
        style = MfsType.Body.copy(color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold),
        modifier = modifier.clip(Pill).background(color.copy(alpha = 0.12f)).padding(horizontal = 8.dp, vertical = 4.dp),
    )
}

@Composable
fun MfsPrimaryButton(text: String, modifier: Modifier = Modifier.fillMaxWidth(), onClick: () -> Unit) {
    Box(
        modifier.height(MfsDimen.ButtonHeight).clip(Pill).background(MfsColor.DeepGreen).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, style = MfsType.Body.copy(color = Color.White, fontWeight = FontWeight.Bold))
    }
}

@Composable
fun MfsCircleButton(text: String, onClick: () -> Unit) {
    Box(
        Modifier.size(MfsDimen.HeaderCircle).clip(CircleShape).background(Color.White)
            .border(MfsDimen.Hairline, MfsColor.CardStroke, CircleShape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(text, style = MfsType.SectionTitle)
    }
}
