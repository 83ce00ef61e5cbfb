/*
 * Shows one film frame full-screen, with header actions to close, toggle editing and delete, and a
 * button for watermark export. In edit mode the image is replaced by a form. The dialog holds its
 * own copies of five editable text fields in remembered state, seeded from the frame.
 * EditFrameForm only displays those values and reports each change back through callbacks, so
 * every edit lands in the dialog's state. Saving copies the frame with the five values, passes it
 * to onUpdateFrame and returns to view mode. Closing, deleting and exporting go straight to the
 * caller's callbacks, and the dialog itself stores nothing.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import java.io.File

@Composable
fun FrameDetailDialog(
    frame: FilmFrame,
    roll: FilmRoll,
    onDismiss: () -> Unit,
    onUpdateFrame: (FilmFrame) -> Unit,
    onDeleteFrame: () -> Unit,
    onExportWatermark: () -> Unit
) {
    val context = LocalContext.current
    // Starts false, so the dialog always opens on the image view. The edit icon in the header is
    // the only thing that flips it, and a successful save sets it back to false.
    var isEditing by remember { mutableStateOf(false) }

    // Editable variables
    var aperture by remember { mutableStateOf(frame.aperture) }
    var shutterSpeed by remember { mutableStateOf(frame.shutterSpeed) }
    var focalLength by remember { mutableStateOf(frame.focalLength) }
    var location by remember { mutableStateOf(frame.location) }
    var notes by remember { mutableStateOf(frame.notes) }

    // Turning off usePlatformDefaultWidth lets the Surface below fill the whole screen instead of
    // the platform's narrower dialog width. A back press or outside dismissal calls the same
    // onDismiss as the arrow button.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(FilmDarkBackground),
            color = FilmDarkBackground
        ) {
            // navigationBarsPadding keeps the bottom button and the form's save button clear of
            // the system navigation bar.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .navigationBarsPadding()
            ) {
                // Header
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    IconButton(onClick = onDismiss) {
                        Icon(Icons.Default.ArrowBack, contentDescription = "Close", tint = TextHighEmphasis)
                    }
                    // The number is zero-padded to at least two digits: 7 becomes "07", 12 stays
                    // "12" and 123 stays "123". The weight of 1f pushes the three icon buttons to
                    // the right edge.
                    Text(
                        text = "底片 #${"%02d".format(frame.frameNumber)}",
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = TextHighEmphasis
                    )
                    // Leaving edit mode this way does not call onUpdateFrame. The typed values
                    // stay in the remembered state, so reopening the form shows them again, but
                    // the frame is unchanged.
                    IconButton(onClick = { isEditing = !isEditing }) {
                        Icon(
                            Icons.Default.Edit,
                            contentDescription = "编辑参数",
                            tint = if (isEditing) SakuraPink else TextHighEmphasis
                        )
                    }
                    // The callback runs on a single tap, and this dialog does not dismiss itself
                    // afterwards.
                    IconButton(onClick = onDeleteFrame) {
                        Icon(Icons.Default.Delete, contentDescription = "Delete", tint = Color(0xFFFF453A))
                    }
                }

                // Only one branch is composed at a time. The image and export button are absent
                // while the form is shown, and the reverse.
                if (isEditing) {
                    // Edit form
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .verticalScroll(rememberScrollState())
                            .padding(horizontal = 16.dp)
                    ) {
                        // The form is placed inside a scrolling Column because EditFrameForm emits
                        // its children directly, without a container of its own. It relies on this
                        // Column for vertical stacking and scrolling.
                        EditFrameForm(
                            frame = frame,
                            aperture = aperture,
                            onApertureChange = { aperture = it },
                            shutterSpeed = shutterSpeed,
                            onShutterChange = { shutterSpeed = it },
                            focalLength = focalLength,
                            onFocalChange = { focalLength = it },
                            location = location,
                            onLocationChange = { location = it },
                            notes = notes,
                            onNotesChange = { notes = it },
                            onSave = {
                                val finalF = frame.copy(
                                    aperture = aperture,
                                    shutterSpeed = shutterSpeed,
                                    focalLength = focalLength,
                                    location = location,
                                    notes = notes
                                )
                                onUpdateFrame(finalF)
                                isEditing = false
                            }
                        )
                    }
                } else {
                    // Normal mode display
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF141218)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The image path is wrapped in a File, so imageUri is treated as a local
                        // file path rather than parsed as a URI. ContentScale.Fit shows the whole
                        // frame inside the rounded box, leaving empty bands when the aspect ratios
                        // differ.
                        AsyncImage(
                            model = ImageRequest.Builder(context)
                                .data(File(frame.imageUri))
                                .crossfade(true)
                                .build(),
                            contentDescription = "Frame #${frame.frameNumber}",
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.Fit
                        )
                    }

                    // Bottom Controls
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                            .padding(top = 12.dp, bottom = 28.dp)
                    ) {

                        // The export callback takes no arguments, so the caller must already know
                        // which frame is shown.
                        Button(
                            onClick = onExportWatermark,
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            shape = RoundedCornerShape(12.dp),
                            colors = ButtonDefaults.buttonColors(containerColor = SakuraPink, contentColor = Color(0xFF1E1700))
                        ) {
                            Icon(Icons.Default.Download, contentDescription = null)
                            Spacer(Modifier.width(6.dp))
                            Text("保存底片美图 (Watermark)", fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Holds no state of its own: every value comes in as a parameter and every change goes out through
 * a callback. The dialog's remembered variables stay the single source of truth, and the form
 * redraws whenever they change.
 */
