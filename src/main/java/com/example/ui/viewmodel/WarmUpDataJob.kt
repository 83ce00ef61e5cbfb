package com.example.ui.viewmodel

import kotlinx.coroutines.flow.first

internal class WarmUpDataJob(
    private val model: FilmerViewModel,
) {
    /**
     * Reads run one after another, so a flow that never emits suspends this job indefinitely.
     */
    suspend fun run() {
        // Read the first value of each flow once; failures are ignored.
        runCatching { model.allRolls.first() }
        runCatching { model.allCameras.first() }
        runCatching { model.allLenses.first() }
        runCatching { model.allFrames.first() }
    }
}
