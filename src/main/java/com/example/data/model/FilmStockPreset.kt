package com.example.data.model

/**
 * 预设卷品牌与型号字典
 */
data class FilmStockPreset(
    val brand: String,
    val name: String,
    val iso: Int,
    val format: String = "135 (35mm)",
    val type: String = "Color Negative (C-41)",
    val recommendedProcess: String = "C-41",
    val brandColorHex: Long = 0xFFF7B500, // 品牌自定义颜色
    val description: String = ""
)
