/*
 * Builds the shared header for the app's dialogs inside the caller's Column: a centered rounded
 * handle bar, then a title row whose × button calls onDismiss, then the caller's content. Fixed
 * spacers of 14 dp and 12 dp separate the three parts.
 */
package com.cylalio.app.compose.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.cylalio.app.compose.theme.MfsColor
import com.cylalio.app.compose.theme.MfsType

/**
 * This is an extension on ColumnScope, so it must be called inside a Column; that scope supplies
 * align(Alignment.CenterHorizontally) for the handle and the receiver for content.
 */
@Composable
internal fun ColumnScope.mfsDialogContent(
    title: String,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Drag handle bar at the top of the dialog
    Box(
        Modifier
            .width(54.dp)
            .height(5.dp)
            .clip(RoundedCornerShape(999.dp))
            .background(MfsColor.CardStroke.copy(alpha = 0.8f))
            .align(Alignment.CenterHorizontally)
    )
    Spacer(Modifier.height(14.dp))
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // weight(1f) gives the title all width left after the button, so the close button stays at
        // the row's end however long the title is.
        Text(title, modifier = Modifier.weight(1f), style = MfsType.SectionTitle)
        MfsCircleButton("×", onClick = onDismiss)
    }
    Spacer(Modifier.height(12.dp))
    content()
}