@Composable
private fun EditFrameForm(
    frame: FilmFrame,
    aperture: String,
    onApertureChange: (String) -> Unit,
    shutterSpeed: String,
    onShutterChange: (String) -> Unit,
    focalLength: String,
    onFocalChange: (String) -> Unit,
    location: String,
    onLocationChange: (String) -> Unit,
    notes: String,
    onNotesChange: (String) -> Unit,
    onSave: () -> Unit
) {
    Text(
        text = "编辑拍摄参数",
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        color = SakuraPink,
        modifier = Modifier.padding(top = 4.dp)
    )
    Spacer(Modifier.height(8.dp))

    // Aperture Presets
    Text("光圈 (Aperture)", fontSize = 12.sp, color = TextMediumEmphasis)
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // A chip is highlighted only when the current text equals the preset exactly. For example,
        // typing "f/2" by hand leaves the "f/2.0" chip unhighlighted.
        val presets = listOf("f/1.4", "f/2.0", "f/2.8", "f/4.0", "f/5.6", "f/8.0")
        // Tapping a chip calls onApertureChange with the preset string. This replaces whatever was
        // typed in the field below, because both read the same aperture value.
        presets.forEach { item ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (aperture == item) SakuraPink else FilmDarkSurfaceCard)
                    .clickable { onApertureChange(item) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(item, fontSize = 11.sp, color = if (aperture == item) Color.Black else TextHighEmphasis)
            }
        }
    }
    // Typing here goes through the same callback as the chips, so the chip highlight follows the
    // text on every keystroke.
    OutlinedTextField(
        value = aperture,
        onValueChange = onApertureChange,
        label = { Text("手动输入光圈") },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink),
        singleLine = true
    )
    Spacer(Modifier.height(8.dp))

    // Shutter Speed Presets
    Text("快门 (Shutter Speed)", fontSize = 12.sp, color = TextMediumEmphasis)
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Same matching rule as the aperture chips: "1/125" without the trailing "s" does not
        // highlight "1/125s".
        val spPresets = listOf("1/1000s", "1/500s", "1/250s", "1/125s", "1/60s")
        spPresets.forEach { item ->
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (shutterSpeed == item) SakuraPink else FilmDarkSurfaceCard)
                    .clickable { onShutterChange(item) }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(item, fontSize = 11.sp, color = if (shutterSpeed == item) Color.Black else TextHighEmphasis)
            }
        }
    }
    // Shares shutterSpeed with the chips above, so a chip tap overwrites the typed text and typing
    // updates the highlight.
    OutlinedTextField(
        value = shutterSpeed,
        onValueChange = onShutterChange,
        label = { Text("手动输入快门") },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink, focusedLabelColor = SakuraPink),
        singleLine = true
    )
    Spacer(Modifier.height(10.dp))

    // Free text with no format check. The "35mm" in the label is only a hint, and any string is
    // saved as entered.
    OutlinedTextField(
        value = focalLength,
        onValueChange = onFocalChange,
        label = { Text("镜头焦距 (e.g. 35mm)") },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink, focusedLabelColor = SakuraPink),
        singleLine = true
    )
    Spacer(Modifier.height(10.dp))

    // Stored exactly as typed, including an empty string.
    OutlinedTextField(
        value = location,
        onValueChange = onLocationChange,
        label = { Text("拍摄地点") },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink, focusedLabelColor = SakuraPink),
        singleLine = true
    )
    Spacer(Modifier.height(10.dp))

    // Not singleLine, so Enter inserts a newline and the field grows past its two minimum lines as
    // the note gets longer.
    OutlinedTextField(
        value = notes,
        onValueChange = onNotesChange,
        label = { Text("现场随笔 (Notes)") },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink, focusedLabelColor = SakuraPink),
        minLines = 2
    )

    Spacer(Modifier.height(14.dp))
    // Saving does no validation. Whatever the five fields hold, empty strings included, goes into
    // the copied frame.
    Button(
        onClick = onSave,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = SakuraPink, contentColor = Color.Black)
    ) {
        Text("保存参数修改", fontWeight = FontWeight.Bold)
    }
    // Leaves space below the save button at the end of the scroll, so it does not sit flush
    // against the bottom edge.
    Spacer(Modifier.height(24.dp))
}
