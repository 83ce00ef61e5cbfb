/*
 * Runs the given completion callback right away, with no other work.
 */
package com.example.ui.viewmodel

suspend fun addPhotosToRollOnComplete(onComplete: () -> Unit) {
    onComplete()
}
