/*
 * Reports a failed export by passing null to the callback.
 */
package com.example.ui.viewmodel

import android.net.Uri

suspend fun exportFrameWatermarkOnNull(onResult: (Uri?) -> Unit) {
    onResult(null)
}
