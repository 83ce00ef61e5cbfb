/*
 * Builds the forms for creating and editing rolls. CreateRollDialog holds every field as text in
 * its own remembered state, lets a preset chip fill the stock fields at once, and on confirm turns
 * the text into numbers and hands everything to the view model. RollFormDialog supplies the
 * scrolling dialog frame, and RollTextField supplies the single-line input that this form and the
 * gear form share. Because the state is remembered here, it is lost whenever the dialog leaves the
 * composition.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.example.data.model.FilmPresetsCatalog
import com.example.data.model.FilmRoll
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel

/**
 * A preset chip fills the stock fields; a number left blank or not a number takes FilmRoll's own
 * default.
 */
@Composable
fun CreateRollDialog(
    viewModel: FilmerViewModel,
    onDismiss: () -> Unit
) {
    // A throwaway roll with blank text, built once only to read FilmRoll's default numbers,
    // format, type and process; it is never passed to createRoll.
    val defaults = remember { FilmRoll(title = "", filmBrand = "", filmName = "") }
    var title by remember { mutableStateOf("") }
    var filmBrand by remember { mutableStateOf("") }
    var filmName by remember { mutableStateOf("") }
    // Numbers are kept as strings so the user can clear or half-type them; they are parsed only
    // when the form is confirmed.
    var iso by remember { mutableStateOf("") }
    var ratingIso by remember { mutableStateOf("") }
    var totalFrames by remember { mutableStateOf("") }
    // Format, type and process start at the model defaults rather than blank, so a roll created
    // without a preset still carries them.
    var format by remember { mutableStateOf(defaults.format) }
    var filmType by remember { mutableStateOf(defaults.filmType) }
    var cameraName by remember { mutableStateOf("") }
    var lensName by remember { mutableStateOf("") }
    var labName by remember { mutableStateOf("") }
    var devProcess by remember { mutableStateOf(defaults.devProcess) }
    var notes by remember { mutableStateOf("") }
    var filmCost by remember { mutableStateOf("") }
    var devCost by remember { mutableStateOf("") }

    RollFormDialog(
        title = "打开新卷",
        confirmLabel = "创建",
        onConfirm = {
            viewModel.createRoll(
                title = title,
                filmBrand = filmBrand,
                filmName = filmName,
                iso = iso.toIntOrNull() ?: defaults.iso,
                ratingIso = ratingIso.toIntOrNull() ?: defaults.ratingIso,
                format = format,
                filmType = filmType,
                totalFrames = totalFrames.toIntOrNull() ?: defaults.totalFrames,
                cameraName = cameraName,
                lensName = lensName,
                labName = labName,
                devProcess = devProcess,
                notes = notes,
                filmCost = filmCost.toDoubleOrNull() ?: defaults.filmCost,
                devCost = devCost.toDoubleOrNull() ?: defaults.devCost
            )
        },
        onDismiss = onDismiss
    ) {
        Text("胶卷预设", color = TextMediumEmphasis)
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            modifier = Modifier.testTag("film_presets")
        ) {
            // A chip is selected only while both brand and name match its preset, so editing
            // either field by hand clears the highlight. A tap overwrites brand, name, ISO, EI,
            // format, type and process, and leaves title, gear, lab, notes and costs alone. EI is
            // set to the box speed, so a 400 preset puts "400" in both fields.
            items(FilmPresetsCatalog.presets) { preset ->
                FilterChip(
                    selected = filmBrand == preset.brand && filmName == preset.name,
                    onClick = {
                        filmBrand = preset.brand
                        filmName = preset.name
                        iso = preset.iso.toString()
                        ratingIso = preset.iso.toString()
                        format = preset.format
                        filmType = preset.type
                        devProcess = preset.recommendedProcess
                    },
                    label = { Text("${preset.brand} ${preset.name}") }
                )
            }
        }
        // These fields edit the same state the presets write, so preset values appear here and can
        // still be changed before confirming.
        RollTextField("胶卷命名", title) { title = it }
        RollTextField("品牌", filmBrand) { filmBrand = it }
        RollTextField("型号", filmName) { filmName = it }
        RollTextField("ISO", iso) { iso = it }
        RollTextField("EI", ratingIso) { ratingIso = it }
        RollTextField("张数", totalFrames) { totalFrames = it }
        RollTextField("相机", cameraName) { cameraName = it }
        RollTextField("镜头", lensName) { lensName = it }
        RollTextField("冲扫店", labName) { labName = it }
        RollTextField("冲洗工艺", devProcess) { devProcess = it }
        RollTextField("备注", notes) { notes = it }
        RollTextField("胶卷花费", filmCost) { filmCost = it }
        RollTextField("冲扫花费", devCost) { devCost = it }
    }
}

/**
 * A dialog of form fields that scroll; confirming runs [onConfirm] and closes it.
 */
@Composable
fun RollFormDialog(
    title: String,
    confirmLabel: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    fields: @Composable ColumnScope.() -> Unit
) {
    // Confirm calls onConfirm and then onDismiss, so the caller never closes the dialog itself
    // after saving; tapping outside, back and Cancel call only onDismiss and save nothing.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Column(modifier = Modifier.verticalScroll(rememberScrollState()), content = fields) },
        confirmButton = {
            TextButton(
                onClick = {
                    onConfirm()
                    onDismiss()
                }
            ) {
                Text(confirmLabel, color = SakuraPink)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text("取消", color = TextMediumEmphasis)
            }
        },
        containerColor = FilmDarkSurfaceCard
    )
}

/**
 * The one-line text field of the roll and gear forms.
 */
@Composable
fun RollTextField(label: String, value: String, onValueChange: (String) -> Unit) {
    // singleLine keeps every value on one line, notes included, and the field fills the width of
    // the form column.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        modifier = Modifier.fillMaxWidth(),
        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = SakuraPink),
        singleLine = true
    )
}
