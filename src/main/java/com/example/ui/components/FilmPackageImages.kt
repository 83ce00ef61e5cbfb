package com.example.ui.components

import android.content.Context

/**
 * Bundled photos of film boxes/packaging shipped with the app.
 *
 * Images live in `assets/film_packages/`. Resolve a brand+film pair to an
 * asset path by exact matching on a normalized (lowercase, alphanumeric)
 * filename, so a box photo like `Ilford HP5 400.jpg` matches brand "Ilford"
 * with stock "HP5 400".
 * Returns null when no photo is bundled for that stock.
 */
object FilmPackageImages {

    private const val ASSET_DIR = "film_packages"

    @Volatile
    private var cache: Map<String, String>? = null

    /** Asset path for the given stock's box photo, or null if none is bundled. */
    fun findAssetPath(context: Context, brand: String, filmName: String): String? {
        // Double-checked locking: the @Volatile read skips the lock once built, and the second
        // null check stops two threads from both scanning assets. Whatever map is built, even an
        // empty one, is kept for the process lifetime.
        val index = cache ?: synchronized(this) {
            cache ?: buildIndex(context).also { cache = it }
        }
        // Brand and stock are joined, then normalized the same way as filenames, e.g. "Ilford" +
        // "HP5 400" -> "ilfordhp5400".
        return index[normalize("$brand $filmName")]
    }

    /** normalized box-filename stem -> relative asset path. */
    private fun buildIndex(context: Context): Map<String, String> {
        // Any listing failure or null result becomes an empty index, so every lookup then returns
        // null.
        val files = try {
            context.assets.list(ASSET_DIR)
        } catch (e: Exception) {
            null
        } ?: return emptyMap()

        return files
            .filter { name ->
                val lower = name.lowercase()
                lower.endsWith(".jpg") || lower.endsWith(".jpeg") ||
                    lower.endsWith(".png") || lower.endsWith(".webp")
            }
            .associate { name -> normalize(name.substringBeforeLast('.')) to "$ASSET_DIR/$name" }
    }

    private fun normalize(raw: String): String =
        raw.lowercase().filter { it.isLetterOrDigit() }
}
