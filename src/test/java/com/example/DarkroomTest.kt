/*
 * Checks the darkroom tab, which lists frames from every roll. framesInTwoRolls adds an HP5 roll,
 * gives it and the sample one frame each with the HP5 frame later in time, then opens the tab. The
 * tests check the order, tapping through to a frame's roll, and the empty text.
 */
package com.example

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 17: the 暗房 tab. */
class DarkroomTest : FilmerAppTest() {

    private fun framesInTwoRolls() {
        startApp()
        val hp5 = createRoll("黑白街头", brand = "Ilford", name = "HP5 Plus 400", filmType = "Black & White")
        addFrame(rolls().first { it.filmName == "Portra 400" }, 1, dateTime = 1_000L)
        addFrame(hp5, 1, dateTime = 2_000L)
        compose.onNodeWithTag("nav_darkroom").performClick()
        waitForText("ILFORD HP5 PLUS 400")
    }

    @Test
    fun everyFrameShowsWithItsOwnStockNewestFirst() {
        framesInTwoRolls()
        // The first all-caps text ending in " 400" is the top card's stock. HP5, dated 2000
        // against Portra's 1000, must therefore come first.
        assertEquals("ILFORD HP5 PLUS 400", texts().first { it.endsWith(" 400") && it.uppercase() == it })
        scrollTo(hasText("KODAK PORTRA 400"))
    }

    @Test
    fun tappingAFrameOpensItsRoll() {
        framesInTwoRolls()
        compose.onNodeWithText("ILFORD HP5 PLUS 400").performClick()
        waitFor { "ISO 400 · EI 400" in texts() && "黑白街头" in texts() }
        assertEquals("黑白街头", viewModel.selectedRoll.value!!.title)
    }

    @Test
    fun withNoFramesTheEmptyTextShows() {
        startApp()
        compose.onNodeWithTag("nav_darkroom").performClick()
        waitForText("暗房里还没有底片，在胶卷详情里添加照片。")
    }
}
