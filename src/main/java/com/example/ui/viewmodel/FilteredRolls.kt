/*
 * Returns the rolls whose status matches the filter.
 */
package com.example.ui.viewmodel

import com.example.data.model.FilmRoll

suspend fun filteredRolls(rolls: List<FilmRoll>, statusFilter: String): List<FilmRoll> {
    // Only the exact string "ALL" skips filtering; any other value is compared with each status
    // ignoring case.
    return if (statusFilter == "ALL") {
        rolls
    } else {
        rolls.filter { it.status.equals(statusFilter, ignoreCase = true) }
    }
}
