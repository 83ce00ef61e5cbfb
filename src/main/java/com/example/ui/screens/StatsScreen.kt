/*
 * Builds a scrollable statistics dashboard from the view model's roll and frame lists: it sums
 * film and development costs, counts brands and splits rolls into black-and-white and colour, then
 * lays the results out as cards. Each time either list changes, recomposition recomputes every
 * total before the layout reads them, and nothing is cached between passes. Tapping the top card
 * asks the view model to navigate to lab ordering. `MetricCard` is a small reusable tile used for
 * the two headline counts.
 */
package com.example.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Analytics
import androidx.compose.material.icons.filled.LocalAtm
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.ui.theme.FujiEmerald
import com.example.ui.theme.FilmDarkBackground
import com.example.ui.theme.FilmDarkBorder
import com.example.ui.theme.FilmDarkSurfaceCard
import com.example.ui.theme.FilmDarkSurfaceVariant
import com.example.ui.theme.SakuraPink
import com.example.ui.theme.TextHighEmphasis
import com.example.ui.theme.TextMediumEmphasis
import com.example.ui.viewmodel.FilmerViewModel
import java.util.Locale

/**
 * Reads only state exposed by `viewModel` and calls back into it only for navigation, so the
 * screen holds no state of its own apart from the scroll position.
 */
