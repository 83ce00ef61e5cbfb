/*
 * Shows every stored frame as a film-strip card under a fixed header. Frames and rolls come from
 * two view model flows collected with lifecycle awareness; the rolls are turned into an id map so
 * each frame finds its roll without a scan. An empty frame list shows a hint instead of the list,
 * and tapping a card passes the roll's id to selectRoll.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraRoll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.components.FilmStripFrameItem
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel

/**
 * Every stored frame, newest first as allFrames is ordered; a tap opens the frame's roll.
 */
@Composable
fun DarkroomScreen(
    viewModel: FilmerViewModel,
    modifier: Modifier = Modifier
) {
    val allFrames by viewModel.allFrames.collectAsStateWithLifecycle()
    val allRolls by viewModel.allRolls.collectAsStateWithLifecycle()
    // Rebuilt only when allRolls changes. With duplicate ids, associateBy keeps the last roll, and
    // each frame looks its roll up in constant time.
    val rollsById = remember(allRolls) { allRolls.associateBy { it.id } }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Default.CameraRoll, contentDescription = null, tint = SakuraPink, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
            Column {
                Text("暗房底片墙", color = TextHighEmphasis, fontSize = 20.sp, fontWeight = FontWeight.Black)
                Text("全部底片 · 最新在前", color = TextMediumEmphasis, fontSize = 12.sp)
            }
        }

        // The hint depends only on frames; rolls with no frames do not affect it.
        if (allFrames.isEmpty()) {
            Text(
                "暗房里还没有底片，在胶卷详情里添加照片。",
                color = TextMediumEmphasis,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 32.dp)
            )
        } else {
            LazyColumn(
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // Keys are frame ids, so rows keep their identity when new frames are inserted at
                // the top.
                items(allFrames, key = { it.id }) { frame ->
                    // A frame whose roll is not loaded yet is left out until it is.
                    rollsById[frame.rollId]?.let { roll ->
                        FilmStripFrameItem(frame = frame, roll = roll, onClick = { viewModel.selectRoll(roll.id) })
                    }
                }
            }
        }
    }
}
