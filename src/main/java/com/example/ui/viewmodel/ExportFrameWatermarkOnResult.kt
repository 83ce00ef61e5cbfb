/*
 * Passes the given export Uri, possibly null, to the callback.
 */
package com.example.ui.viewmodel

import android.net.Uri

suspend fun exportFrameWatermarkOnResult(onResult: (Uri?) -> Unit, exportedUri: Uri?) {
    onResult(exportedUri)
}
