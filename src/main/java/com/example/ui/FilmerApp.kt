/*
 * Builds the app's root Compose UI and shows a splash screen over it until the splash reports that
 * it has finished. FilmerApp collects three flows from FilmerViewModel and composes MainShell only
 * once isReady is true. MainShell uses the available width to choose between a side rail and a
 * bottom bar. Tab clicks go to setNavTab, except the middle item, which only opens the create-roll
 * dialog. Both layouts hand the same state to HomeContent, which maps the route string and tab
 * index to one screen and cross-fades between them. The dialog flags live in MainShell, outside
 * both layouts.
 */
package com.example.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.CameraRoll
import androidx.compose.material.icons.filled.PhotoAlbum
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material.icons.outlined.AddCircle
import androidx.compose.material.icons.outlined.Analytics
import androidx.compose.material.icons.outlined.CameraRoll
import androidx.compose.material.icons.outlined.PhotoAlbum
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.ui.screens.AboutScreen
import com.example.ui.screens.CreateRollDialog
import com.example.ui.screens.DarkroomScreen
import com.example.ui.screens.GearScreen
import com.example.ui.screens.LabOrderScreen
import com.example.ui.screens.RollDetailScreen
import com.example.ui.screens.RollsScreen
import com.example.ui.screens.SplashScreen
import com.example.ui.screens.StatsScreen
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurface
import com.example.ui.theme.SakuraPink
import com.example.ui.viewmodel.FilmerViewModel

@Composable
fun FilmerApp(viewModel: FilmerViewModel = viewModel()) {
    // A route string: "roll_detail" and "lab_order" are drilldown pages. Any other value, such as
    // "home", falls through to tab routing in HomeContent. MainShell also compares it with "home"
    // to decide whether a tab is highlighted and whether the bottom bar is shown.
    val currentScreen by viewModel.currentScreen.collectAsStateWithLifecycle()
    val currentTab by viewModel.currentNavTab.collectAsStateWithLifecycle()
    // Gates the main shell and is also passed to the splash so it can time its exit.
    val isReady by viewModel.isReady.collectAsStateWithLifecycle()

    // splash 只显示一次
    var splashDismissed by remember { mutableStateOf(false) }

    // Children of a Box draw in composition order, so the shell goes first and the splash second,
    // over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // 主内容：数据就绪后才渲染
        if (isReady) {
            // MainShell is not composed before isReady is true, so its remembered dialog flags
            // start only then. If isReady later went back to false, the shell would leave
            // composition and those flags would reset to false.
            MainShell(
                currentScreen = currentScreen,
                currentTab = currentTab,
                viewModel = viewModel
            )
        }

        // splash 盖在最上层
        if (!splashDismissed) {
            // The splash is composed after the main shell, so it draws on top. It stays until it
            // calls onExitComplete, even after isReady turns true. The flag uses remember, not
            // rememberSaveable, so it resets if the activity is recreated.
            SplashScreen(
                isReady = isReady,
                onExitComplete = { splashDismissed = true }
            )
        }
    }
}

/**
 * Holds the dialog flags and picks the navigation layout from the available width. The chosen
 * layout hosts HomeContent, and the two dialogs are composed after the layout so they sit above
 * it.
 */
