package com.cylalio.app.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

private val MfsLightScheme = lightColorScheme(
    primary = MfsColor.Green,
    onPrimary = Color.White,
    secondary = MfsColor.Honey,
    onSecondary = MfsColor.Text,
    background = MfsColor.Background,
    onBackground = MfsColor.Text,
    surface = Color.White,
    onSurface = MfsColor.Text,
)

@Composable
fun MfsTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(
        // Only a light scheme exists; darkTheme does not change the colors
        colorScheme = MfsLightScheme,
        // Starts from the current typography so every style not overridden below keeps its existing
        // value.
        // Only titleMedium and bodyMedium take app styles, each forced to the SansSerif family.
        typography = MaterialTheme.typography.copy(
            titleMedium = MfsType.CardTitle.copy(fontFamily = FontFamily.SansSerif),
            bodyMedium = MfsType.Body.copy(fontFamily = FontFamily.SansSerif),
        ),
        content = content,
    )
}
