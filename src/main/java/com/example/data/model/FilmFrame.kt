package com.example.data.model

/**
 * Represents a single frame within a film roll.
 */
data class FilmFrame(
    val id: Long = 0,
    val rollId: Long,
    val frameNumber: Int,
    val imageUri: String,
    val aperture: String = "f/2.8",
    val shutterSpeed: String = "1/125s",
    val focalLength: String = "35mm",
    val evCompensation: String = "0 EV",
    val location: String = "",
    val dateTime: Long = System.currentTimeMillis(),
    val notes: String = "",
    val isFavorite: Boolean = false
)