@Composable
private fun MainShell(
    currentScreen: String,
    currentTab: Int,
    viewModel: FilmerViewModel
) {
    // State for modal create roll dialog and about dialog
    var showCreateRollDialog by remember { mutableStateOf(false) }
    // Set through the onAboutClick lambda that HomeContent passes to RollsScreen. These flags are
    // declared outside BoxWithConstraints, so an open dialog stays open when the layout switches
    // between rail and bar.
    var showAbout by remember { mutableStateOf(false) }

    // Define navigation items
    val navItems = listOf(
        NavItem("胶卷", Icons.Filled.PhotoAlbum, Icons.Outlined.PhotoAlbum, "nav_rolls"),
        NavItem("暗房", Icons.Filled.CameraRoll, Icons.Outlined.CameraRoll, "nav_darkroom"),
        NavItem("打开新卷", Icons.Filled.AddCircle, Icons.Outlined.AddCircle, "nav_new_roll"),
        NavItem("器材", Icons.Filled.ShoppingBag, Icons.Outlined.ShoppingBag, "nav_gear"),
        NavItem("看板", Icons.Filled.Analytics, Icons.Outlined.Analytics, "nav_stats")
    )

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(FilmDarkBackground)
    ) {
        // For example, a 411dp-wide window gets the bottom bar and an 800dp-wide one gets the
        // rail. Crossing 700dp, as on rotation, composes HomeContent in the other branch, so its
        // AnimatedContent starts fresh.
        val isWideScreen = maxWidth >= 700.dp

        if (isWideScreen) {
            // Horizontal Split Layout (Sidebar Navigation Rail + Main Body)
            Row(modifier = Modifier.fillMaxSize()) {
                // The rail is shown on every screen, including drilldown pages, while the compact
                // bar only appears on "home".
                NavigationRail(
                    modifier = Modifier.fillMaxHeight(),
                    containerColor = FilmDarkSurface,
                    contentColor = SakuraPink
                ) {
                    // The list position of each item is the tab index. It must match HomeContent's
                    // when branches (0, 1, 3, 4) and the special case for index 2.
                    navItems.forEachIndexed { index, item ->
                        val isSelected = currentTab == index && currentScreen == "home"
                        // isSelected also requires currentScreen == "home", so on a drilldown page
                        // no rail item is highlighted even though currentTab keeps its value.
                        // Index 2 is never shown as selected, but the icon and tint below use
                        // isSelected without that check.
                        NavigationRailItem(
                            selected = isSelected && index != 2,
                            onClick = {
                                if (index == 2) {
                                    // Opens the dialog over whatever is showing, without changing
                                    // currentTab or currentScreen.
                                    showCreateRollDialog = true
                                } else {
                                    // What setNavTab does to currentScreen is decided in the view
                                    // model; the rail highlights a tab only while the screen is
                                    // "home".
                                    viewModel.setNavTab(index)
                                }
                            },
                            icon = {
                                Icon(
                                    imageVector = if (isSelected) item.selectedIcon else item.unselectedIcon,
                                    contentDescription = item.title,
                                    tint = if (isSelected) SakuraPink else Color(0xFF8E8B99)
                                )
                            },
                            label = {
                                Text(
                                    text = item.title,
                                    fontSize = 11.sp,
                                    color = if (isSelected) SakuraPink else Color(
                                        0xFF8E8B99
                                    )
                                )
                            },
                            colors = NavigationRailItemDefaults.colors(
                                indicatorColor = Color(0xFFF5E0E6)
                            ),
                            modifier = Modifier.testTag(item.testTag)
                        )
                    }
                }

                // weight(1f) gives the content all the width left after the rail.
                Box(modifier = Modifier.weight(1f).fillMaxHeight()) {
                    HomeContent(
                        currentScreen = currentScreen,
                        currentTab = currentTab,
                        viewModel = viewModel,
                        onAboutClick = { showAbout = true }
                    )
                }
            }
        } else {
            // Vertical Compact Layout (Bottom Navigation Bar)
            Scaffold(
                modifier = Modifier.fillMaxSize(),
                bottomBar = {
                    if (currentScreen == "home") {
                        // Only the top corners are rounded, since the bar sits against the bottom
                        // edge.
                        val glassShape =
                            RoundedCornerShape(topStart = 26.dp, topEnd = 26.dp)
                        // The order matters: clip before background keeps the white fill inside
                        // the rounded shape. The border draws on the same shape, and
                        // navigationBarsPadding keeps the items above the system navigation bar.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .navigationBarsPadding()
                                .clip(glassShape)
                                .background(Color.White.copy(alpha = 0.78f))
                                .border(1.dp, FilmDarkBorder.copy(alpha = 0.65f), glassShape)
                        ) {
                            // 模糊半透明背景层
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .blur(28.dp)
                                    .background(Color.White.copy(alpha = 0.55f))
                            )
                            // The container is transparent so the blurred layer and white fill
                            // behind it show through.
                            NavigationBar(
                                modifier = Modifier.fillMaxWidth(),
                                containerColor = Color.Transparent,
                                contentColor = SakuraPink,
                                tonalElevation = 0.dp
                            ) {
                                navItems.forEachIndexed { index, item ->
                                    val isSelected = currentTab == index
                                    // Unlike the rail, this does not check currentScreen, because
                                    // the bar only exists when the screen is "home".
                                    NavigationBarItem(
                                        selected = isSelected && index != 2,
                                        onClick = {
                                            if (index == 2) {
                                                // Same as the rail: index 2 never reaches setNavTab.
                                                showCreateRollDialog = true
                                            } else {
                                                viewModel.setNavTab(index)
                                            }
                                        },
                                        icon = {
                                            Icon(
                                                imageVector = if (isSelected) item.selectedIcon else item.unselectedIcon,
                                                contentDescription = item.title
                                            )
                                        },
                                        label = {
                                            Text(text = item.title, fontSize = 11.sp)
                                        },
                                        colors = NavigationBarItemDefaults.colors(
                                            selectedIconColor = SakuraPink,
                                            selectedTextColor = SakuraPink,
                                            indicatorColor = Color(0xFFF5E0E6),
                                            unselectedIconColor = Color(0xFF8E8B99),
                                            unselectedTextColor = Color(0xFF8E8B99)
                                        ),
                                        modifier = Modifier.testTag(item.testTag)
                                    )
                                }
                            }
                        }
                    }
                },
                containerColor = FilmDarkBackground
            ) { innerPadding ->
                Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                    // innerPadding includes the bottom bar's height while it is shown. On
                    // drilldown pages the bar is absent, so the content can extend to the bottom.
                    HomeContent(
                        currentScreen = currentScreen,
                        currentTab = currentTab,
                        viewModel = viewModel,
                        onAboutClick = { showAbout = true }
                    )
                }
            }
        }
    }

    // Modal popups
    if (showCreateRollDialog) {
        // Composed after BoxWithConstraints, so it is drawn above either layout. Dismissing it
        // only clears the local flag.
        CreateRollDialog(
            viewModel = viewModel,
            onDismiss = { showCreateRollDialog = false }
        )
    }

    // Opened from RollsScreen's about action and closed through its own onDismiss.
    if (showAbout) {
        AboutScreen(
            onDismiss = { showAbout = false }
        )
    }
}

