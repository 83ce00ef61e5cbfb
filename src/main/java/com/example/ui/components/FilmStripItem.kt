/*
 * Draws one frame of a film roll as a card styled like a strip of negative film.
 * FilmStripFrameItem builds labels from the roll and the frame, then stacks a top margin, a 3:2
 * image loaded from a local file path, and a bottom margin inside one clickable rounded box.
 * FilmMargin draws a centred row of sprocket holes on a Canvas, then three monospace labels placed
 * left, centre and right. The top and bottom margins both come from FilmMargin, so any change to
 * it shows up in both.
 */
package com.example.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.ui.theme.FilmNegativeOrange
import java.io.File

/**
 * The whole outer box is the click target, so a tap on the image, the overlay or either margin
 * calls onClick.
 */
@Composable
fun FilmStripFrameItem(
    frame: FilmFrame,
    roll: FilmRoll,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // Kotlin's uppercase() ignores the device locale, so brand "Kodak" and name "Portra 400"
    // always give "KODAK PORTRA 400".
    val filmStockCode = "${roll.filmBrand.uppercase()} ${roll.filmName.uppercase()}"
    // Pads to at least two digits, so frame 7 shows as "07" and frame 36 as "36". Numbers of three
    // or more digits are not cut, so 123 stays "123".
    val frameNumberStr = String.format("%02d", frame.frameNumber)

    // The clip comes before the background and clickable so that the fill and the press ripple
    // keep the 8dp rounded corners. The padding comes last, so it insets the content while the
    // padded band still responds to taps.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF141318)) // Interior area of film strip
            .border(1.dp, Color(0xFF2B2836), RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 1. TOP MARGIN META: Left, Center, Right labels under sprockets
            FilmMargin(
                leftText = "SAFETY FILM • 2026",
                centerText = filmStockCode,
                rightText = "EXP #$frameNumberStr"
            )

            // 2. THE IMAGE FRAME (3:2)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .aspectRatio(1.5f) // Traditional film frame ratio
                    .clip(RoundedCornerShape(4.dp))
                    .background(Color(0xFF0A090C)) // Dark chamber
                    .border(1.dp, Color(0xFF32303D), RoundedCornerShape(4.dp))
            ) {
                // imageUri is wrapped in File, so it is read as a path on the file system and not
                // as a content URI. Crop fills the 3:2 box and trims whatever overflows it.
                AsyncImage(
                    model = coil.request.ImageRequest.Builder(context)
                        .data(File(frame.imageUri))
                        .crossfade(true)
                        .build(),
                    contentDescription = "Frame #$frameNumberStr",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.Crop
                )

                // Frame Image Caption/Overlay (Aperture & Shutter data)
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(6.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color.Black.copy(alpha = 0.75f))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // The three values are joined with two spaces and printed as stored, with no
                    // units or formatting added here.
                    Text(
                        text = "${frame.aperture}  ${frame.shutterSpeed}  ${frame.focalLength}",
                        color = Color(0xFFFFD56B),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // 3. BOTTOM MARGIN META: Left, Center, Right labels under sprockets
            FilmMargin(
                leftText = "DX 24-36",
                centerText = "ISO ${roll.iso} / EI ${roll.ratingIso}",
                rightText = "◀ $frameNumberStr A"
            )
        }
    }
}

/**
 * Draws one margin band: a sprocket strip above a row of three labels.
 */
@Composable
private fun FilmMargin(
    leftText: String,
    centerText: String,
    rightText: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Sprocket Holes Strip
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .height(14.dp)
                .padding(horizontal = 8.dp)
        ) {
            // Sizes are converted from dp to pixels inside the draw scope, so the hole layout
            // scales with screen density.
            val holeWidth = 14.dp.toPx()
            val holeHeight = 8.dp.toPx()
            val holeSpacing = 22.dp.toPx()
            // The Canvas is already inset 8dp on each side, so size.width is the inset width. For
            // example, 300dp gives 300 / 22 = 13 holes. Below 22dp the count is 0 and no holes are
            // drawn.
            val numHoles = (size.width / holeSpacing).toInt()
            // Splits the leftover width across both sides of the hole slots. For 300dp this is
            // (300 − 13 × 22) / 2 = 7dp.
            val startX = (size.width - (numHoles * holeSpacing)) / 2f

            for (i in 0 until numHoles) {
                // Each hole starts one full spacing after the previous one. With a 14dp hole in a
                // 22dp slot, this leaves an 8dp gap between holes.
                drawRoundRect(
                    color = Color(0xFF0A090D), // Inner shadow of holes
                    topLeft = Offset(startX + (i * holeSpacing), (size.height - holeHeight) / 2f),
                    size = Size(holeWidth, holeHeight),
                    cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
                )
            }
        }

        // Margin Meta Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = leftText,
                color = FilmNegativeOrange.copy(alpha = 0.8f),
                fontSize = 8.sp,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                fontWeight = FontWeight.SemiBold
            )
            // The two spacers have equal weight and split the free width evenly. The centre label
            // is therefore truly centred only when the left and right labels have the same width.
            Spacer(Modifier.weight(1f))
            Text(
                text = centerText,
                color = FilmNegativeOrange.copy(alpha = 0.9f),
                fontSize = 8.sp,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                fontWeight = FontWeight.Bold
            )
            // This spacer pushes the right label flush against the row's end padding.
            Spacer(Modifier.weight(1f))
            Text(
                text = rightText,
                color = FilmNegativeOrange,
                fontSize = 8.sp,
                fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace,
                fontWeight = FontWeight.Black
            )
        }
    }
}
