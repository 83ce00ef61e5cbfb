package com.example.data.model

/**
 * Defaults are independent: passing iso = 200 alone leaves ratingIso at 400. loadDate reads the
 * clock when each instance is built, so copy() keeps the earlier value, and finishDate stays null
 * until set.
 */
data class FilmRoll(
    val id: Long = 0,
    val title: String, // 胶卷自定义命名，如 "京都初春随拍" 或 "街拍第二卷"
    val filmBrand: String, // 胶卷品牌，如 "Kodak", "Fujifilm", "Ilford", "富士", "柯达", "洛莱福"
    val filmName: String, // 胶卷型号，如 "Portra 400", "Gold 200", "HP5 Plus 400"
    val iso: Int = 400, // 胶卷原厂ISO感光度 (如 200/400/800)
    val ratingIso: Int = 400, // 实际测光/上机 ISO
    val format: String = "135 (35mm)", // 底片大小类型：135, 120 (6x6, 6x4.5, 6x7, 6x9), 4x5 等
    val filmType: String = "Color Negative (C-41)", // 底片类别：Color Negative, Black & White, Slide (E-6), Instant
    val totalFrames: Int = 36, // 卷上画幅张数
    val status: String = "SHOOTING", // 胶卷状态，默认上机 (SHOOTING)
    val cameraName: String = "", // 所用相机身
    val lensName: String = "", // 所用镜头
    val loadDate: Long = System.currentTimeMillis(), // 上机时间戳
    val finishDate: Long? = null, // 卷完结回卷 / 入盒时间戳
    val labName: String = "", // 寄送指定冲洗店
    val devProcess: String = "标准冲洗", // 拉伸显影 / 交叉显影 / 推夹 (N+1) 等具体文案
    val coverUri: String? = null, // 用户自定义卷标封面图片
    val notes: String = "", // 拍摄经历总结或随记
    val filmCost: Double = 0.0, // 底片购置开销 (可选)
    val devCost: Double = 0.0 // 洗印开销 (可选)
)
