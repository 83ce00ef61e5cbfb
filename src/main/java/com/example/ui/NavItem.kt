package com.example.ui

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Represents a single navigation item.
 */
data class NavItem(
    val title: String,
    val selectedIcon: ImageVector,
    val unselectedIcon: ImageVector,
    val testTag: String
)
