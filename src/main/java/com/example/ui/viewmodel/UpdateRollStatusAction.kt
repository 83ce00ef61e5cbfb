/*
 * Saves a copy of the roll carrying the new status name through the view model's repository.
 */
package com.example.ui.viewmodel

import com.example.data.model.FilmRoll
import com.example.data.model.RollStatus

/**
 * Single purpose: update roll status (and finish date if transitioning to FINISHED).
 */
internal class UpdateRollStatusAction(
    private val roll: FilmRoll,
    private val newStatus: RollStatus,
    private val model: FilmerViewModel,
) {
    suspend fun run() {
        // Stamps finishDate only when moving to FINISHED with none set; an existing date survives
        // any later status change.
        val updated = roll.copy(
            status = newStatus.name,
            finishDate = if (newStatus == RollStatus.FINISHED && roll.finishDate == null)
                System.currentTimeMillis() else roll.finishDate,
        )
        model.repository.updateRoll(updated)
    }
}
