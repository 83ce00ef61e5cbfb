/*
 * Wraps content in MaterialTheme with one of two fixed color schemes, chosen by darkTheme, and
 * paints the system status and navigation bars to match. The bar update runs in a SideEffect after
 * each successful composition, so it always applies the scheme chosen on that pass. It is skipped
 * in edit mode, and also when the view's context is not an Activity.
 */
package com.example.ui.theme

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Light scheme built mostly from Color.kt constants; any slot not named here keeps the default
 * from lightColorScheme.
 */
private val LightColorScheme = lightColorScheme(
    primary = SakuraPink,
    onPrimary = Color.White,
    primaryContainer = SakuraPinkLight,
    onPrimaryContainer = Color(0xFF2A1620),
    secondary = FujiEmerald,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFCDEEDC),
    onSecondaryContainer = Color(0xFF003822),
    tertiary = CinestillNeon,
    onTertiary = Color.White,
    background = FilmDarkBackground,
    onBackground = TextHighEmphasis,
    surface = FilmDarkSurface,
    onSurface = TextHighEmphasis,
    surfaceVariant = FilmDarkSurfaceVariant,
    onSurfaceVariant = TextMediumEmphasis,
    outline = FilmDarkBorder,
    outlineVariant = Color(0xFFD8D6CE)
)

/**
 * The dark scheme takes its background, surface and outline tones from inline literals, because
 * the FilmDark constants are light tones.
 */
private val DarkColorScheme = darkColorScheme(
    primary = SakuraPinkLight,
    onPrimary = Color(0xFF2A1620),
    primaryContainer = SakuraDeep,
    onPrimaryContainer = SakuraPinkLight,
    secondary = FujiEmerald,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFF003822),
    onSecondaryContainer = FujiEmeraldLight,
    tertiary = CinestillNeon,
    onTertiary = Color.White,
    background = Color(0xFF0E0E11),
    onBackground = Color(0xFFF4F3F7),
    surface = Color(0xFF16151B),
    onSurface = Color(0xFFF4F3F7),
    surfaceVariant = Color(0xFF1F1E26),
    onSurfaceVariant = Color(0xFF9E9CA8),
    outline = Color(0xFF33313E),
    outlineVariant = Color(0xFF494656)
)

@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // darkTheme defaults to false, so callers get the light scheme unless they pass true; this
    // function does not check the system's dark-mode setting.
    val colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme

    val view = LocalView.current
    // isInEditMode is true in layout previews, which have no real window to change.
    if (!view.isInEditMode) {
        SideEffect {
            // as? gives null for a context that is not an Activity, and the effect then returns
            // without touching any window.
            val window = (view.context as? Activity)?.window ?: return@SideEffect
            // Status bar uses the background color
            window.statusBarColor = colorScheme.background.toArgb()
            // Navigation bar uses the background color as well
            window.navigationBarColor = colorScheme.background.toArgb()
            // These flags choose the icon colors, to be read on the theme's background above.
            WindowCompat.getInsetsController(window, view).apply {
                // Dark mode = white status bar icons; Light mode = dark status bar icons
                isAppearanceLightStatusBars = !darkTheme
                // Same logic for navigation bar icons
                isAppearanceLightNavigationBars = !darkTheme
            }
        }
    }

    // Only the color scheme depends on darkTheme; both modes use the same Typography, and shapes
    // keep MaterialTheme's default.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
