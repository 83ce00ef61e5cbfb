/*
 * Draws two small rounded tags in Compose: a status badge for a roll and a label/value chip.
 * StatusBadge turns a status string into a RollStatus, picks its colors, and shows a dot beside
 * the status label. ParameterChip shows a muted label next to a bolder value. Both use the same
 * 6dp rounded shape with a thin border.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.model.RollStatus
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurfaceVariant
import com.example.ui.theme.FujiEmerald
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis

@Composable
fun StatusBadge(status: String, modifier: Modifier = Modifier) {
    // The badge text comes from rs.label, not the raw string, so the wording shown is whatever
    // RollStatus defines.
    val rs = RollStatus.fromString(status)
    // The when has no else branch, so it must cover every RollStatus value. Adding a status means
    // adding a color triple here. In all four cases fg and dot are equal, but keeping them
    // separate lets the text and dot colors differ later.
    val (bg, fg, dot: Color) = when (rs) {
        RollStatus.SHOOTING   -> Triple(Color(0xFFF5E0E6), SakuraPink,      SakuraPink)
        RollStatus.FINISHED   -> Triple(Color(0xFFF0E6F7), Color(0xFFA855F7), Color(0xFFA855F7))
        RollStatus.DEVELOPING -> Triple(Color(0xFFE0F2E9), FujiEmerald,      FujiEmerald)
        RollStatus.ARCHIVED   -> Triple(Color(0xFFE3EEF7), Color(0xFF38BDF8), Color(0xFF38BDF8))
    }
    // Clipping comes before background so the fill takes the rounded corners. The border reuses
    // the dot color at half alpha, so its tint matches the status.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(bg)
            .border(0.5.dp, dot.copy(alpha = 0.5f), RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 6dp filled circle in the status color, set 5dp before the label.
            Box(Modifier.size(6.dp).clip(CircleShape).background(dot))
            Spacer(Modifier.width(5.dp))
            Text(
                text  = rs.label,
                color = fg,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

@Composable
fun ParameterChip(
    label: String,
    value: String,
    modifier: Modifier = Modifier,
    highlight: Boolean = false
) {
    // The highlight flag switches three colors at once: the background, the border and the value
    // text. The label text stays medium emphasis either way.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(if (highlight) Color(0xFFF5E0E6) else FilmDarkSurfaceVariant)
            .border(0.5.dp, if (highlight) SakuraPink.copy(alpha = 0.6f) else FilmDarkBorder, RoundedCornerShape(6.dp))
            .padding(horizontal = 7.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(label, color = TextMediumEmphasis, fontSize = 10.sp, fontWeight = FontWeight.Normal)
            Spacer(Modifier.width(3.dp))
            Text(value, color = if (highlight) SakuraPink else TextHighEmphasis, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
