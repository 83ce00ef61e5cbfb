/*
 * Shows one roll in full and lets the user change it. The screen follows the view model's selected
 * roll and that roll's frames. One lazy column holds a header, a summary card, status chips, photo
 * and lab-order buttons and the frame list, and separate dialogs open for a frame, for editing and
 * for deleting the roll. Dialog visibility is local state; every change goes through a view model
 * call and comes back through the two flows, so the screen never edits the roll or its frames
 * itself. EditRollDialog is the form behind the edit button.
 */
package com.example.ui.screens

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.filled.AddPhotoAlternate
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.FilmRoll
import com.example.data.model.RollStatus
import com.example.ui.components.FilmCanisterGraphic
import com.example.ui.components.FilmStripFrameItem
import com.example.ui.components.StatusBadge
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun RollDetailScreen(
    viewModel: FilmerViewModel,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Used for the photo import, the watermark export and the Toast that reports the export.
    val context = LocalContext.current
    val selectedRoll by viewModel.selectedRoll.collectAsStateWithLifecycle()
    val frames by viewModel.selectedRollFrames.collectAsStateWithLifecycle()

    var showEdit by remember { mutableStateOf(false) }
    var showDelete by remember { mutableStateOf(false) }
    // The open frame is kept by id, so the dialog shows the stored frame after each change.
    var openFrameId by remember { mutableStateOf<Long?>(null) }

    // Registered above the early return, so the launcher exists on every composition. The
    // multi-file picker returns a list of content URIs, empty when the user backs out, and the
    // callback reads selectedRoll when the result arrives.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        selectedRoll?.let { viewModel.addPhotosToRoll(context, it.id, uris) }
    }

    // Null until the roll is read, and again once it is deleted.
    val roll = selectedRoll ?: return
    // Built once with the locale current at that time; the pattern writes year, month and day
    // separated by dots.
    val dateFormat = remember { SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()) }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        item {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back", tint = TextHighEmphasis)
                }
                // The title takes weight 1f, so a long title does not push the edit and delete
                // icons off the row; both icons only raise flags that show dialogs below the list.
                Text(
                    text = roll.title,
                    modifier = Modifier.weight(1f),
                    color = TextHighEmphasis,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                )
                IconButton(onClick = { showEdit = true }) {
                    Icon(Icons.Default.Edit, contentDescription = "编辑胶卷", tint = TextHighEmphasis)
                }
                IconButton(onClick = { showDelete = true }) {
                    Icon(Icons.Default.Delete, contentDescription = "删除胶卷", tint = Color(0xFFFF453A))
                }
            }
        }

        item {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(FilmDarkSurfaceCard, RoundedCornerShape(14.dp))
                    .border(1.dp, FilmDarkBorder, RoundedCornerShape(14.dp))
                    .padding(16.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The canister graphic uses only brand, name, ISO and format, so it changes
                    // only when one of those is edited.
                    FilmCanisterGraphic(
                        brand = roll.filmBrand,
                        filmName = roll.filmName,
                        iso = roll.iso,
                        format = roll.format
                    )
                    Spacer(Modifier.width(14.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text("${roll.filmBrand} ${roll.filmName}", color = SakuraPink, fontWeight = FontWeight.Bold)
                        Text("${roll.format} · ${roll.filmType}", color = TextMediumEmphasis, fontSize = 12.sp)
                        Text("ISO ${roll.iso} · EI ${roll.ratingIso}", color = TextHighEmphasis, fontSize = 12.sp)
                    }
                    StatusBadge(status = roll.status)
                }
                Spacer(Modifier.height(12.dp))
                // Blank camera or lens names are dropped before joining, so camera "Leica M6" with
                // a blank lens gives "Leica M6" with no stray separator, and two blanks give an
                // empty value.
                LabOrderRow("相机", listOf(roll.cameraName, roll.lensName).filter { it.isNotBlank() }.joinToString(" · "))
                LabOrderRow("冲扫店", roll.labName)
                LabOrderRow("冲洗工艺", roll.devProcess)
                LabOrderRow("备注", roll.notes)
                // Costs are printed through Double.toString, so a cost of 45 shows as "¥45.0".
                LabOrderRow("花费", "胶卷 ¥${roll.filmCost} · 冲扫 ¥${roll.devCost}")
                // Both dates are epoch milliseconds passed to Date, and the finish row appears
                // only once finishDate is set.
                LabOrderRow("上机", dateFormat.format(Date(roll.loadDate)))
                roll.finishDate?.let { LabOrderRow("完成", dateFormat.format(Date(it))) }
            }
        }

        item {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // roll.status holds an enum name as a string, so a chip is selected when it equals
                // status.name. A tap sends the whole roll with the new status to updateRollStatus,
                // and the highlight moves only when the updated roll comes back through
                // selectedRoll.
                items(RollStatus.entries) { status ->
                    FilterChip(
                        selected = roll.status == status.name,
                        onClick = { viewModel.updateRollStatus(roll, status) },
                        label = { Text(status.label) }
                    )
                }
            }
        }

        item {
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                Button(
                    onClick = { picker.launch("image/*") },
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(containerColor = SakuraPink, contentColor = Color.White)
                ) {
                    Icon(Icons.Default.AddPhotoAlternate, contentDescription = null)
                    Spacer(Modifier.width(6.dp))
                    Text("添加照片")
                }
                OutlinedButton(onClick = { viewModel.navigateToLabOrder() }, modifier = Modifier.weight(1f)) {
                    Icon(Icons.Default.Receipt, contentDescription = null, tint = SakuraPink)
                    Spacer(Modifier.width(6.dp))
                    Text("冲扫下单", color = SakuraPink)
                }
            }
        }

        // Frames are keyed by id so favourites and edits update the right row; tapping a frame
        // only records its id.
        items(frames, key = { it.id }) { frame ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                FilmStripFrameItem(
                    frame = frame,
                    roll = roll,
                    modifier = Modifier.weight(1f),
                    onClick = { openFrameId = frame.id }
                )
                // The heart reads frame.isFavorite from the list, so it flips only when the frames
                // flow delivers the frame with its new flag.
                IconButton(onClick = { viewModel.toggleFrameFavorite(frame) }) {
                    Icon(
                        if (frame.isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = "收藏",
                        tint = SakuraPink
                    )
                }
            }
        }
    }

    // The open frame is looked up in the current list on every composition: a null id, or an id no
    // longer in frames, shows no dialog, so the dialog also closes if the frame disappears from
    // the list by any path.
    frames.find { it.id == openFrameId }?.let { frame ->
        FrameDetailDialog(
            frame = frame,
            roll = roll,
            onDismiss = { openFrameId = null },
            onUpdateFrame = { viewModel.updateFrame(it) },
            onDeleteFrame = {
                viewModel.deleteFrame(frame)
                openFrameId = null
            },
            onExportWatermark = {
                viewModel.exportFrameWatermark(context, frame, roll) { uri ->
                    val message = if (uri != null) "底片美图已保存到相册" else "保存失败：无法生成底片美图"
                    // The export hands back a URI, or null on failure, and the message shown is
                    // picked from that.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    // EditRollDialog reads its fields from the roll only when it first appears; saving passes an
    // edited copy to updateRoll.
    if (showEdit) {
        EditRollDialog(
            roll = roll,
            onDismiss = { showEdit = false },
            onSave = { viewModel.updateRoll(it) }
        )
    }

    // onDelete does not clear showDelete; once selectedRoll turns null, the early return stops
    // composing this dialog and the whole screen.
    if (showDelete) {
        DeleteRollDialog(roll, onDelete = { viewModel.deleteRoll(roll) }, onDismiss = { showDelete = false })
    }
}

/**
 * A cost that is not a number keeps the stored value.
 */
@Composable
private fun EditRollDialog(
    roll: FilmRoll,
    onDismiss: () -> Unit,
    onSave: (FilmRoll) -> Unit
) {
    // Only these six fields can be edited; copy keeps every other field of the roll, such as id,
    // status and dates, as it was.
    var title by remember { mutableStateOf(roll.title) }
    var labName by remember { mutableStateOf(roll.labName) }
    var devProcess by remember { mutableStateOf(roll.devProcess) }
    var notes by remember { mutableStateOf(roll.notes) }
    // Costs start as the text of their Double, so 36.0 becomes "36.0" and saving untouched fields
    // writes back the same values.
    var filmCost by remember { mutableStateOf(roll.filmCost.toString()) }
    var devCost by remember { mutableStateOf(roll.devCost.toString()) }

    RollFormDialog(
        title = "编辑胶卷",
        confirmLabel = "保存",
        onConfirm = {
            onSave(
                roll.copy(
                    title = title,
                    labName = labName,
                    devProcess = devProcess,
                    notes = notes,
                    filmCost = filmCost.toDoubleOrNull() ?: roll.filmCost,
                    devCost = devCost.toDoubleOrNull() ?: roll.devCost
                )
            )
        },
        onDismiss = onDismiss
    ) {
        RollTextField("胶卷命名", title) { title = it }
        RollTextField("冲扫店", labName) { labName = it }
        RollTextField("冲洗工艺", devProcess) { devProcess = it }
        RollTextField("备注", notes) { notes = it }
        RollTextField("胶卷花费", filmCost) { filmCost = it }
        RollTextField("冲扫花费", devCost) { devCost = it }
    }
}
