package com.example.data.model

/**
 * Only name is required; id defaults to 0 and isOwned to false.
 */
data class LensGear(
    val id: Long = 0,
    val name: String, // 镜头自定义名称（如：Summilux-M 35mm f/1.4）
    val focalLength: String = "35mm", // 焦段描述（如 28mm, 35mm, 50mm 等）
    val maxAperture: String = "f/2.0", // 最大光圈
    val mount: String = "", // 卡口接口
    val brand: String = "", // 镜头品牌
    val notes: String = "",
    val isOwned: Boolean = false
) {
    /** The seed catalogue in FilmerDatabase names the fields mountType and description. */
    constructor(name: String, focalLength: String, maxAperture: String, mountType: String, brand: String, description: String) :
        this(name = name, focalLength = focalLength, maxAperture = maxAperture, mount = mountType, brand = brand, notes = description)
}
