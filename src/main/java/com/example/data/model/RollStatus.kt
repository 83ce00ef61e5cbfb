/*
 * Lists the four roll stages in order, each with a display label and a 0–3 step index.
 */
package com.example.data.model

enum class RollStatus(val label: String, val stepIndex: Int) {
    SHOOTING("拍摄中", 0),
    FINISHED("待冲洗", 1),
    DEVELOPING("冲洗中", 2),
    ARCHIVED("已冲扫", 3);

    companion object {
        fun fromString(value: String): RollStatus {
            // The name match ignores case, and any unmatched text falls back to SHOOTING.
            return entries.find { it.name.equals(value, ignoreCase = true) } ?: SHOOTING
        }
    }
}
