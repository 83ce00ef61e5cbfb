/*
 * Copies a picked image into a per-roll folder in app-internal storage, reads its Exif into
 * display strings, draws a captioned frame around a stored photo, and writes a bitmap into the
 * shared Pictures collection through MediaStore. The three suspend functions switch to the IO
 * dispatcher, while extractExif runs on the caller's thread. The absolute path returned by
 * saveImageLocally is the kind of input that extractExif and generateWatermarkedBitmap take, and
 * the bitmap returned by generateWatermarkedBitmap is what exportBitmapToGallery accepts. No state
 * is kept between calls.
 */
package com.example.data.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.exifinterface.media.ExifInterface

import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LocalImageManager {

    /**
     * Copies the image from content URI to application's internal storage directory for persistence.
     * Returns the absolute path of the saved local image file.
     */
    suspend fun saveImageLocally(
        context: Context,
        rollId: Long,
        sourceUri: Uri
    ): String = withContext(Dispatchers.IO) {
        // Frames are grouped by roll id under filesDir, and mkdirs also creates the intermediate
        // "rolls" directory when it is missing.
        val imagesDir = File(context.filesDir, "rolls/$rollId")
        if (!imagesDir.exists()) {
            imagesDir.mkdirs()
        }

        // The millisecond timestamp plus the first six characters of a random UUID keep two saves
        // in the same millisecond from sharing a name.
        val fileName = "frame_${System.currentTimeMillis()}_${UUID.randomUUID().toString().take(6)}.jpg"
        val destFile = File(imagesDir, fileName)

        // When the resolver gives no stream, no destination file is opened and the call throws;
        // otherwise use closes both streams even if the copy fails.
        context.contentResolver.openInputStream(sourceUri)?.use { inputStream ->
            FileOutputStream(destFile).use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        } ?: throw IllegalStateException("Could not open input stream from source URI")

        return@withContext destFile.absolutePath
    }

    /**
     * Reads standard Exif attributes from the image file.
     * If the file doesn't contain Exif info (like screenshot or generated files), defaults are returned.
     */
    fun extractExif(imagePath: String): ExtractedExif {
        // An unreadable or missing file makes the constructor or a getter throw, and that path
        // returns ExtractedExif built from its default arguments.
        return try {
            val exif = ExifInterface(imagePath)

            // Aperture
            val fNumber = exif.getAttributeDouble(ExifInterface.TAG_F_NUMBER, 0.0)
            val aperture = if (fNumber > 0.0) {
                // Whole values drop the decimal: 8.0 gives "f/8" and 2.8 gives "f/2.8".
                val fStr = if (fNumber % 1.0 == 0.0) {
                    fNumber.toInt().toString()
                } else {
                    String.format(Locale.US, "%.1f", fNumber)
                }
                "f/$fStr"
            } else null

            // Shutter Speed
            val expTime = exif.getAttributeDouble(ExifInterface.TAG_EXPOSURE_TIME, 0.0)
            val shutterSpeed = if (expTime > 0.0) {
                // Exposures under one second are shown as a truncated reciprocal, so 0.125 gives
                // "1/8s"; one second or more keeps one decimal, so 2.0 gives "2.0s".
                if (expTime < 1.0) {
                    val inverse = 1.0 / expTime
                    "1/${inverse.toInt()}s"
                } else {
                    val formatted = String.format(Locale.US, "%.1f", expTime)
                    "${formatted}s"
                }
            } else null

            // Focal Length
            val fLen = exif.getAttributeDouble(ExifInterface.TAG_FOCAL_LENGTH, 0.0)
            // The fraction is truncated, so 50.7 becomes "50mm".
            val focalLength = if (fLen > 0.0) {
                "${fLen.toInt()}mm"
            } else null

            // ISO
            val iso = exif.getAttributeInt(ExifInterface.TAG_PHOTOGRAPHIC_SENSITIVITY, 0)
            // A zero means the tag was absent, because 0 is the default passed to getAttributeInt.
            val isoStr = if (iso > 0) {
                "ISO $iso"
            } else null

            // Camera Model
            val camModel = exif.getAttribute(ExifInterface.TAG_MODEL)?.trim()

            // Timestamp
            val dateStr = exif.getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL)
                ?: exif.getAttribute(ExifInterface.TAG_DATETIME)
            // The original capture time is preferred over the general DATETIME tag, and the text
            // is parsed in the device's default time zone; any text that does not match the
            // pattern yields null.
            val dateTime = if (dateStr != null) {
                try {
                    val format = SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.getDefault())
                    format.parse(dateStr)?.time
                } catch (e: Exception) {
                    null
                }
            } else null

            ExtractedExif(
                aperture = aperture,
                shutterSpeed = shutterSpeed,
                focalLength = focalLength,
                iso = isoStr,
                dateTime = dateTime,
                camera = camModel
            )
        } catch (e: Exception) {
            ExtractedExif()
        }
    }

    /**
     * Renders a dark-themed watermarked bitmap.
     * Contains a dark frame around the photo, metadata label strings, brand names, etc.
     */
    suspend fun generateWatermarkedBitmap(
        imagePath: String,
        frame: FilmFrame,
        roll: FilmRoll
    ): Bitmap? = withContext(Dispatchers.IO) {
        try {
            val sourceBitmap = BitmapFactory.decodeFile(imagePath) ?: return@withContext null

            val originalWidth = sourceBitmap.width
            val originalHeight = sourceBitmap.height

            // Frame borders relative to photo size
            val sidePadding = (originalWidth * 0.05f).toInt()
            // The bottom band, at 16% of the height, is taller than the top one so it can hold two
            // text lines; a 4000x3000 photo gets 200 on each side, 150 on top and 480 below, for a
            // 4400x3630 result.
            val topPadding = (originalHeight * 0.05f).toInt()
            val bottomPadding = (originalHeight * 0.16f).toInt()

            val finalWidth = originalWidth + sidePadding * 2
            val finalHeight = originalHeight + topPadding + bottomPadding

            val resultBitmap = Bitmap.createBitmap(finalWidth, finalHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(resultBitmap)

            // Background dark charcoal matching theme
            val bgPaint = Paint().apply {
                color = Color.parseColor("#151419")
                style = Paint.Style.FILL
            }
            // The background is filled first so the photo, border and text are drawn over it.
            canvas.drawRect(0f, 0f, finalWidth.toFloat(), finalHeight.toFloat(), bgPaint)

            // Draw the frame photo inside
            canvas.drawBitmap(sourceBitmap, sidePadding.toFloat(), topPadding.toFloat(), null)

            // Draw a sleek border around photo
            val borderPaint = Paint().apply {
                color = Color.parseColor("#332F3F")
                style = Paint.Style.STROKE
                // The stroke is 0.3% of the photo width with a 2 px floor, so a 4000 px wide photo
                // gets 12 px, centred on the photo's edge.
                strokeWidth = (originalWidth * 0.003f).coerceAtLeast(2f)
            }
            canvas.drawRect(
                sidePadding.toFloat(),
                topPadding.toFloat(),
                (sidePadding + originalWidth).toFloat(),
                (topPadding + originalHeight).toFloat(),
                borderPaint
            )

            // Typography paints
            val labelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#E0DFE6")
                // Text size follows the final height with a floor of 24: a 3630 px result gives
                // about 87 px.
                textSize = (finalHeight * 0.024f).coerceAtLeast(24f)
                isFakeBoldText = true
            }

            val subLabelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.parseColor("#EAA838") // Accent Amber
                textSize = (finalHeight * 0.020f).coerceAtLeast(20f)
                isFakeBoldText = false
            }

            // Format statements
            val dateSdf = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            val dateStr = dateSdf.format(Date(frame.dateTime))

            val cameraModel = if (roll.cameraName.isNotBlank()) {
                roll.cameraName.uppercase(Locale.ROOT)
            } else {
                "FILM CAMERA"
            }
            // An empty lens name leaves no separator, so the line ends with the camera name.
            val lensName = if (roll.lensName.isNotBlank()) " | ${roll.lensName}" else ""

            val filmLabel = "${roll.filmBrand} ${roll.filmName} (ISO ${roll.iso})"

            // Blank values are dropped, and the location is prefixed with a bullet, so only the
            // fields that are present are joined with two spaces.
            val paramsString = listOfNotNull(
                frame.aperture.takeIf { it.isNotBlank() },
                frame.shutterSpeed.takeIf { it.isNotBlank() },
                frame.focalLength.takeIf { it.isNotBlank() },
                frame.location.takeIf { it.isNotBlank() }?.let { "• $it" }
            ).joinToString("  ")

            // Baselines sit at 42% and 76% down the bottom band: for the 4000x3000 case that is
            // 3351.6 and 3514.8.
            val line1Y = topPadding + originalHeight + bottomPadding * 0.42f
            val line2Y = topPadding + originalHeight + bottomPadding * 0.76f

            // Line 1: Frame number, camera and lens
            val topLine = "EXP #${String.format(Locale.US, "%02d", frame.frameNumber)}  $cameraModel$lensName"
            canvas.drawText(topLine, sidePadding.toFloat(), line1Y, labelPaint)

            // Line 2: Film type and lightweight params
            val bottomLine = "$filmLabel   |   $paramsString"
            canvas.drawText(bottomLine, sidePadding.toFloat(), line2Y, subLabelPaint)

            // Line 1: Date right-aligned
            val dateWidth = labelPaint.measureText(dateStr)
            // Subtracting the measured width makes the date end at the inner edge of the right
            // padding.
            canvas.drawText(dateStr, (finalWidth - sidePadding - dateWidth), line1Y, labelPaint)

            // The source is recycled only after it has been drawn into the result, which keeps its
            // own pixels.
            sourceBitmap.recycle()
            return@withContext resultBitmap
        } catch (e: Exception) {
            return@withContext null
        }
    }

    /**
     * Saves the Bitmap into the device's Gallery/Pictures directory.
     */
    suspend fun exportBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        title: String
    ): Uri? = withContext(Dispatchers.IO) {
        // The title goes into the display name unchanged, followed by a timestamp.
        val safeTitle = "FILMER_${title}_${System.currentTimeMillis()}.jpg"
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, safeTitle)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // From Android Q on, the item goes under Pictures/Filmer and is marked pending so
            // other apps do not see it while it is being written; older versions set neither key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Filmer")
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }

        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        
        if (uri != null) {
            // JPEG quality is 95.
            resolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Clearing the values first means the update changes only IS_PENDING, which
                // publishes the finished item.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(uri, contentValues, null, null)
            }
            return@withContext uri
        }
        // A null return means MediaStore refused to create the entry.
        return@withContext null
    }
}
