/*
 * Shows the film roll archive: a header with roll and frame totals, one filter chip per status,
 * then either an empty-state panel or a lazy list of roll cards. RollsScreen collects four flows
 * from FilmerViewModel and derives per-status and per-roll counts from the unfiltered lists, while
 * the displayed cards come from the view model's filteredRolls. Tapping a chip passes its status
 * key to setStatusFilter. Tapping a card calls selectRoll, and a long press stores the roll in
 * local state, which opens DeleteRollDialog until it is dismissed. FilmRollCard draws one roll and
 * works out its own progress and date text from the frame count it is given.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PhotoAlbum
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.data.model.FilmRoll
import com.example.data.model.RollStatus
import com.example.ui.components.FilmCanisterGraphic
import com.example.ui.components.ParameterChip
import com.example.ui.components.StatusBadge
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.FilmDarkSurfaceVariant
import com.example.ui.theme.FujiEmeraldLight
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.SakuraPinkDark
import com.example.ui.theme.TextDisabled
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.collections.eachCount
import kotlin.ranges.coerceIn
import kotlin.text.take

/**
 * Screen entry point; all data comes from the view model's flows, and the only local state is
 * which roll, if any, is waiting for delete confirmation.
 */
@Composable
fun RollsScreen(
    viewModel: FilmerViewModel,
    onAboutClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so these
    // values keep their last emission while the screen is in the background.
    val filteredRolls by viewModel.filteredRolls.collectAsStateWithLifecycle()
    val allRolls by viewModel.allRolls.collectAsStateWithLifecycle()
    val currentFilter by viewModel.statusFilter.collectAsStateWithLifecycle()
    val allFrames by viewModel.allFrames.collectAsStateWithLifecycle()

    // A non-null value here is the only thing that shows the delete dialog, and it is the roll
    // that will be deleted if the user confirms.
    var rollToDelete by remember { mutableStateOf<FilmRoll?>(null) }

    // Counts come from allRolls rather than filteredRolls, so the number on each chip stays the
    // same whatever filter is chosen. Status is compared as a plain string against the same keys
    // the filters list uses. A roll whose status matches none of the four is counted only under
    // "ALL". The map is rebuilt only when the allRolls value changes.
    val statusCounts = remember(allRolls) {
        mapOf(
            "ALL" to allRolls.size,
            "SHOOTING" to allRolls.count { it.status == "SHOOTING" },
            "FINISHED" to allRolls.count { it.status == "FINISHED" },
            "DEVELOPING" to allRolls.count { it.status == "DEVELOPING" },
            "ARCHIVED" to allRolls.count { it.status == "ARCHIVED" }
        )
    }

    // Maps each rollId to its number of frames, for example frames for rolls 1, 1 and 2 give {1=2,
    // 2=1}. A roll with no frames has no entry, which is why the lookup below falls back to 0.
    val frameCounts = remember(allFrames) {
        allFrames.groupingBy { it.rollId }.eachCount()
    }

    // Pairs of the status key sent to the view model and the label shown on the chip; the keys
    // must match those in statusCounts or the chip shows 0.
    val filters = listOf(
        "ALL" to "全部",
        "SHOOTING" to "拍摄中",
        "FINISHED" to "待冲洗",
        "DEVELOPING" to "冲洗中",
        "ARCHIVED" to "已冲洗"
    )

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground),
        contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // Header
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 16.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        text = "SAKMO",
                        style = MaterialTheme.typography.displayLarge,
                        color = SakuraPink,
                        letterSpacing = 3.sp
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Text(
                        text = "Filmstrip",
                        style = MaterialTheme.typography.titleMedium,
                        color = TextHighEmphasis,
                        modifier = Modifier.padding(bottom = 4.dp)
                    )
                    // The weighted spacer takes up the leftover width, which pushes the info
                    // button to the far end of the title row.
                    Spacer(modifier = Modifier.weight(1f))
                    IconButton(
                        onClick = onAboutClick,
                        modifier = Modifier.padding(bottom = 4.dp).size(32.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Info,
                            contentDescription = "关于",
                            tint = TextMediumEmphasis,
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(6.dp))

                Text(
                    text = "樱茉序 · 胶片档案管理",
                    style = MaterialTheme.typography.labelSmall,
                    color = TextMediumEmphasis,
                    letterSpacing = 1.5.sp
                )
                Spacer(modifier = Modifier.height(4.dp))
                // Both totals count every roll and every frame, not just the ones that pass the
                // current filter.
                Text(
                    text = "${allRolls.size} ROLLS · ${allFrames.size} FRAMES",
                    style = MaterialTheme.typography.labelSmall,
                    color = SakuraPinkDark,
                    letterSpacing = 1.sp
                )
            }

            // Status Filter Tabs
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 2.dp)
            ) {
                // Each pair is split into its key and label; a chip counts as selected when its
                // key equals the filter the view model currently reports.
                items(filters) { (status, label) ->
                    val count = statusCounts[status] ?: 0
                    FilterChip(
                        selected = currentFilter == status,
                        onClick = { viewModel.setStatusFilter(status) },
                        label = { Text("$label $count") },
                        modifier = Modifier.padding(vertical = 2.dp),
                    )
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // Roll List
            if (filteredRolls.isEmpty()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(32.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(72.dp)
                                .clip(CircleShape)
                                .background(FilmDarkSurfaceCard),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Default.PhotoAlbum,
                                contentDescription = null,
                                tint = SakuraPink,
                                modifier = Modifier.size(36.dp)
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            text = "暂无匹配的胶卷",
                            color = TextHighEmphasis,
                            fontWeight = FontWeight.Bold,
                            fontSize = 16.sp
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = "点击右下角按钮创建新胶卷，开启你的银盐记录之旅。",
                            color = TextMediumEmphasis,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp, 4.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Using the roll id as the item key keeps each card's state tied to its roll
                    // when the list reorders. LazyColumn requires keys to be unique, so two rolls
                    // with the same id in one list would fail.
                    items(filteredRolls, key = { it.id }) { roll ->
                        FilmRollCard(
                            roll = roll,
                            frameCount = frameCounts[roll.id] ?: 0,
                            onStatusChange = { },
                            // A tap opens the roll, a long press asks to delete it
                            modifier = Modifier.pointerInput(roll) {
                                // Because pointerInput is keyed on roll, the gesture detector
                                // restarts whenever this slot gets a different roll, so the tap
                                // and long-press lambdas never act on a stale roll.
                                detectTapGestures(
                                    onTap = { viewModel.selectRoll(roll.id) },
                                    onLongPress = { rollToDelete = roll }
                                )
                            }
                        )
                    }

                    // Bottom spacer
                    item {
                        // Gives the list 80dp of extra scroll room after the last card.
                        Spacer(modifier = Modifier.height(80.dp))
                    }
                }
            }
        }
    }

    // Delete Dialog
    rollToDelete?.let { roll ->
        DeleteRollDialog(roll, onDelete = { viewModel.deleteRoll(roll) }, onDismiss = { rollToDelete = null })
    }
}

