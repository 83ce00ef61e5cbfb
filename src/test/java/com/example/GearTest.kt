/*
 * Tests the gear tab, where catalogue cameras and lenses can be owned with one tap, owned items
 * removed with a swipe, and custom items entered through a form. openGear waits for the tab's
 * heading. ownFromCatalogue scrolls to a catalogue item's add button, taps it and waits until the
 * DAO lists the item as owned. Assertions compare the owned and catalogue lists from the DAO with
 * what the screen shows.
 */
package com.example

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 18: the 器材 tab. */
class GearTest : FilmerAppTest() {

    private fun openGear() {
        startApp()
        compose.onNodeWithTag("nav_gear").performClick()
        waitForText("器材库")
    }

    private fun ownFromCatalogue(name: String) {
        scrollTo(hasContentDescription("添加 $name"))
        compose.onNodeWithContentDescription("添加 $name").performClick()
        // Cameras and lenses are different types, so the combined list is matched on each item's
        // string form. That string must contain name=<name> followed by a comma, which keeps a
        // longer name with the same start from matching.
        waitFor { db { getOwnedCameras().first() + getOwnedLenses().first() }.any { it.toString().contains("name=$name,") } }
    }

    @Test
    fun catalogueCameraBecomesOwned() {
        openGear()
        ownFromCatalogue("Leica M6")
        scrollTo(hasText("我的相机"))
        waitForText("Leica M6")
        assertEquals(listOf("Leica M6"), db { getOwnedCameras().first() }.map { it.name })
        // Owning a catalogue camera takes it out of the catalogue, so it must no longer be listed
        // there.
        assertTrue(db { getCatalogCameras().first() }.none { it.name == "Leica M6" })
    }

    @Test
    fun swipeAndDeleteReturnsTheCameraToTheCatalogue() {
        openGear()
        ownFromCatalogue("Leica M6")
        scrollTo(hasText("我的相机"))
        // The owned row carries the 删除 area behind it; the catalogue row has none.
        waitForText("删除")
        // The drag runs from the row's right edge to 200 px past its left edge, so the row slides
        // far enough to expose 删除.
        compose.onNodeWithText("Leica M6").performTouchInput { swipeLeft(startX = right, endX = left - 200f) }
        compose.onNodeWithText("删除").performClick()
        waitFor { db { getOwnedCameras().first() }.isEmpty() }
        // Deleting an owned catalogue camera puts it back in the catalogue.
        assertTrue(db { getCatalogCameras().first() }.any { it.name == "Leica M6" })
    }

    @Test
    fun ownCameraIsStoredAsOwned() {
        openGear()
        field("相机名称").performTextInput("Zeiss Ikon")
        field("品牌").performTextInput("Zeiss")
        field("画幅").performTextInput("135")
        scrollTo(hasText("添加相机"))
        compose.onNodeWithText("添加相机").performClick()
        waitFor { db { getOwnedCameras().first() }.isNotEmpty() }
        val camera = db { getOwnedCameras().first() }.single()
        assertEquals(listOf("Zeiss Ikon", "Zeiss", "135"), listOf(camera.name, camera.brand, camera.format))
        // The owned row shows the brand and format joined by a middle dot.
        waitForText("Zeiss · 135")
    }

    @Test
    fun lensesAreOwnedFromTheCatalogueAndAdded() {
        openGear()
        compose.onNodeWithText("镜头").performClick()
        waitForText("我的镜头")
        field("镜头名称").performTextInput("Nokton 40mm f/1.2")
        field("焦段").performTextInput("40mm")
        field("最大光圈").performTextInput("f/1.2")
        field("卡口").performTextInput("Leica M")
        scrollTo(hasText("添加镜头"))
        compose.onNodeWithText("添加镜头").performClick()
        ownFromCatalogue("Summicron-M 35mm f/2")
        val owned = db { getOwnedLenses().first() }.map { listOf(it.name, it.focalLength, it.maxAperture, it.mount) }
        // Each owned lens is reduced to its four fields so the typed lens can be matched exactly,
        // while the catalogue lens is matched by name only. On failure, the message prints the
        // owned list.
        assertTrue(owned.toString(), listOf("Nokton 40mm f/1.2", "40mm", "f/1.2", "Leica M") in owned && owned.any { it[0] == "Summicron-M 35mm f/2" })
        scrollTo(hasText("我的镜头"))
        waitFor { texts().containsAll(listOf("Nokton 40mm f/1.2", "Summicron-M 35mm f/2")) }
    }
}
