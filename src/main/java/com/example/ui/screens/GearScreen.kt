/*
 * Shows the gear library as one lazy list that switches between cameras and lenses. Four view
 * model flows feed two sections per kind: owned items, removed by a swipe, and catalogue items,
 * whose plus button marks them owned. Between these sections sits one shared four-field form whose
 * labels follow the chosen kind and which adds a new camera or lens through the view model. The
 * toggle and the form text are local remembered state, so they are lost when the screen leaves the
 * composition.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ShoppingBag
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.components.SwipeToDeleteBox
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel

/**
 * Owned gear first (swipe left to remove it), then the form for one's own, then the catalogue.
 */
@Composable
fun GearScreen(
    viewModel: FilmerViewModel,
    modifier: Modifier = Modifier
) {
    val ownedCameras by viewModel.ownedCameras.collectAsStateWithLifecycle()
    val catalogCameras by viewModel.catalogCameras.collectAsStateWithLifecycle()
    val ownedLenses by viewModel.ownedLenses.collectAsStateWithLifecycle()
    val catalogLenses by viewModel.catalogLenses.collectAsStateWithLifecycle()

    // false shows cameras and true shows lenses; every section below, and the meaning of the form
    // fields, reads this one flag.
    var showLenses by remember { mutableStateOf(false) }
    // One form serves both kinds: name, brand / focal length, format / max aperture, notes / mount.
    var name by remember { mutableStateOf("") }
    // The form text survives a switch of kind: "50mm" typed as a focal length reappears under the
    // camera brand label and is submitted as the brand if Add is pressed then.
    var second by remember { mutableStateOf("") }
    var third by remember { mutableStateOf("") }
    var fourth by remember { mutableStateOf("") }

    // The owned and catalogue flows update one after the other, so for a moment one item can be
    // in both lists: their keys differ.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                Icon(Icons.Default.ShoppingBag, contentDescription = null, tint = SakuraPink, modifier = Modifier.size(24.dp))
                Spacer(Modifier.width(8.dp))
                Text("器材库", color = TextHighEmphasis, fontSize = 20.sp, fontWeight = FontWeight.Black)
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                FilterChip(selected = !showLenses, onClick = { showLenses = false }, label = { Text("相机") })
                FilterChip(selected = showLenses, onClick = { showLenses = true }, label = { Text("镜头") })
            }
        }

        // The section title, the list and the form labels all switch together when the flag
        // changes.
        item { GearSectionTitle(if (showLenses) "我的镜头" else "我的相机") }
        if (showLenses) {
            // A lazy list throws on a duplicate key, hence the "owned" prefix. Owned lenses show
            // focal length, aperture and mount, unlike catalogue lenses.
            items(ownedLenses, key = { "owned ${it.id}" }) { lens ->
                SwipeToDeleteBox(onDeleteClick = { viewModel.removeLensFromOwned(lens) }) {
                    GearRow(lens.name, "${lens.focalLength} · ${lens.maxAperture} · ${lens.mount}")
                }
            }
        } else {
            // Owned rows pass no onAdd, so GearRow draws no plus button and the swipe is the only
            // action on them.
            items(ownedCameras, key = { "owned ${it.id}" }) { camera ->
                SwipeToDeleteBox(onDeleteClick = { viewModel.removeCameraFromOwned(camera) }) {
                    GearRow(camera.name, "${camera.brand} · ${camera.format}")
                }
            }
        }

        item {
            Column {
                GearSectionTitle(if (showLenses) "添加自己的镜头" else "添加自己的相机")
                RollTextField(if (showLenses) "镜头名称" else "相机名称", name) { name = it }
                RollTextField(if (showLenses) "焦段" else "品牌", second) { second = it }
                RollTextField(if (showLenses) "最大光圈" else "画幅", third) { third = it }
                RollTextField(if (showLenses) "卡口" else "备注", fourth) { fourth = it }
                // The kind is read at the moment of the click, so the four fields go to addLens or
                // addCamera in the order their labels show; all four are cleared afterwards,
                // whichever kind was added.
                Button(
                    onClick = {
                        if (showLenses) viewModel.addLens(name, second, third, fourth)
                        else viewModel.addCamera(name, second, third, fourth)
                        name = ""
                        second = ""
                        third = ""
                        fourth = ""
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SakuraPink, contentColor = Color.White)
                ) {
                    Text(if (showLenses) "添加镜头" else "添加相机")
                }
            }
        }

        // The catalogue comes last, so owned items and the form stay near the top however long it
        // grows.
        item { GearSectionTitle(if (showLenses) "镜头目录" else "相机目录") }
        if (showLenses) {
            // A catalogue row's only action is the plus button, which passes true to setLensOwned
            // or setCameraOwned; its detail shows brand and mount instead of the owned row's
            // fields.
            items(catalogLenses, key = { "catalog ${it.id}" }) { lens ->
                GearRow(lens.name, "${lens.brand} · ${lens.mount}", onAdd = { viewModel.setLensOwned(lens, true) })
            }
        } else {
            items(catalogCameras, key = { "catalog ${it.id}" }) { camera ->
                GearRow(camera.name, "${camera.brand} · ${camera.format}", onAdd = { viewModel.setCameraOwned(camera, true) })
            }
        }
    }
}

/**
 * Small grey heading set above each section and the form, with top padding to separate it from the
 * items above.
 */
@Composable
private fun GearSectionTitle(text: String) {
    Text(text, color = TextMediumEmphasis, fontSize = 12.sp, modifier = Modifier.padding(top = 8.dp))
}

/**
 * Draws one gear card; the text column takes weight 1f, which pushes the optional plus button to
 * the right edge, and with onAdd null the row is text only.
 */
@Composable
private fun GearRow(name: String, detail: String, onAdd: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(FilmDarkSurfaceCard, RoundedCornerShape(14.dp))
            .border(1.dp, FilmDarkBorder, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(name, color = TextHighEmphasis, fontWeight = FontWeight.Bold)
            Text(detail, color = TextMediumEmphasis, fontSize = 12.sp)
        }
        onAdd?.let {
            IconButton(onClick = it) {
                // The description includes the item name, so each plus button can be told apart by
                // accessibility services and tests.
                Icon(Icons.Default.Add, contentDescription = "添加 $name", tint = SakuraPink)
            }
        }
    }
}
