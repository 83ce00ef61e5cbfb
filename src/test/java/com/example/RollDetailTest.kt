/*
 * Exercises the sample roll's detail screen: opening and leaving it, moving it through the status
 * chips, editing lab and cost, adding photos through the system picker, and deleting the roll.
 * pick answers the picker by taking the intent the screen started and handing back a result. That
 * result carries clip data built from the given files, or is a cancel when no files are given.
 * Each test then compares the stored roll and frames with what the screens show.
 */
package com.example

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.exifinterface.media.ExifInterface
import java.awt.image.BufferedImage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Jobs 9 to 12 and deleting from the detail. */
class RollDetailTest : FilmerAppTest() {

    @Test
    fun cardOpensTheDetailAndBackReturns() {
        openSample()
        assertTrue(texts().containsAll(listOf("城市日光与街头记事", "Kodak Portra 400")))
        compose.onNodeWithContentDescription("Back").performClick()
        // Back on the home tab, an all-rolls count of 1 shows the list has returned.
        waitFor { "全部 1" in texts() }
    }

    @Test
    fun statusChipsMoveTheRollAndStampTheFinishDateOnce() {
        openSample()
        // The status word also appears as plain text, so only the clickable chip is matched.
        scrollTo(hasText("待冲洗") and hasClickAction())
        compose.onNode(hasText("待冲洗") and hasClickAction()).performClick()
        waitFor { viewModel.selectedRoll.value?.status == "FINISHED" }
        // Finishing the roll must stamp a finish date. Moving on to DEVELOPING must leave that
        // date unchanged.
        val finished = roll("城市日光与街头记事")!!.finishDate
        assertNotNull(finished)

        compose.onNode(hasText("冲洗中") and hasClickAction()).performClick()
        waitFor { roll("城市日光与街头记事")!!.status == "DEVELOPING" }
        assertEquals(finished, roll("城市日光与街头记事")!!.finishDate)

        scrollTo(hasContentDescription("Back"))
        compose.onNodeWithContentDescription("Back").performClick()
        // The home tab shows the status both in a filter count (冲洗中 1) and on the card.
        waitFor { "冲洗中 1" in texts() && "冲洗中" in texts() }
    }

    @Test
    fun editStoresLabAndCost() {
        openSample()
        compose.onNodeWithContentDescription("编辑胶卷").performClick()
        field("冲扫店").performTextClearance()
        field("冲扫店").performTextInput("白日梦暗房工坊")
        field("冲扫花费").performTextClearance()
        field("冲扫花费").performTextInput("30")
        compose.onNodeWithText("保存").performClick()
        waitFor { roll("城市日光与街头记事")!!.devCost == 30.0 }
        assertEquals("白日梦暗房工坊", roll("城市日光与街头记事")!!.labName)
        // The detail shows both costs together: the sample's film cost as ¥0.0 beside the new lab
        // cost of ¥30.0.
        waitFor { "胶卷 ¥0.0 · 冲扫 ¥30.0" in texts() }

        compose.onNodeWithContentDescription("Back").performClick()
        waitForText("全部 1")
        compose.onNodeWithTag("nav_stats").performClick()
        // The stats tab totals lab costs across rolls, so ¥30.0 appears there too.
        waitForText("¥30.0")
    }

