/*
 * Renders a small film-package badge in Compose. `FilmCanisterGraphic` first asks
 * `FilmPackageImages.findAssetPath` for a bundled asset path for the brand and film name. If it
 * gets one, it loads that file through Coil and stops. Otherwise it resolves a brand colour, where
 * an explicit hex wins over brand-name matching, and picks one of five private vector drawers from
 * the format string. Each drawer nests Boxes inside a fixed 58×84 dp frame and uses the
 * `lightness` helper to choose black or white text where text sits on the brand colour.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ui.theme.CinestillNeon
import com.example.ui.theme.FujiEmerald
import com.example.ui.theme.IlfordSilver
import com.example.ui.theme.KodakAmber

/**
 * Draws a detailed, brand-themed film canister / cassette / package graphic.
 *
 * Design goals:
 *  - Show REAL product artwork when we ship a photo for the specific emulsion
 *    (see [FilmPackageImages]).
 *  - Otherwise fall back to a stylized vector illustration chosen by the
 *    film's [format]:  135 cassette, 110 cassette, 120 roll, instant pack, APS.
 *  - Brand logo + ISO + film name rendered with the brand colour as the tint
 *    so the graphic reads instantly as "Kodak Gold" vs "Lucky 400".
 */
@Composable
fun FilmCanisterGraphic(
    brand: String,
    filmName: String,
    iso: Int,
    format: String = "135 (35mm)",
    brandColorHex: Long = 0L,
    modifier: Modifier = Modifier
) {
    // The composition's context is needed twice: for the asset lookup and to build the Coil image
    // request.
    val context = LocalContext.current

    // Keyed on `brand` and `filmName`, so the asset lookup runs again only when one of those
    // changes, not on every recomposition.
    val assetPath = remember(brand, filmName) {
        FilmPackageImages.findAssetPath(context, brand, filmName)
    }

    // A null path means no artwork was found for this emulsion, so control falls through to the
    // vector illustration below.
    if (assetPath != null) {
        val request = ImageRequest.Builder(context)
            .data("file:///android_asset/$assetPath")
            .crossfade(true)
            .build()
        AsyncImage(
            model = request,
            contentDescription = "$brand $filmName",
            modifier = (if (modifier == Modifier) {
                // Comparing against the bare `Modifier` companion detects a caller who passed no
                // modifier. That caller gets a 64 dp square, while any other modifier is used
                // as-is and must size the image itself. The vector drawers instead always apply
                // their own 58×84 dp frame.
                Modifier.then(Modifier.size(64.dp))
            } else modifier)
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, Color.White.copy(alpha = 0.08f), RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // Returning early keeps the vector branch from composing at all when real artwork exists.
        return
    }

    // Keyed on `brand` and `brandColorHex`, so the colour is resolved again only when one of them
    // changes.
    val brandColor = remember(brand, brandColorHex) {
        resolveBrandColor(brand, brandColorHex)
    }

    when {
        // These are substring tests and the first match wins, so order matters. A format
        // containing both "Instant" and "120" draws the instant pack. The default "135 (35mm)"
        // matches none of them, and neither does an empty or unrecognised string, so all of these
        // fall to the 135 cassette.
        format.contains("Instant", ignoreCase = true) ->
            InstantFilmGraphic(brand, filmName, iso, brandColor, modifier)
        format.contains("120", ignoreCase = true) ->
            Roll120Graphic(brand, filmName, iso, brandColor, modifier)
        format.contains("110", ignoreCase = true) ->
            Cassette110Graphic(brand, filmName, iso, brandColor, modifier)
        format.contains("APS", ignoreCase = true) ->
            CassetteApsGraphic(brand, filmName, iso, brandColor, modifier)
        else ->
            Cassette135Graphic(brand, filmName, iso, brandColor, modifier)
    }
}

/**
 * A nonzero `hex` is passed straight to `Color(Long)` and skips name matching entirely. Zero means
 * no colour was supplied, so the brand name decides.
 */
private fun resolveBrandColor(brand: String, hex: Long): Color {
    if (hex != 0L) return Color(hex)
    // Lowercasing makes the Latin keys case-insensitive, so "KODAK" and "Kodak" both match
    // "kodak". The CJK keys are unaffected by case.
    val b = brand.lowercase()
    // Branches are checked top to bottom and the first hit returns. A brand string containing both
    // "kodak" and "agfa" therefore gets `KodakAmber`.
    return when {
        b.contains("kodak") -> KodakAmber
        b.contains("fuji") -> FujiEmerald
        b.contains("ilford") -> IlfordSilver
        b.contains("cinestill") -> CinestillNeon
        // The brand can be matched by either its Chinese or its Latin spelling, and both map to
        // the same colour.
        b.contains("乐凯") || b.contains("lucky") -> Color(0xFFE53935)
        b.contains("上海") || b.contains("shanghai") -> Color(0xFF9E9E9E)
        b.contains("fomapan") || b.contains("福马") -> Color(0xFF78909C)
        b.contains("rollei") -> Color(0xFF90A4AE)
        b.contains("agfa") -> Color(0xFFFFC107)
        b.contains("kentmere") -> Color(0xFF9E9E9E)
        b.contains("konica") -> Color(0xFFFF6F00)
        b.contains("lomography") -> Color(0xFFE91E63)
        b.contains("polaroid") -> Color(0xFFFFEB3B)
        // Both the umlaut and plain-ASCII spellings are accepted. Any brand matching no key,
        // including an empty string, gets the final fallback colour.
        b.contains("voigtländer") || b.contains("voigtlander") -> Color(0xFF8D6E63)
        else -> Color(0xFF8B78FF)
    }
}

// ---------------------------------------------------------------------------
// 135 (35mm) cassette
// ---------------------------------------------------------------------------
@Composable
private fun Cassette135Graphic(
    brand: String,
    filmName: String,
    iso: Int,
    brandColor: Color,
    modifier: Modifier
) {
    // The caller's modifier comes first and the fixed 58×84 dp size is chained after it.
    // `graphicsLayer()` with no arguments adds a layer using default parameters.
    Box(
        modifier = modifier
            .width(58.dp).height(84.dp).graphicsLayer(),
        contentAlignment = Alignment.Center
    ) {
        // Cassette body — brushed metal tin
        Box(
            modifier = Modifier
                .width(46.dp).height(72.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF1A1A1A), brandColor.copy(alpha = 0.55f), Color(0xFF1A1A1A))
                    )
                )
                .border(1.dp, brandColor.copy(alpha = 0.7f), RoundedCornerShape(6.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Label area (coloured panel)
            Column(
                modifier = Modifier.fillMaxWidth().padding(3.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Top index ridge
                Box(
                    modifier = Modifier.fillMaxWidth(0.8f)
                        .height(3.dp)
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color.White.copy(alpha = 0.4f))
                )
                // Gives a 2 dp gap between the index ridge and the brand block.
                Spacer(Modifier.height(2.dp))
                // Brand colour block wraps the brand name
                Box(
                    modifier = Modifier.fillMaxWidth().height(12.dp)
                        .background(brandColor)
                        .padding(horizontal = 2.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The brand is uppercased and cut to 6 characters so it fits the 46 dp body at
                    // 7 sp. Text colour flips to black when the brand colour's luma is above 0.5.
                    Text(
                        text = brand.uppercase().take(6),
                        color = if (brandColor.lightness() > 0.5f) Color.Black else Color.White,
                        fontSize = 7.sp,
                        fontWeight = FontWeight.Black,
                        letterSpacing = 0.5.sp
                    )
                }
                // ISO white tag
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(2.dp))
                        .background(Color.White)
                        .padding(horizontal = 3.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The ISO is printed as a plain integer with no truncation, so a wider number
                    // widens the white tag.
                    Text(
                        text = "$iso",
                        color = Color.Black,
                        fontSize = 8.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                // Film name
                Text(
                    text = filmName.take(8),
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 6.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
                // Adds 2 dp below the film name, after the name has been cut to 8 characters.
                Spacer(Modifier.height(2.dp))
            }
        }
        // Right-side opening / leader end
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .width(12.dp).height(28.dp)
                .clip(RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp))
                .background(Color(0xFF2B2620))
                .border(0.5.dp, Color(0xFF4A4237), RoundedCornerShape(topEnd = 4.dp, bottomEnd = 4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Film leader slit
            Box(
                modifier = Modifier.align(Alignment.Center)
                    .size(4.dp, 6.dp)
                    .background(Color(0xFF141210), RoundedCornerShape(1.dp))
            )
        }
    }
}

// ---------------------------------------------------------------------------
// 120 roll
// ---------------------------------------------------------------------------
@Composable
private fun Roll120Graphic(
    brand: String,
    filmName: String,
    iso: Int,
    brandColor: Color,
    modifier: Modifier
) {
    // This uses the same fixed frame as every other drawer, so a badge keeps one footprint
    // whatever its format.
    Box(
        modifier = modifier.width(58.dp).height(84.dp).graphicsLayer(),
        contentAlignment = Alignment.Center
    ) {
        // Round canister side view
        Box(
            modifier = Modifier
                .width(54.dp).height(34.dp)
                .clip(RoundedCornerShape(17.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(brandColor.copy(alpha = 0.85f), brandColor, brandColor.copy(alpha = 0.7f))
                    )
                )
                .border(1.dp, Color.Black.copy(alpha = 0.3f), RoundedCornerShape(17.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // End spools
            Box(
                modifier = Modifier.align(Alignment.CenterStart).size(10.dp)
                    .clip(CircleShape).background(Color(0xFF2A2A2A)).border(1.dp, Color.Black.copy(alpha = 0.4f), CircleShape)
            )
            // This mirrors the left spool at the opposite end. A 17 dp corner radius on a 34
            // dp-tall body makes the ends fully round.
            Box(
                modifier = Modifier.align(Alignment.CenterEnd).size(10.dp)
                    .clip(CircleShape).background(Color(0xFF2A2A2A)).border(1.dp, Color.Black.copy(alpha = 0.4f), CircleShape)
            )
            // The 12 dp horizontal padding keeps the text clear of the 10 dp spools at each end.
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The roll body allows 7 characters of brand, one more than the 135 cassette.
                Text(
                    text = brand.uppercase().take(7),
                    color = if (brandColor.lightness() > 0.5f) Color.Black else Color.White,
                    fontSize = 6.sp, fontWeight = FontWeight.Black
                )
                // The ISO uses the same luma-based black-or-white rule as the brand text, because
                // both sit directly on the brand gradient.
                Text(
                    text = "$iso",
                    color = if (brandColor.lightness() > 0.5f) Color.Black else Color.White,
                    fontSize = 8.sp, fontWeight = FontWeight.Bold
                )
            }
        }
        // The film name is aligned to the bottom of the outer frame, outside the roll body. It is
        // therefore drawn in translucent white over whatever lies behind the badge.
        Text(
            text = filmName.take(9),
            modifier = Modifier.align(Alignment.BottomCenter),
            color = Color.White.copy(alpha = 0.85f),
            fontSize = 6.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

// ---------------------------------------------------------------------------
// Instant film pack (integral)
// ---------------------------------------------------------------------------
@Composable
private fun InstantFilmGraphic(
    brand: String,
    filmName: String,
    iso: Int,
    brandColor: Color,
    modifier: Modifier
) {
    // Unlike the cassettes, the body here is a near-white paper card, so its text colours do not
    // depend on the brand colour.
    Box(
        modifier = modifier.width(58.dp).height(84.dp).graphicsLayer(),
        contentAlignment = Alignment.Center
    ) {
        // Paper border
        Box(
            modifier = Modifier
                .width(50.dp).height(76.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(Color(0xFFF5F5F0))
                .border(0.5.dp, Color(0xFFB0A898), RoundedCornerShape(3.dp))
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Content is stacked from the top inside the card's 4 dp padding, with the art panel
            // first.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Emulsion art panel
                Box(
                    modifier = Modifier
                        .fillMaxWidth().height(40.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(
                            Brush.verticalGradient(
                                listOf(brandColor.copy(alpha = 0.9f), Color(0xFF2A2A2A))
                            )
                        )
                )
                // Separates the 40 dp art panel from the text beneath it.
                Spacer(Modifier.height(4.dp))
                // Fixed dark grey is readable on the off-white card, so no lightness check is
                // needed here.
                Text(
                    text = brand.uppercase().take(7),
                    color = Color(0xFF333333),
                    fontSize = 6.sp, fontWeight = FontWeight.Black
                )
                // The ISO is drawn at 8 sp, larger than the brand line, which makes it the most
                // prominent text on the card.
                Text(
                    text = "$iso",
                    color = Color(0xFF333333),
                    fontSize = 8.sp, fontWeight = FontWeight.Bold
                )
                // The film name is cut to 8 characters and drawn in lighter grey at 5 sp, the
                // smallest text on the card.
                Text(
                    text = filmName.take(8),
                    color = Color(0xFF666666),
                    fontSize = 5.sp
                )
            }
        }
    }
}

// ---------------------------------------------------------------------------
// 110 cassette
// ---------------------------------------------------------------------------
@Composable
private fun Cassette110Graphic(
    brand: String,
    filmName: String,
    iso: Int,
    brandColor: Color,
    modifier: Modifier
) {
    // The fixed 58×84 dp frame is applied after the caller's modifier, as in the other drawers.
    Box(
        modifier = modifier.width(58.dp).height(84.dp).graphicsLayer(),
        contentAlignment = Alignment.Center
    ) {
        // The 110 body is a shorter 42×56 dp cassette, centred in the frame, with the brand colour
        // only in the middle of the gradient.
        Box(
            modifier = Modifier
                .width(42.dp).height(56.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF1A1A1A), brandColor.copy(alpha = 0.5f), Color(0xFF1A1A1A))
                    )
                )
                .border(1.dp, brandColor.copy(alpha = 0.7f), RoundedCornerShape(5.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Content is centred vertically rather than spread, and this drawer shows only the
            // brand and the ISO.
            Column(
                modifier = Modifier.fillMaxWidth().padding(3.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Brand text is always white because it sits on the gradient, whose edges are
                // dark. It is cut to 5 characters for the narrower body.
                Text(
                    text = brand.uppercase().take(5),
                    color = Color.White,
                    fontSize = 6.sp, fontWeight = FontWeight.Black
                )
                // Leaves 2 dp between the brand text and the ISO chip.
                Spacer(Modifier.height(2.dp))
                // The ISO chip is filled with the solid brand colour, which is why its text needs
                // the contrast check below.
                Box(
                    modifier = Modifier.clip(RoundedCornerShape(2.dp)).background(brandColor)
                        .padding(horizontal = 3.dp, vertical = 1.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The same rule applies: black text when the brand colour's luma is above 0.5,
                    // otherwise white.
                    Text(
                        text = "$iso",
                        color = if (brandColor.lightness() > 0.5f) Color.Black else Color.White,
                        fontSize = 7.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

// ---------------------------------------------------------------------------
// APS cassette
// ---------------------------------------------------------------------------
@Composable
private fun CassetteApsGraphic(
    brand: String,
    filmName: String,
    iso: Int,
    brandColor: Color,
    modifier: Modifier
) {
    // The APS drawer uses the same 58×84 dp outer frame so it lines up with the other formats.
    Box(
        modifier = modifier.width(58.dp).height(84.dp).graphicsLayer(),
        contentAlignment = Alignment.Center
    ) {
        // At only 30 dp wide, the APS body needs the tightest text limits of the five drawers.
        Box(
            modifier = Modifier
                .width(30.dp).height(72.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF1A1A1A), brandColor.copy(alpha = 0.55f), Color(0xFF1A1A1A))
                    )
                )
                .border(1.dp, brandColor.copy(alpha = 0.7f), RoundedCornerShape(4.dp)),
            contentAlignment = Alignment.TopStart
        ) {
            // Padding is reduced to 2 dp to save width in the narrow body.
            Column(
                modifier = Modifier.fillMaxWidth().padding(2.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The index ridge is drawn thinner here (2 dp) than on the 135 cassette (3 dp), to
                // match the smaller body.
                Box(
                    modifier = Modifier.fillMaxWidth(0.9f).height(2.dp)
                        .clip(RoundedCornerShape(1.dp))
                        .background(Color.White.copy(alpha = 0.4f))
                )
                // Only 4 characters of brand fit at 6 sp in the 30 dp body.
                Text(
                    text = brand.uppercase().take(4),
                    color = Color.White,
                    fontSize = 6.sp, fontWeight = FontWeight.Black
                )
                // The ISO is tinted with the brand colour itself and drawn on the dark gradient,
                // so no lightness check is made here.
                Text(
                    text = "$iso",
                    color = brandColor,
                    fontSize = 8.sp, fontWeight = FontWeight.Bold
                )
                // The film name is cut to 6 characters for the narrow body.
                Text(
                    text = filmName.take(6),
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 5.sp
                )
            }
        }
    }
}

/**
 * This is a weighted sum of the colour's red, green and blue channels in the range 0 to 1, using
 * the Rec. 601 luma weights, and alpha is ignored. The weights sum to 1, so white gives 1 and
 * black gives 0. For example, 0xFFFFC107 gives 1.0×0.299 + 0.757×0.587 + 0.027×0.114 ≈ 0.746. That
 * is above 0.5, so callers choose black text.
 */
private fun Color.lightness(): Float {
    val r = red * 0.299f
    val g = green * 0.587f
    val b = blue * 0.114f
    return r + g + b
}
