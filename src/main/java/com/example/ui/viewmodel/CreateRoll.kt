/*
 * Builds a new roll from the form values, saves it through the view model's repository, then makes
 * the saved roll the selected one.
 */
package com.example.ui.viewmodel

import com.example.data.model.FilmRoll

suspend fun createRoll(
    viewModel: FilmerViewModel,
    title: String,
    filmBrand: String,
    filmName: String,
    iso: Int,
    ratingIso: Int,
    format: String,
    filmType: String,
    totalFrames: Int,
    cameraName: String,
    lensName: String,
    labName: String,
    devProcess: String,
    notes: String,
    filmCost: Double,
    devCost: Double
) {
    val newRoll = FilmRoll(
        title = title.ifBlank { "$filmBrand $filmName" },
        filmBrand = filmBrand,
        filmName = filmName,
        iso = iso,
        ratingIso = ratingIso,
        format = format,
        filmType = filmType,
        totalFrames = totalFrames,
        status = "SHOOTING",
        cameraName = cameraName,
        lensName = lensName,
        labName = labName,
        devProcess = devProcess,
        notes = notes,
        filmCost = filmCost,
        devCost = devCost
    )
    val rollId = viewModel.repository.insertRoll(newRoll)
    // Selection must wait for the insert, because the id it uses only exists once the repository
    // has stored the roll.
    viewModel.selectRoll(rollId)
}
