/*
 * Holds the app palette as constant Colors in 0xAARRGGBB form with alpha FF, so each is opaque;
 * translucency is applied where a color is used, such as the dialog handle's copy(alpha = 0.8f).
 */
package com.cylalio.app.compose.theme

import androidx.compose.ui.graphics.Color

object MfsColor {
    val Green = Color(0xFF18A84A)
    val DeepGreen = Color(0xFF128143)
    val Honey = Color(0xFFF6B83F)
    val Text = Color(0xFF1D261F)
    val Muted = Color(0xFF6B7468)
    val Background = Color(0xFFF7F9F5)
    val Pale = Color(0xFFE9F1E6)
    val CardStroke = Color(0xFFE3E9E0)
    val Divider = Color(0xFFE7ECE4)
    val SubtleStroke = Color(0xFFEEF3EB)
    val WarningStroke = Color(0xFFFFD9BF)
    val Warning = Color(0xFFF2994A)
    val Purple = Color(0xFF7E57C2)
    val Danger = Color(0xFFE9654E)
}
