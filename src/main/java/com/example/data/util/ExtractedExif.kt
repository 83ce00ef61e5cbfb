/*
 * Holds optional camera exposure values, all defaulting to null; dateTime is numeric and the rest
 * are text.
 */
package com.example.data.util

data class ExtractedExif(
    val aperture: String? = null,
    val shutterSpeed: String? = null,
    val focalLength: String? = null,
    val iso: String? = null,
    val dateTime: Long? = null,
    val camera: String? = null
)