/**
 * Maps the (screen, tab) pair to one page. Because the pair is the AnimatedContent key, a change
 * in either part fades between the old and new pages. For example, ("home", 1) to ("home", 3)
 * fades from Darkroom to Gear, and ("home", 3) to ("roll_detail", 3) fades to the roll detail.
 */
@Composable
private fun HomeContent(
    currentScreen: String,
    currentTab: Int,
    viewModel: FilmerViewModel,
    onAboutClick: () -> Unit
) {
    // Route both drilldown pages (roll_detail, lab_order) and home tabs through a single AnimatedContent so
    // they cross-fade. Keys are composite (screen + tab) so switching between tabs also animates.
    AnimatedContent(
        targetState = currentScreen to currentTab,
        transitionSpec = {
            fadeIn() togetherWith fadeOut()
        },
        label = "screen_transition"
    ) { (screen, tab) ->
        when {
            // Drilldown routes are checked before the tab, so ("roll_detail", 4) shows
            // RollDetailScreen, not Stats. Both drilldown pages return through navigateBackToHome.
            screen == "roll_detail" -> RollDetailScreen(
                viewModel = viewModel,
                onBack = { viewModel.navigateBackToHome() }
            )
            screen == "lab_order" -> LabOrderScreen(
                viewModel = viewModel,
                onBackClick = { viewModel.navigateBackToHome() }
            )
            else -> when (tab) {
                // Tab 0 and the else branch both show RollsScreen. Tab 2 has no page of its own,
                // so if currentTab were ever 2, or any out-of-range value, it would land here.
                0 -> RollsScreen(viewModel = viewModel, onAboutClick = onAboutClick)
                1 -> DarkroomScreen(viewModel = viewModel)
                3 -> GearScreen(viewModel = viewModel)
                4 -> StatsScreen(viewModel = viewModel)
                else -> RollsScreen(viewModel = viewModel, onAboutClick = onAboutClick)
            }
        }
    }
}
