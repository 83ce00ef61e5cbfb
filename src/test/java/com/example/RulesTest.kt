/*
 * Checks rules directly, without the UI: RollStatus parsing and filteredRolls, Exif extraction for
 * whole apertures, long exposures, bad dates and missing files, and getDatabase when first called
 * from several threads at once.
 */
package com.example

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.example.data.local.FilmerDatabase
import com.example.data.model.FilmRoll
import com.example.data.model.RollStatus
import com.example.data.util.ExtractedExif
import com.example.data.util.LocalImageManager
import com.example.ui.viewmodel.filteredRolls
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The rules under the jobs that the screens reach only in part. */
@RunWith(AndroidJUnit4::class)
class RulesTest {

    @Test
    fun statusNamesMatchIgnoringCaseAndUnknownOnesAreShooting() {
        assertEquals(RollStatus.DEVELOPING, RollStatus.fromString("developing"))
        // A value that names no status, such as this Chinese label, falls back to SHOOTING.
        assertEquals(RollStatus.SHOOTING, RollStatus.fromString("冲洗中"))
        val rolls = listOf(FilmRoll(title = "a", filmBrand = "b", filmName = "c", status = "ARCHIVED"))
        runBlocking {
            // The filter name matches the status regardless of case, so "archived" keeps the
            // ARCHIVED roll. "all" on the same list must return nothing.
            assertEquals(rolls, filteredRolls(rolls, "archived"))
            assertEquals(emptyList<FilmRoll>(), filteredRolls(rolls, "all"))
        }
    }

    @Test
    fun exifKeepsWholeAperturesShortAndLongExposuresInSeconds() {
        val file = File.createTempFile("long", ".jpg").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", this) }
        ExifInterface(file.absolutePath).apply {
            setAttribute(ExifInterface.TAG_F_NUMBER, "2")
            setAttribute(ExifInterface.TAG_EXPOSURE_TIME, "2")
            setAttribute(ExifInterface.TAG_DATETIME_ORIGINAL, "not a date")
            saveAttributes()
        }
        val exif = LocalImageManager.extractExif(file.absolutePath)
        // An F-number of exactly 2 is written f/2 with no decimal. A 2-second exposure stays in
        // seconds as 2.0s rather than becoming a fraction. An unparseable date yields null.
        assertEquals(listOf("f/2", "2.0s", null), listOf(exif.aperture, exif.shutterSpeed, exif.dateTime))
        // A missing file yields an ExtractedExif holding only its defaults rather than throwing.
        assertEquals(ExtractedExif(), LocalImageManager.extractExif(File(file.parent, "missing.jpg").absolutePath))
    }

    @Test
    fun firstCallsOnSeveralThreadsShareOneDatabase() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The latch holds all four tasks until every one has been submitted, so their first
        // getDatabase calls run together.
        val start = CountDownLatch(1)
        val pool = Executors.newFixedThreadPool(4)
        val calls = (1..4).map { pool.submit<FilmerDatabase> { start.await(); FilmerDatabase.getDatabase(context) } }
        start.countDown()
        // Collecting into a set drops duplicates, so one element means every thread received the
        // same instance.
        val databases = calls.map { it.get() }.toSet()
        pool.shutdown()
        databases.forEach { it.close() }
        // This class does not extend FilmerAppTest, so it clears the cached instance itself.
        FilmerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        assertEquals(1, databases.size)
    }
}
