/*
 * Renders a watermarked bitmap of one frame, saves it to the gallery and reports the resulting
 * Uri, or null, to the callback.
 */
package com.example.ui.viewmodel

import android.content.Context
import android.net.Uri

import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.data.util.LocalImageManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun exportFrameWatermark(
    frame: FilmFrame,
    roll: FilmRoll,
    context: Context,
    onResult: (Uri?) -> Unit
) {
    val bitmap = LocalImageManager.generateWatermarkedBitmap(frame.imageUri, frame, roll)
    if (bitmap != null) {
        // The file name joins the roll's film name and the frame number, so "Film" and frame 12
        // give "Film_#12".
        val fileName = "${roll.filmName}_#${frame.frameNumber}"
        val exportedUri = LocalImageManager.exportBitmapToGallery(context, bitmap, fileName)
        // Both branches switch to the main dispatcher, so the callback always runs on the main
        // thread.
        withContext(Dispatchers.Main) {
            onResult(exportedUri)
        }
    } else {
        // No bitmap means nothing was exported, so the caller receives null.
        withContext(Dispatchers.Main) {
            onResult(null)
        }
    }
}
