package com.cylalio.app.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Text styles, the same sizes as the View screens' MfsText tokens.
 */
object MfsType {
    val PageTitle = TextStyle(fontSize = 23.sp, fontWeight = FontWeight.Bold, color = MfsColor.Text)
    val SectionTitle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, color = MfsColor.Text)
    val CardTitle = TextStyle(fontSize = 15.5.sp, fontWeight = FontWeight.Bold, color = MfsColor.Text)
    val Body = TextStyle(fontSize = 12.5.sp, color = MfsColor.Muted)
}