    /**
     * Writes a small real JPEG into the cache directory so the app can copy and decode it.
     */
    private fun jpeg(name: String): File =
        File(context.cacheDir, name).apply { ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", this) }

    /** Answers the system picker the way Android does, with the picked images as clip data. */
    private fun pick(vararg images: File) {
        scrollTo(hasText("添加照片"))
        compose.onNodeWithText("添加照片").performClick()
        val activity = shadowOf(compose.activity)
        // Takes the intent the button started, which must be ACTION_GET_CONTENT.
        val started = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, started.intent.action)
        // With no files, data is null and the result is RESULT_CANCELED. Otherwise the first file
        // seeds the clip data and the rest are added as further items, so three files give three
        // items.
        val data = images.takeIf { it.isNotEmpty() }?.let {
            Intent().apply {
                clipData = ClipData("images", arrayOf("image/jpeg"), ClipData.Item(Uri.fromFile(it[0])))
                    .apply { it.drop(1).forEach { file -> addItem(ClipData.Item(Uri.fromFile(file))) } }
            }
        }
        // receiveResult delivers the result to the activity's callback, which changes UI state, so
        // it runs on the UI thread.
        compose.runOnUiThread {
            activity.receiveResult(started.intent, if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        }
    }

    @Test
    fun addPhotosCopiesThemReadsExifAndSetsTheCoverOnce() {
        openSample()
        val sample = rolls().single()
        // Frame 1 already exists, so picked photos must be numbered from 2.
        addFrame(sample, 1)

        val withExif = jpeg("exif.jpg")
        ExifInterface(withExif.absolutePath).apply {
            setAttribute(ExifInterface.TAG_F_NUMBER, "2.8")
            setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "0.004")
            setAttribute(ExifInterface.TAG_FOCAL_LENGTH, "50/1")
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "2026:03:01 10:00:00")
            saveAttributes()
        }
        val before = System.currentTimeMillis()
        // A picked file that can't be read is skipped without using up a frame number.
        pick(withExif, File(context.cacheDir, "gone.jpg"), jpeg("plain.jpg"))
        // The cover is set after the frames are stored.
        waitFor { roll("城市日光与街头记事")!!.coverUri != null }

        // Destructuring takes the first three frames; the first is the frame made above.
        val (_, second, third) = db { getFramesByRollOnce(sample.id) }
        val rollDir = File(context.filesDir, "rolls/${sample.id}")
        assertEquals(listOf(2, 3), listOf(second.frameNumber, third.frameNumber))
        assertTrue(File(second.imageUri).parentFile == rollDir && File(third.imageUri).parentFile == rollDir)
        val date = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault()).parse("2026:03:01 10:00:00")!!.time
        // The Exif values are converted: F-number 2.8 becomes f/2.8, exposure 0.004 s becomes
        // 1/250s, and 50/1 becomes 50mm. The original date is parsed to millis in the default
        // locale and time zone.
        assertEquals(listOf("f/2.8", "1/250s", "50mm", date), listOf(second.aperture, second.shutterSpeed, second.focalLength, second.dateTime))
        // Without Exif, the third frame must carry f/2.8, 1/125s and 35mm, with a date taken at
        // import time and no earlier than before.
        assertEquals(listOf("f/2.8", "1/125s", "35mm"), listOf(third.aperture, third.shutterSpeed, third.focalLength))
        assertTrue(third.dateTime >= before)
        // The cover is the first newly stored frame, not the frame made beforehand.
        assertEquals(second.imageUri, roll("城市日光与街头记事")!!.coverUri)

        // A cancelled pick adds nothing. The next pick adds a fourth frame, but the cover, already
        // set, stays on the second frame.
        pick()
        pick(jpeg("later.jpg"))
        waitFor { db { getFramesByRollOnce(sample.id) }.size == 4 }
        assertEquals(second.imageUri, roll("城市日光与街头记事")!!.coverUri)
    }

    @Test
    fun deleteFromTheDetailRemovesTheRollAndGoesHome() {
        openSample()
        val frame = addFrame(rolls().single(), 1)
        compose.onNodeWithContentDescription("删除胶卷").performClick()
        // Confirms in the dialog. Removing the only roll leaves the home list's empty text.
        compose.onNodeWithText("删除").performClick()
        waitForText("暂无匹配的胶卷")
        assertNull(roll("城市日光与街头记事"))
        // The frame's image file, under the roll's folder, is removed along with the roll.
        assertFalse(File(frame.imageUri).exists())
    }
}
