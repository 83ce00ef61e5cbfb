/*
 * Checks the stats tab's totals and breakdowns, and the lab-order screen reached from it. Rolls
 * and frames are seeded with createRoll and addFrame before the rendered texts are read. The
 * lab-order test also reads the text copied to the clipboard and the latest toast.
 */
package com.example

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Jobs 6 and 7: the Stats tab and the lab order. */
class StatsLabOrderTest : FilmerAppTest() {

    @Test
    fun statsShowTotalsCostsBrandsAndBlackAndWhite() {
        startApp()
        val gold = createRoll("金色夏天", name = "Gold 200", filmCost = 36.0, devCost = 24.0)
        val hp5 = createRoll("黑白街头", brand = "Ilford", name = "HP5 Plus 400", filmType = "Black & White")
        (1..20).forEach { addFrame(gold, it) }
        (1..10).forEach { addFrame(hp5, it) }
        compose.onNodeWithTag("nav_stats").performClick()
        // With the sample, Gold and HP5 there are 3 rolls and 20 + 10 = 30 frames. Costs total
        // ¥36.0 for film and ¥24.0 for the lab, and (36 + 24) / 30 gives ¥2.00 per frame. Kodak
        // holds 2 of 3 rolls, shown as 66%, and Ilford 1, shown as 33%. Two rolls count as colour
        // and one as black and white.
        waitFor { texts().containsAll(listOf("3", "卷", "30", "张", "¥36.0", "¥24.0", "¥2.00",
            "KODAK", "2 卷(66%)", "ILFORD", "1 卷(33%)", "黑白", "1 卷", "彩色", "2 卷")) }
    }

    @Test
    fun withNoRollsStatsAndLabOrderSayNothingIsThere() {
        startApp()
        // deleteRoll changes state the screens read, so it runs on the UI thread. Removing the
        // only roll leaves both stats and the lab order empty.
        compose.runOnUiThread { viewModel.deleteRoll(rolls().single()) }
        waitForText("暂无匹配的胶卷")
        compose.onNodeWithTag("nav_stats").performClick()
        waitForText("暂无胶卷数据")
        // With nothing stored, the per-frame cost still shows as ¥0.00.
        assertTrue("¥0.00" in texts())
        compose.onNodeWithText("冲扫下单 · 生成冲扫单据").performClick()
        waitForText("暂无胶卷，请先创建胶卷")
    }

    @Test
    fun labOrderFillsTheTicketAndCopiesIt() {
        startApp()
        // A rating of 1600 on ISO 400 is two stops above box speed, and 200 is one stop below. The
        // ticket must therefore show a push for the first roll and a pull for the second.
        createRoll("迫冲夜景", iso = 400, ratingIso = 1600)
        createRoll("减感人像", iso = 400, ratingIso = 200)
        compose.onNodeWithTag("nav_stats").performClick()
        waitForText("冲扫下单 · 生成冲扫单据")
        compose.onNodeWithText("冲扫下单 · 生成冲扫单据").performClick()
        waitFor { texts().containsAll(listOf("冲扫单据", "减感人像")) }

        // The roll chips come before the ticket, which repeats the chosen title.
        compose.onAllNodesWithText("减感人像").onFirst().performClick()
        waitForText("迫拉冲洗")
        val copy = compose.onNodeWithText("复制冲扫凭证文稿 (淘宝/微信发服务商)")
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        copy.performScrollTo().performClick()
        // Copying while the 200-rated roll is chosen puts pull instructions in the clip.
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("迫冲说明: 请拉冲显影"))
        compose.onNodeWithText("选择待冲洗胶卷").performScrollTo()
        compose.onAllNodesWithText("迫冲夜景").onFirst().performClick()
        waitForText("+2 档迫冲")
        compose.onNodeWithText("Fuji SP-3000").performClick()
        // Flips the only toggle on the screen, after which 扫描后暂存 must show.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        waitForText("扫描后暂存")
        // The chosen scanner name appears twice, once in its chip and once in the ticket.
        assertEquals(2, texts().count { it == "Fuji SP-3000" })

        copy.performScrollTo().performClick()
        val order = clipboard.primaryClip!!.getItemAt(0).text.toString()
        // The final clip must carry the stock, the chosen scanner, the negatives line and the push
        // instructions for the roll chosen last.
        assertTrue(order, order.contains("Kodak Portra 400") && order.contains("扫描仪: Fuji SP-3000") && order.contains("底片处理: 不回寄")
            && order.contains("迫冲说明: 请迫冲显影"))
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("冲扫单据已复制到剪贴板"))

        compose.onNodeWithContentDescription("Back").performScrollTo().performClick()
        waitForText("暗房胶片看板")
        // Leaving the lab order returns to the home screen.
        assertEquals("home", viewModel.currentScreen.value)
    }
}
