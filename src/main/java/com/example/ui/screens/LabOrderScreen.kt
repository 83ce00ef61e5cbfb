/*
 * Builds a screen where the user picks one of the view model's film rolls, chooses a scanner,
 * enters contact details and instructions, and decides whether negatives are returned. The form
 * values live in remembered Compose state, so every recomposition rebuilds the order card from the
 * selected roll plus that state. When no roll is selected, the card and the copy button are not
 * shown. The button writes a shorter plain-text version of the same order to the system clipboard
 * and shows a toast. `LabOrderRow` draws each label/value line of the card.
 */
package com.example.ui.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ContentCopy
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.data.model.FilmRoll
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
import kotlin.math.log2
import kotlin.math.round

/**
 * Shows the lab order form and its preview card. Nothing is written back to the view model; the
 * only output is the clipboard text. `onBackClick` defaults to a no-op, so the back arrow does
 * nothing unless a caller supplies a handler.
 */
@Composable
fun LabOrderScreen(
    viewModel: FilmerViewModel,
    onBackClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Collected with lifecycle awareness, so the list updates only while the screen is at least
    // started, and each new emission recomposes the roll chips.
    val allRolls by viewModel.allRolls.collectAsStateWithLifecycle()

    // Select target roll
    var selectedRoll by remember { mutableStateOf<FilmRoll?>(allRolls.firstOrNull()) }
    
    // Custom lab memo parameters
    var customerName by remember { mutableStateOf("胶片摄影师") }
    // Each form field starts with a prefilled value and is kept with `remember`. It survives
    // recomposition but is reset when the screen leaves composition or the activity is recreated.
    var customerPhone by remember { mutableStateOf("13800000000") }
    // The initial value carries extra text after the model name. It still highlights the first
    // chip because selection is tested with `startsWith`, and tapping a chip replaces it with the
    // bare name.
    var scannerChoice by remember { mutableStateOf("Noritsu HS-1800 (平滑高反差)") }
    var returnNegatives by remember { mutableStateOf(true) }
    var specialInstructions by remember { mutableStateOf("请按 EI 标定冲洗，底片剪条装袋") }

    // `selectedRoll` is seeded from `allRolls.firstOrNull()` only on first composition. If the
    // list arrives empty and fills later, this stays null until a chip is tapped. Copying the
    // delegated var into a local val lets the null check below smart-cast it.
    val currentRoll = selectedRoll

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FilmDarkBackground)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = "Back", tint = TextHighEmphasis)
            }
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                Text(
                    text = "冲扫单据",
                    color = TextHighEmphasis,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Black
                )
                Text(
                    text = "生成专业暗房冲扫凭证，快速对接冲扫店。",
                    color = TextMediumEmphasis,
                    fontSize = 12.sp
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 2. Select Target Film Roll
        Text(text = "选择待冲洗胶卷", color = TextMediumEmphasis, fontSize = 12.sp)
        Spacer(modifier = Modifier.height(6.dp))
        
        // With no rolls there is nothing to select, so the message appears and, since
        // `currentRoll` is null, the card and the copy button are skipped.
        if (allRolls.isEmpty()) {
            Text("暂无胶卷，请先创建胶卷", color = TextMediumEmphasis)
        } else {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Selection is matched by `id` rather than object equality, so a roll re-emitted
                // with changed fields still shows as selected.
                items(allRolls) { roll ->
                    val isSelected = selectedRoll?.id == roll.id
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(6.dp))
                            .background(if (isSelected) SakuraPink else FilmDarkSurfaceCard)
                            .clickable { selectedRoll = roll }
                            .padding(horizontal = 10.dp, vertical = 6.dp)
                    ) {
                        Text(
                            text = roll.title,
                            color = if (isSelected) Color.Black else TextHighEmphasis,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 3. Scanner selection
        Text(text = "选择冲扫底片扫描仪", color = TextMediumEmphasis, fontSize = 12.sp)
        Spacer(modifier = Modifier.height(6.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            val scanners = listOf("Noritsu HS-1800", "Fuji SP-3000", "哈苏 Flextight")
            // A chip counts as selected when `scannerChoice` starts with its name. This covers
            // both the longer initial string and the bare names set by taps.
            scanners.forEach { scanner ->
                val isSelected = scannerChoice.startsWith(scanner)
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(6.dp))
                        .background(if (isSelected) SakuraPink else FilmDarkSurfaceCard)
                        .clickable { scannerChoice = scanner }
                        .padding(horizontal = 10.dp, vertical = 6.dp)
                ) {
                    Text(
                        text = scanner,
                        color = if (isSelected) Color.Black else TextHighEmphasis,
                        fontSize = 11.sp
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // 4. Customer contact fields
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Both fields use `weight(1f)`, so they split the row's width equally no matter how
            // long their text is.
            OutlinedTextField(
                value = customerName,
                onValueChange = { customerName = it },
                label = { Text("洗片者姓名 / 摄影师") },
                modifier = Modifier.weight(1f),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = SakuraPink
                )
            )
            OutlinedTextField(
                value = customerPhone,
                onValueChange = { customerPhone = it },
                label = { Text("联系方式 / 微信") },
                modifier = Modifier.weight(1f),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedBorderColor = SakuraPink
                )
            )
        }

        Spacer(modifier = Modifier.height(10.dp))

        // Free text that is copied verbatim into both the card and the clipboard message; an empty
        // value just gives an empty row.
        OutlinedTextField(
            value = specialInstructions,
            onValueChange = { specialInstructions = it },
            label = { Text("特殊备注 / 处理要求") },
            modifier = Modifier.fillMaxWidth(),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = SakuraPink
            )
        )

        Spacer(modifier = Modifier.height(8.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This one flag drives both the negatives row on the card and the negatives line in
            // the copied text.
            Checkbox(
                checked = returnNegatives,
                onCheckedChange = { returnNegatives = it },
                colors = CheckboxDefaults.colors(checkedColor = SakuraPink)
            )
            Text(
                text = "底片需要剪条装袋并回寄 (Return Negatives)",
                color = TextHighEmphasis,
                fontSize = 13.sp
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // 5. Order Card Visualizer
        if (currentRoll != null) {
            // The formatter is rebuilt on every recomposition and uses the device locale. The date
            // is the moment of composition and is not stored anywhere.
            val sdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            val currentDateStr = sdf.format(Date())

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(1.dp, Color(0xFF403C4D), RoundedCornerShape(10.dp)),
                shape = RoundedCornerShape(10.dp),
                colors = CardDefaults.cardColors(containerColor = FilmDarkSurfaceCard)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    // Ticket Header
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "FILM LAB WORK ORDER",
                            color = SakuraPink,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Black,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 1.sp
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        // `padStart` pads the id to at least six characters, e.g. id 42 becomes
                        // "NO: 000042". Ids of six or more digits are shown unchanged.
                        Text(
                            text = "NO: ${currentRoll.id.toString().padStart(6, '0')}",
                            color = TextMediumEmphasis,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace
                        )
                    }

                    HorizontalDivider(
                        modifier = Modifier.padding(vertical = 10.dp),
                        color = FilmDarkBorder
                    )

                    // Table details
                    LabOrderRow(label = "胶卷主题", value = currentRoll.title)
                    // Brand and name are joined with a single space. If one of them is empty, the
                    // value keeps a leading or trailing space.
                    LabOrderRow(label = "胶卷型号", value = "${currentRoll.filmBrand} ${currentRoll.filmName}")
                    LabOrderRow(label = "画幅格式", value = currentRoll.format)
                    LabOrderRow(label = "感光度", value = "标称 ISO ${currentRoll.iso}  /  实测曝光 EI ${currentRoll.ratingIso}")

                    // Highlight push/pull processing
                    if (currentRoll.ratingIso != currentRoll.iso) {
                        // Only reached when the EI and the box ISO differ. A higher EI shows a
                        // push count of round(log2(EI/ISO)) stops: ISO 400 at EI 1600 gives ratio
                        // 4, log2 = 2, so "+2". EI 800 gives "+1", and EI 500 gives log2 1.25 ≈
                        // 0.32, which rounds to "+0". A lower EI shows a fixed pull label with no
                        // stop count.
                        val pullText = if (currentRoll.ratingIso > currentRoll.iso) {
                            // Each stop doubles the rating
                            "+${round(log2(currentRoll.ratingIso.toDouble() / currentRoll.iso)).toInt()} 档迫冲"
                        } else {
                            "迫拉冲洗"
                        }
                        // `highlight = true` makes this the only row drawn in the accent colour
                        // and in bold.
                        LabOrderRow(label = "迫冲提示", value = pullText, highlight = true)
                    }

                    LabOrderRow(label = "冲洗工艺", value = currentRoll.devProcess)
                    LabOrderRow(label = "指定扫描仪", value = scannerChoice)
                    // `ifBlank` swaps in the placeholder for an empty or whitespace-only lab name.
                    LabOrderRow(label = "冲扫店家", value = currentRoll.labName.ifBlank { "待定冲扫店" })
                    LabOrderRow(label = "底片处理", value = if (returnNegatives) "剪条封套并快递回寄" else "扫描后暂存")
                    // Name and phone are combined into one row, with the phone in parentheses, and
                    // are not checked; empty fields give "()" leftovers.
                    LabOrderRow(label = "客户信息", value = "$customerName ($customerPhone)")
                    LabOrderRow(label = "特殊要求", value = specialInstructions)
                    LabOrderRow(label = "下单日期", value = currentDateStr)
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Action: Copy composed string for WeChat/Taobao directly!
            Button(
                onClick = {
                    val orderStr = buildString {
                        // The copied text covers film, format, ratings, push/pull, process,
                        // scanner, negatives, customer and remarks. Unlike the card, it leaves out
                        // the roll title, lab name, order number and date.
                        appendLine("【胶片暗房冲扫单】 - Filmer")
                        appendLine("• 胶卷型号: ${currentRoll.filmBrand} ${currentRoll.filmName}")
                        appendLine("• 规格画幅: ${currentRoll.format}")
                        appendLine("• 感光度: 标称 ISO ${currentRoll.iso} (设定 EI ${currentRoll.ratingIso})")
                        // Added whenever the two ratings differ: a higher rating asks for a push, a
                        // lower one for a pull. Unlike the card, this text carries no stop count.
                        if (currentRoll.ratingIso != currentRoll.iso) {
                            appendLine("• 迫冲说明: ${if (currentRoll.ratingIso > currentRoll.iso) "请迫冲显影" else "请拉冲显影"}")
                        }
                        appendLine("• 冲洗工艺: ${currentRoll.devProcess}")
                        appendLine("• 扫描仪: $scannerChoice")
                        // Uses shorter wording than the card's negatives row for the same flag.
                        appendLine("• 底片处理: ${if (returnNegatives) "剪条回寄" else "不回寄"}")
                        appendLine("• 客户: $customerName $customerPhone")
                        // Every line goes through `appendLine`, so the clipboard text ends with a
                        // line break. The lambda reads the state as it is at tap time, so the copy
                        // always matches the card currently shown.
                        appendLine("• 备注要求: $specialInstructions")
                    }
                    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("冲扫单据", orderStr)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(context, "冲扫单据已复制到剪贴板，可直接发给淘宝/微信冲扫客服。", Toast.LENGTH_LONG).show()
                },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SakuraPink,
                    contentColor = Color(0xFF1E1700)
                )
            ) {
                // The icon and the label sit side by side inside the button's row content, with a
                // 6dp gap.
                Icon(Icons.Rounded.ContentCopy, contentDescription = "Copy", modifier = Modifier.size(18.dp))
                Spacer(modifier = Modifier.width(6.dp))
                Text("复制冲扫凭证文稿 (淘宝/微信发服务商)", fontWeight = FontWeight.Bold)
            }
        }

        // Adds empty space below the last item, so the bottom of the form can scroll clear of the
        // screen edge.
        Spacer(modifier = Modifier.height(80.dp))
    }
}

/**
 * Draws one card line as a fixed-width label followed by its value. The 80dp label column keeps
 * all values lined up in one column. `highlight` only changes the value's colour and weight.
 */
@Composable
internal fun LabOrderRow(
    label: String,
    value: String,
    highlight: Boolean = false
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 3.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label has a fixed width, so a longer label wraps inside its 80dp instead of pushing
        // the value to the right.
        Text(
            text = label,
            modifier = Modifier.width(80.dp),
            color = Color(0xFF8C8A98),
            fontSize = 12.sp
        )
        // The value takes the remaining width and wraps when long; by default it is medium weight
        // in the normal text colour.
        Text(
            text = value,
            color = if (highlight) SakuraPink else TextHighEmphasis,
            fontSize = 12.sp,
            fontWeight = if (highlight) FontWeight.Bold else FontWeight.Medium
        )
    }
}
