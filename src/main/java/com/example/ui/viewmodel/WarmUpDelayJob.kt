/*
 * Suspends the calling coroutine for 2.2 seconds without blocking its thread; cancellation ends it
 * early.
 */
package com.example.ui.viewmodel

import kotlinx.coroutines.delay

internal class WarmUpDelayJob {
    suspend fun run() {
        // Fixed warm-up delay.
        delay(2_200L)
    }
}
