/*
 * Declares the app's fixed palette as top-level Compose Color constants. Each value is a 32-bit
 * ARGB literal whose leading FF byte makes it fully opaque. Theme.kt reads these constants to
 * build its light and dark Material color schemes, so changing one here changes every screen that
 * takes that color from MaterialTheme.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

// ============================================================
// FILM LAB THEME
// ============================================================

// Base Colors
val FilmDarkBackground = Color(0xFFFAFAF7)
/**
 * These FilmDark base values fill the background, surface, surfaceVariant and outline slots of
 * LightColorScheme, while DarkColorScheme uses its own literals for those slots.
 */
val FilmDarkSurface = Color(0xFFFFFFFF)
val FilmDarkSurfaceVariant = Color(0xFFF2F1EC)
val FilmDarkSurfaceCard = Color(0xFFFFFFFF)
val FilmDarkSurfaceElevated = Color(0xFFF7F6F1)
val FilmDarkBorder = Color(0xFFE2E0D8)
val FilmDarkBorderSubtle = Color(0xFFEDEBE4)

// Film Stock Accent Colors
val KodakAmber = Color(0xFFE8A92E)
val KodakAmberLight = Color(0xFFF2C45C)
val KodakAmberDark = Color(0xFFB8821A)
val KodakRed = Color(0xFFD9453C)

val SakuraPink = Color(0xFFC07487)
val SakuraPinkLight = Color(0xFFE895A8)
val SakuraPinkDark = Color(0xFF8B5A6A)
/**
 * SakuraDeep holds the same value as SakuraPinkDark and is the one DarkColorScheme uses for
 * primaryContainer.
 */
val SakuraDeep = Color(0xFF8B5A6A)

val FujiEmerald = Color(0xFF2D9D73)
val FujiEmeraldLight = Color(0xFF5BC49C)

val IlfordSilver = Color(0xFF8A8A92)
val IlfordDark = Color(0xFF3F3F46)

val CinestillNeon = Color(0xFFC0416B)

// Semantic Colors
val TextHighEmphasis = Color(0xFF1A1A1F)
val TextMediumEmphasis = Color(0xFF6B6973)
val TextDisabled = Color(0xFFA8A6AE)
// ============================================================
// END FILM LAB THEME
// ============================================================

// ============================================================
// DASHBOARD CHART COLORS
// ============================================================
val FilmNegativeOrange = Color(0xFFFF7A00)
// ============================================================
// END DASHBOARD CHART COLORS
// ============================================================
