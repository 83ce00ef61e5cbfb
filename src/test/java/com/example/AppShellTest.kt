/*
 * Runs the app under Robolectric with the Compose helpers inherited from FilmerAppTest. The tests
 * check the start screen, the Rolls tab's counts and status filter, deleting a roll by long press,
 * the About dialog, and tab navigation at two widths. They drive the UI by text, tags and content
 * descriptions, call the view model on the UI thread when that makes setup quicker, and wait for
 * expected texts before asserting.
 */
package com.example

import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.unit.dp
import com.example.data.model.RollStatus
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Jobs 1 to 5: start, the Rolls tab, deleting a roll, About, navigation. */
class AppShellTest : FilmerAppTest() {

    @Test
    fun startShowsTheSplashThenTheSeededRollsTab() {
        // The splash text is checked before startApp, so it must be showing as soon as the test
        // begins.
        assertTrue("sakmo" in texts())
        startApp()
        assertEquals(246, db { getAllCameras().first() }.size)
        assertEquals(93, db { getAllLenses().first() }.size)
        // A fresh start must hold exactly one sample roll with these fields, and the roll card
        // must show its camera and lens joined by a dot.
        val sample = rolls().single()
        assertEquals(listOf("城市日光与街头记事", "Kodak", "Portra 400", 400, "SHOOTING", "Leica M6"),
            listOf(sample.title, sample.filmBrand, sample.filmName, sample.iso, sample.status, sample.cameraName))
        assertTrue("Leica M6 · Summicron 35mm f/2 ASPH" in texts())
    }

    @Test
    fun rollsTabCountsAndFiltersByStatus() {
        startApp()
        createRoll("拍摄中的卷")
        val finished = createRoll("拍完的卷")
        val developing = createRoll("冲洗中的卷", ratingIso = 800)
        // Both status changes and the return home run in one UI-thread block. The seeded roll and
        // the first new roll stay shooting, which gives 2, 1, 1 and 0 across four rolls and no
        // frames.
        compose.runOnUiThread {
            viewModel.updateRollStatus(developing, RollStatus.DEVELOPING)
            viewModel.updateRollStatus(finished, RollStatus.FINISHED)
            viewModel.navigateBackToHome()
        }
        waitFor { texts().containsAll(listOf("4 ROLLS · 0 FRAMES", "全部 4", "拍摄中 2", "待冲洗 1", "冲洗中 1", "已冲洗 0")) }

        // Filtering to the developing status must hide the seeded and finished rolls and leave
        // only the roll rated at EI 800.
        compose.onNodeWithText("冲洗中 1").performClick()
        waitFor { "城市日光与街头记事" !in texts() }
        assertFalse("拍完的卷" in texts())
        assertTrue(texts().containsAll(listOf("冲洗中的卷", "EI", "800")))

        // No roll has this last status, so selecting its chip must show the empty-list message.
        compose.onNodeWithText("已冲洗 0").performClick()
        waitForText("暂无匹配的胶卷")
    }

    @Test
    fun longPressDeletesTheRollWithItsFramesAndFiles() {
        startApp()
        val sample = rolls().single()
        val frame = addFrame(sample, 1)

        // The first long press is cancelled to prove the roll stays. The second is confirmed,
        // after which the roll, its frames and the frame's image file must all be gone.
        compose.onNodeWithText("城市日光与街头记事").performTouchInput { longClick() }
        compose.onNodeWithText("取消").performClick()
        assertNotNull(roll("城市日光与街头记事"))

        compose.onNodeWithText("城市日光与街头记事").performTouchInput { longClick() }
        compose.onNodeWithText("删除").performClick()
        waitForText("暂无匹配的胶卷")
        assertNull(roll("城市日光与街头记事"))
        assertTrue(db { getFramesByRollOnce(sample.id) }.isEmpty())
        assertFalse(java.io.File(frame.imageUri).exists())
    }

    @Test
    fun aboutOpensAndCloses() {
        startApp()
        compose.onNodeWithContentDescription("关于").performClick()
        waitForText("SAKMO Filmstrip · 樱茉序")
        compose.onNodeWithText("知道了").performClick()
        waitFor { "SAKMO Filmstrip · 樱茉序" !in texts() }
    }

    @Test
    fun bottomBarSwitchesTabsAtPhoneWidth() = switchesTabs(rail = false)

    @Test
    @Config(qualifiers = "w800dp-h600dp")
    fun sideRailSwitchesTabsWhenWide() = switchesTabs(rail = true)

    private fun switchesTabs(rail: Boolean) {
        startApp()
        // The rail keeps its items at the left edge; the bottom bar spreads them across the width.
        assertEquals(rail, compose.onNodeWithTag("nav_stats").getUnclippedBoundsInRoot().right < 120.dp)
        compose.onNodeWithTag("nav_stats").performClick()
        waitForText("暗房胶片看板")
        compose.onNodeWithTag("nav_rolls").performClick()
        waitForText("城市日光与街头记事")
        compose.onNodeWithTag("nav_new_roll").performClick()
        waitForText("胶卷预设")
        // After the new-roll item shows the preset form, currentNavTab must still read 0.
        assertEquals(0, viewModel.currentNavTab.value)
    }
}