@Composable
fun StatsScreen(
    viewModel: FilmerViewModel,
    modifier: Modifier = Modifier
) {
    // Lifecycle-aware collection stops while the screen is below the started state, and each new
    // emission recomposes this function with fresh lists.
    val allRolls by viewModel.allRolls.collectAsStateWithLifecycle()
    val allFrames by viewModel.allFrames.collectAsStateWithLifecycle()

    // 核心计算指标
    val totalFilmCost = allRolls.sumOf { it.filmCost }
    // The combined cost is the sum of both per-roll costs over every roll, whether or not any
    // frames were recorded for that roll.
    val totalDevCost = allRolls.sumOf { it.devCost }
    val totalCost = totalFilmCost + totalDevCost
    val totalFramesCount = allFrames.size
    // The zero-frame guard avoids dividing by zero. For example, film 40 plus development 20 over
    // 24 frames gives 2.5, which is shown as "¥2.50".
    val costPerFrame = if (totalFramesCount > 0) totalCost / totalFramesCount else 0.0

    // 品牌统计
    val brandCounts = allRolls.groupingBy { it.filmBrand.uppercase() }.eachCount()

    // 黑白与彩色
    val filmBwCount = allRolls.count { it.filmType.contains("Black", ignoreCase = true) || it.filmType.contains("B&W", ignoreCase = true) }
    // A roll counts as black-and-white when its type contains "Black" or "B&W" in any case. Every
    // other roll, including one with an empty type, counts as colour, so with 10 rolls and 3
    // matches this gives 7.
    val filmColorCount = allRolls.size - filmBwCount

    // Scrolling is applied before padding, so the 16dp inset scrolls with the content instead of
    // staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // Title header
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
            Icon(Icons.Default.Analytics, contentDescription = null, tint = SakuraPink, modifier = Modifier.size(24.dp))
            Spacer(Modifier.width(8.dp))
            Column {
                Text("暗房胶片看板", color = TextHighEmphasis, fontSize = 20.sp, fontWeight = FontWeight.Black)
                Text("拍摄轨迹 · 胶片成本 · 本地数据", color = TextMediumEmphasis, fontSize = 12.sp)
            }
        }

        Spacer(Modifier.height(16.dp))



        // 点击进入冲扫下单
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .clickable { viewModel.navigateToLabOrder() },
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(containerColor = FilmDarkSurfaceCard)
        ) {
            // The enclosing card is clipped before `clickable`, so its ripple follows the 14dp
            // rounded corners. Its only action is `navigateToLabOrder()` on the view model.
            Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Receipt, contentDescription = null, tint = SakuraPink, modifier = Modifier.size(20.dp))
                Spacer(Modifier.width(8.dp))
                Text("冲扫下单 · 生成冲扫单据", color = TextHighEmphasis, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            }
        }

        Spacer(Modifier.height(16.dp))

        // Metric cards
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // `weight(1f)` is only available in this `RowScope`, so it is passed through
            // `MetricCard`'s modifier parameter. Both cards take equal shares of the width left
            // after the 10dp gap.
            MetricCard(
                title = "已记录胶卷",
                value = "${allRolls.size}",
                unit = "卷",
                accentColor = SakuraPink,
                modifier = Modifier.weight(1f)
            )
            MetricCard(
                title = "本地存储底片",
                value = "$totalFramesCount",
                unit = "张",
                accentColor = FujiEmerald,
                modifier = Modifier.weight(1f)
            )

        }

        Spacer(Modifier.height(12.dp))

        // 花费统计计费板
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, FilmDarkBorder, RoundedCornerShape(10.dp)),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = FilmDarkSurfaceCard)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.LocalAtm, contentDescription = null, tint = SakuraPink, modifier = Modifier.size(20.dp))
                    Spacer(Modifier.width(8.dp))
                    Text("胶片摄影花费与单张成本", color = TextHighEmphasis, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(12.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text("总胶卷花费", color = TextMediumEmphasis, fontSize = 11.sp)
                        // `Locale.US` fixes the decimal point regardless of device locale, and the
                        // value is rounded to one decimal place.
                        Text("¥${String.format(Locale.US, "%.1f", totalFilmCost)}", color = TextHighEmphasis, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text("总冲扫花费", color = TextMediumEmphasis, fontSize = 11.sp)
                        Text("¥${String.format(Locale.US, "%.1f", totalDevCost)}", color = TextHighEmphasis, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                    Spacer(Modifier.width(16.dp))
                    Column {
                        Text("每张成片均摊", color = TextMediumEmphasis, fontSize = 11.sp)
                        // Any cost per frame that is not positive, including the no-frames case,
                        // shows the literal "¥0.00" instead of a formatted value.
                        val avgStr = if (costPerFrame > 0.0) "¥${String.format(Locale.US, "%.2f", costPerFrame)}" else "¥0.00"
                        Text(avgStr, color = SakuraPink, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // 品牌分布
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, FilmDarkBorder, RoundedCornerShape(10.dp)),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = FilmDarkSurfaceCard)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text("胶卷品牌偏好分布", color = TextHighEmphasis, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                // This check also protects the `rate` division below from a zero roll count. Brand
                // keys were uppercased when grouped, so "Kodak" and "kodak" share one row.
                if (allRolls.isEmpty()) {
                    Text("暂无胶卷数据", color = Color.Gray, fontSize = 12.sp)
                } else {
                    // Each row's share is its count over all rolls. The percentage is truncated by
                    // `toInt()`, so three brands with one roll each show 33% apiece and the shares
                    // can sum to less than 100.
                    brandCounts.forEach { (brand, countVal) ->
                        val rate = countVal.toFloat() / allRolls.size
                        Column(modifier = Modifier.padding(vertical = 4.dp)) {
                            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                                Text(brand, color = TextHighEmphasis, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                                Text("$countVal 卷(${(100f * rate).toInt()}%)", color = TextMediumEmphasis, fontSize = 12.sp)
                            }
                            Spacer(Modifier.height(4.dp))
                            // The `when` branches match uppercase literals because the keys are
                            // uppercased. Any brand other than the three listed uses the fixed
                            // blue.
                            LinearProgressIndicator(
                                progress = { rate },
                                modifier = Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(3.dp)),
                                color = when (brand) {
                                    "KODAK" -> SakuraPink
                                    "FUJI", "FUJIFILM" -> FujiEmerald
                                    else -> Color(0xFF81C3F7)
                                },
                                trackColor = FilmDarkSurfaceVariant
                            )
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))


        Card(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, FilmDarkBorder, RoundedCornerShape(10.dp)),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = FilmDarkSurfaceCard)
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text("黑白与彩色", color = TextHighEmphasis, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                // Exactly two rows are always shown here, so zero counts still appear. The two
                // counts add up to the total number of rolls.
                listOf("黑白" to filmBwCount, "彩色" to filmColorCount).forEach { (label, countVal) ->
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(label, color = TextHighEmphasis, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                        Text("$countVal 卷", color = TextMediumEmphasis, fontSize = 12.sp)
                    }
                }
            }
        }

        // Adds 80dp of scrollable space after the last card.
        Spacer(Modifier.height(80.dp))
    }
}

/**
 * Draws a title above a large accent-coloured value with a smaller unit beside it. Sizing and
 * placement come entirely from the caller's `modifier`.
 */
@Composable
fun MetricCard(
    title: String,
    value: String,
    unit: String,
    accentColor: Color,
    modifier: Modifier = Modifier
) {
    // Clipping comes before the background so the fill gets the 10dp rounded corners. The border
    // is drawn with the same shape, and the 14dp padding is applied last so it insets only the
    // text.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(10.dp))
            .background(FilmDarkSurfaceCard)
            .border(1.dp, FilmDarkBorder, RoundedCornerShape(10.dp))
            .padding(14.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column {
            Text(title, color = TextMediumEmphasis, fontSize = 11.sp)
            Spacer(Modifier.height(6.dp))
            // Bottom alignment plus a 3dp bottom pad on the unit lets the small unit text sit near
            // the baseline of the 24sp value rather than at its vertical centre.
            Row(verticalAlignment = Alignment.Bottom) {
                Text(value, color = accentColor, fontSize = 24.sp, fontWeight = FontWeight.Black)
                Spacer(Modifier.width(4.dp))
                Text(unit, color = TextMediumEmphasis, fontSize = 12.sp, modifier = Modifier.padding(bottom = 3.dp))
            }
        }
    }
}
