/*
 * Drives the new-roll dialog from the home screen and reads the stored roll back through the DAO.
 * fillFromPreset picks the HP5 preset, overrides the title, EI, cost and frame fields, and
 * submits. The tests cover a full preset fill, a blank title with a spelled-out frame count, and a
 * cancel that stores nothing.
 */
package com.example

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 8: the 打开新卷 dialog. */
class CreateRollTest : FilmerAppTest() {

    /**
     * The preset list scrolls, so it is scrolled to the HP5 entry before the click. EI is cleared
     * first because the preset fills it, and the typed 800 then replaces that value.
     */
    private fun fillFromPreset(title: String, frames: String = "") {
        startApp()
        compose.onNodeWithTag("nav_new_roll").performClick()
        compose.onNodeWithTag("film_presets").performScrollToNode(hasText("Ilford HP5 Plus 400"))
        compose.onNodeWithText("Ilford HP5 Plus 400").performClick()
        field("胶卷命名").performTextInput(title)
        field("EI").performTextClearance()
        field("EI").performTextInput("800")
        field("胶卷花费").performTextInput("45")
        field("张数").performTextInput(frames)
        compose.onNodeWithText("创建").performClick()
    }

    @Test
    fun presetFillsTheRollWhichOpens() {
        fillFromPreset("周末街拍")
        waitFor { roll("周末街拍") != null }
        val roll = roll("周末街拍")!!
        // Each stored field is paired with the value it should hold: ISO stays at the preset's
        // 400, ratingIso takes the typed 800, and the typed 45 is stored as 45.0.
        assertEquals(listOf("Ilford", "HP5 Plus 400", 400, 800, "Black & White", "ID-11 / D-76", "SHOOTING", 45.0),
            listOf(roll.filmBrand, roll.filmName, roll.iso, roll.ratingIso, roll.filmType, roll.devProcess, roll.status, roll.filmCost))
        waitFor { viewModel.currentScreen.value == "roll_detail" && "周末街拍" in texts() }

        compose.onNodeWithContentDescription("Back").performClick()
        // The home count covers the seeded sample plus the new roll, so 全部 2 shows the list has
        // refreshed. On the new card, the EI label must be followed by 800.
        waitFor { "全部 2" in texts() }
        assertEquals(listOf("EI", "800"), texts().dropWhile { it != "EI" }.take(2))
    }

    @Test
    fun blankTitleBecomesBrandAndFilm() {
        // The title is left blank and the frame count is typed as 三十六 rather than digits. The roll
        // must then be stored under brand and film name joined by a space, with 36 frames.
        fillFromPreset("", frames = "三十六")
        waitFor { roll("Ilford HP5 Plus 400") != null }
        assertEquals(36, roll("Ilford HP5 Plus 400")!!.totalFrames)
    }

    @Test
    fun cancelStoresNothing() {
        startApp()
        compose.onNodeWithTag("nav_new_roll").performClick()
        field("胶卷命名").performTextInput("不要了")
        compose.onNodeWithText("取消").performClick()
        waitFor { "胶卷预设" !in texts() }
        // Only the seeded sample remains, so the cancelled dialog inserted nothing.
        assertEquals(1, rolls().size)
    }
}
