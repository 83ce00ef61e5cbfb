package com.example.data.model

/**
 * Represents a camera gear item.
 */
data class CameraGear(
    val id: Long = 0,
    val name: String,
    val brand: String,
    val format: String = "135", // e.g., "135"
    val notes: String = "",
    val isOwned: Boolean = false
) {
    /** The seed catalogue in FilmerDatabase names the fields model, formatSupport and description. */
    constructor(model: String, brand: String, formatSupport: String, description: String) :
        this(name = model, brand = brand, format = formatSupport, notes = description)
}
