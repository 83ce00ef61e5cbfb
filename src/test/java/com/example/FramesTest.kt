/*
 * Exercises one frame of the sample roll. openFrameOne opens the sample's detail, inserts frame 1
 * with the given image bytes, scrolls to its strip thumbnail, taps it and waits for the frame
 * view. Tests then edit, favourite, delete and export that frame, checking both the screen and the
 * row read back by frame(id). The export tests use Robolectric's content-resolver shadow to
 * capture the gallery insert and the written bytes, and its toast shadow to read the result
 * message.
 */
package com.example

import android.provider.MediaStore
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.example.data.model.FilmFrame
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import kotlinx.coroutines.flow.first
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.shadows.ShadowToast

/** Jobs 13 to 16: a frame of the roll detail. */
class FramesTest : FilmerAppTest() {

    /**
     * The default single byte is not a decodable image; only the export test passes a real JPEG.
     */
    private fun openFrameOne(image: ByteArray = byteArrayOf(1)): FilmFrame {
        openSample()
        val frame = addFrame(rolls().single(), 1, image)
        scrollTo(hasContentDescription("Frame #01"))
        compose.onNodeWithContentDescription("Frame #01").performClick()
        waitForText("底片 #01")
        return frame
    }

    /**
     * getFrameById is a Flow; first() gives the current row, which is null once the frame is
     * deleted.
     */
    private fun frame(id: Long) = db { getFrameById(id).first() }

    @Test
    fun tappingTheStripOpensTheFrame() {
        openFrameOne()
        // The thumbnail is described with a padded number (#01), while this node uses the bare
        // number. Its presence shows that frame 1's full view is open.
        compose.onNodeWithContentDescription("Frame #1").assertExists()
    }

    @Test
    fun editStoresTheParametersAndTheStripShowsThem() {
        val stored = openFrameOne()
        compose.onNodeWithContentDescription("编辑参数").performClick()
        compose.onNodeWithText("f/8.0").performClick()
        compose.onNodeWithText("1/500s").performClick()
        field("拍摄地点").performTextInput("京都")
        compose.onNodeWithText("保存参数修改").performScrollTo().performClick()
        // Location is saved together with the other edits, so its arrival means the save has
        // finished before aperture and shutter are compared.
        waitFor { frame(stored.id)?.location == "京都" }
        assertEquals(listOf("f/8.0", "1/500s"), frame(stored.id)!!.let { listOf(it.aperture, it.shutterSpeed) })
        // The strip's summary line must show the new aperture and shutter next to the focal
        // length, separated by two spaces.
        waitForText("f/8.0  1/500s  35mm")
    }

    @Test
    fun heartTogglesTheFavourite() {
        val stored = openFrameOne()
        // Closes the frame view so the heart on the strip can be tapped. Each tap toggles the
        // favourite, checked first through the ViewModel's frame list and then in the stored row.
        compose.onNodeWithContentDescription("Close").performClick()
        compose.onNodeWithContentDescription("收藏").performClick()
        waitFor { viewModel.selectedRollFrames.value.single().isFavorite }
        assertTrue(frame(stored.id)!!.isFavorite)
        compose.onNodeWithContentDescription("收藏").performClick()
        waitFor { !viewModel.selectedRollFrames.value.single().isFavorite }
        assertFalse(frame(stored.id)!!.isFavorite)
    }

    @Test
    fun deleteRemovesTheFrameAndItsFile() {
        val stored = openFrameOne()
        compose.onNodeWithContentDescription("Delete").performClick()
        waitFor { "底片 #01" !in texts() }
        assertEquals(null, frame(stored.id))
        // Deleting the frame must also remove the image file that addFrame wrote.
        assertFalse(File(stored.imageUri).exists())
    }

    @Test
    fun exportSavesTheWatermarkedFrameToTheGallery() {
        // A real 600×400 JPEG is needed because the export decodes the image.
        val jpeg = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // Taken before the export so the millisecond stamp at the end of the display name can be
        // checked to be no earlier.
        val before = System.currentTimeMillis()
        openFrameOne(jpeg.toByteArray())
        val resolver = shadowOf(context.contentResolver)
        val written = ByteArrayOutputStream()
        // Registers a stream for the image URI with id 1, so the bytes written there are captured
        // in written.
        resolver.registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), written)

        compose.onNodeWithText("保存底片美图 (Watermark)").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("底片美图已保存到相册", ShadowToast.getTextOfLatestToast())
        val values = resolver.insertStatements.single().contentValues
        val name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)
        // The name must start with the film name and frame number and end in a number, as in
        // FILMER_Portra 400_#1_<millis>.jpg. The part after the last underscore, minus .jpg, must
        // be no less than before. The assertion message is the name itself.
        assertTrue(name, name.startsWith("FILMER_Portra 400_#1_") && name.removeSuffix(".jpg").substringAfterLast('_').toLong() >= before)
        assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("Pictures/Filmer", values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val exported = ImageIO.read(written.toByteArray().inputStream())
        // The watermarked export is larger than the source: 600×400 becomes 660×484, that is 60 px
        // wider and 84 px taller.
        assertEquals(listOf(660, 484), listOf(exported.width, exported.height))
    }

    @Test
    fun exportOfAMissingFileSaysItFailed() {
        // Robolectric's legacy decoder makes up a bitmap for any path unless told to fail as Android does.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val stored = openFrameOne()
        // Removing the file after the row is stored leaves the frame pointing at nothing, so the
        // export must fail.
        File(stored.imageUri).delete()
        compose.onNodeWithText("保存底片美图 (Watermark)").performClick()
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("保存失败：无法生成底片美图", ShadowToast.getTextOfLatestToast())
        // No gallery row may be inserted when the image can't be produced.
        assertTrue(shadowOf(context.contentResolver).insertStatements.isEmpty())
    }
}
