/*
 * Holds shared spacing, radius and size constants in dp for pages, cards, rows, buttons and
 * headers, including sub-dp hairline and divider thicknesses.
 */
package com.cylalio.app.compose.theme

import androidx.compose.ui.unit.dp

object MfsDimen {
    val PageMaxWidth = 430.dp
    val PageX = 16.dp
    val CompactPageX = 14.dp
    val PageTop = 14.dp
    val PageBottom = 24.dp
    val CardRadius = 16.dp
    val CardPadding = 12.dp
    val RowRadius = 14.dp
    val ButtonHeight = 42.dp
    val HeaderCircle = 40.dp
    val Hairline = 0.6.dp
    val DividerThickness = 0.55.dp
    val CardElevation = 0.dp
}