/**
 * Asks before a roll is deleted; the roll detail asks the same way.
 */
@Composable
fun DeleteRollDialog(roll: FilmRoll, onDelete: () -> Unit, onDismiss: () -> Unit) {
    // Tapping outside the dialog, pressing back and pressing the cancel button all just call
    // onDismiss. Only the confirm button calls onDelete.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("删除胶卷") },
        text = { Text("确定要删除「${roll.title}」吗？该胶卷内的所有本地照片和拍摄参数将被永久删除。", color = TextHighEmphasis) },
        confirmButton = {
            TextButton(
                onClick = {
                    onDelete()
                    onDismiss()
                }
            ) {
                Text("删除", color = Color.Red)
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss
            ) {
                Text("取消", color = TextMediumEmphasis)
            }
        },
        containerColor = FilmDarkSurfaceCard
    )
}

/**
 * Draws one roll card. frameCount is passed in by the caller, not read from the roll, and together
 * with roll.totalFrames it sets both the progress bar and the full-roll colouring.
 */
@Composable
fun FilmRollCard(
    roll: FilmRoll,
    frameCount: Int,
    onStatusChange: (RollStatus) -> Unit,
    modifier: Modifier = Modifier
) {
    // The formatter is created once per card instance and keeps the locale that was in effect at
    // that time. roll.loadDate is read as epoch milliseconds through Date(Long).
    val dateFormat = remember { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()) }
    val dateStr = dateFormat.format(Date(roll.loadDate))
    // Progress is frames shot divided by capacity, clamped to 0..1. For example, 18 of 36 gives
    // 0.5 and 40 of 36 is clamped to 1. A totalFrames of 0 or less gives 0 and avoids dividing by
    // zero.
    val progress = if (roll.totalFrames > 0) (frameCount.toFloat() / roll.totalFrames).coerceIn(0f, 1f) else 0f
    // Once frameCount reaches totalFrames, the bar and the count text switch to the emerald
    // colour. With totalFrames at 0, a roll counts as full even with no frames.
    val isFull = frameCount >= roll.totalFrames

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(FilmDarkSurfaceCard)
            .border(1.dp, FilmDarkBorder, RoundedCornerShape(14.dp))
            .padding(16.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Header row
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // Left canister graphic
                FilmCanisterGraphic(
                    brand = roll.filmBrand,
                    filmName = roll.filmName,
                    iso = roll.iso,
                    format = roll.format
                )

                Spacer(modifier = Modifier.width(14.dp))

                // Middle info
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = roll.title,
                        style = MaterialTheme.typography.titleLarge,
                        color = TextHighEmphasis,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = "${roll.filmBrand} ${roll.filmName} · ${roll.format}",
                        style = MaterialTheme.typography.bodySmall,
                        color = SakuraPink,
                        fontWeight = FontWeight.Medium
                    )

                    // The camera line appears only if at least one of the two names has
                    // non-whitespace text.
                    if (roll.cameraName.isNotBlank() || roll.lensName.isNotBlank()) {
                        Spacer(modifier = Modifier.height(3.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                imageVector = Icons.Default.CameraAlt,
                                contentDescription = null,
                                modifier = Modifier.size(12.dp),
                                tint = TextMediumEmphasis
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // Blank names become null and listOfNotNull drops them, so the
                            // separator only appears when both names are present. For example, a
                            // camera name with a blank lens name shows just the camera name.
                            Text(
                                text = listOfNotNull(
                                    roll.cameraName.takeIf { it.isNotBlank() },
                                    roll.lensName.takeIf { it.isNotBlank() }
                                ).joinToString(" · "),
                                style = MaterialTheme.typography.labelSmall,
                                color = TextMediumEmphasis,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }

                // Right status
                Column(horizontalAlignment = Alignment.End) {
                    // The roll's status is passed to StatusBadge exactly as stored, and the badge
                    // itself decides how to show it.
                    StatusBadge(status = roll.status)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Progress bar row
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The lambda form of progress reads the value while drawing. Here it captures the
                // progress computed above for this composition.
                LinearProgressIndicator(
                    progress = { progress },
                    modifier = Modifier
                        .weight(1f)
                        .height(5.dp)
                        .clip(RoundedCornerShape(3.dp)),
                    color = if (isFull) FujiEmeraldLight else SakuraPink,
                    trackColor = FilmDarkSurfaceVariant
                )

                Spacer(modifier = Modifier.width(12.dp))

                // The raw counts are shown as they are, so a roll that is over capacity reads like
                // "40 / 36" even though the bar is capped at full.
                Text(
                    text = "$frameCount / ${roll.totalFrames}",
                    style = MaterialTheme.typography.labelMedium,
                    color = if (isFull) FujiEmeraldLight else TextHighEmphasis
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Tags and footer details
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ParameterChip("ISO", roll.iso.toString())
                // The EI chip appears only when the rated ISO differs from the box ISO, and it is
                // highlighted to mark the difference.
                if (roll.ratingIso != roll.iso) {
                    ParameterChip("EI", roll.ratingIso.toString(), highlight = true)
                }
                // Only the first eight characters of the process name are shown. Shorter names
                // pass through take(8) unchanged, and an empty name gives an empty chip value.
                ParameterChip("工艺", roll.devProcess.take(8))
                // The weighted spacer pushes the load date to the far end of the row, after the
                // chips.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = dateStr,
                    style = MaterialTheme.typography.labelSmall,
                    color = TextDisabled
                )
            }
        }
    }
}
