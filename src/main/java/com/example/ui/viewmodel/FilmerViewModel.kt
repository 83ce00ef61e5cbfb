/*
 * Holds the UI state for logging film rolls and turns user actions into repository writes. A
 * repository built over the database DAO feeds StateFlows for rolls, frames, cameras and lenses. A
 * status filter and a selected roll id are combined with those flows to derive the filtered list
 * and the detail screen's roll and frames. Navigation is kept as a screen string plus a tab index,
 * and selecting, deleting or leaving a roll keeps the selected id in step with the screen. Writes
 * run in viewModelScope, while photo import runs on the IO dispatcher and reports back on Main.
 */
package com.example.ui.viewmodel

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.local.FilmerDatabase
import com.example.data.model.CameraGear
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.data.model.LensGear
import com.example.data.model.RollStatus
import com.example.data.repository.FilmRepository
import com.example.data.util.LocalImageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class FilmerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Internal visibility lets other code in the same module, including functions handed this view
     * model below, read the repository directly.
     */
    internal val repository: FilmRepository

    /**
     * This block must stay above the stateIn properties: Kotlin runs initializers in textual
     * order, and each of them reads repository, which would still be unassigned if this block
     * moved below them.
     */
    init {
        val dao = FilmerDatabase.getDatabase(application).filmDao()
        repository = FilmRepository(dao)
        warmUp()
    }

    private val _isReady = MutableStateFlow(false)
    val isReady = _isReady.asStateFlow()

    /**
     * Readiness waits for both the first emission of all four data flows and a one second minimum.
     * If the queries finish after 300 ms, isReady turns true at about 1000 ms; if they take 1500
     * ms, it turns true at about 1500 ms.
     */
    private fun warmUp() {
        viewModelScope.launch {
            // The four first() calls run one after another inside this child. Any exception is
            // swallowed, so a failing query still lets the app become ready.
            val dataJob = launch {
                try {
                    repository.allRolls.first()
                    repository.allFrames.first()
                    repository.allCameras.first()
                    repository.allLenses.first()
                } catch (_: Exception) {
                }
            }
            
            // Launched as a sibling so the delay runs at the same time as the data loads rather
            // than after them.
            val delayJob = launch {
                delay(1000)
            }
            
            // Wait for both to finish
            dataJob.join()
            delayJob.join()
            
            _isReady.value = true
        }
    }

    // Rolls
    val allRolls = repository.allRolls.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    /**
     * Each stateIn list starts as emptyList until the database emits. WhileSubscribed(5000) keeps
     * the query running for five seconds after the last collector leaves, so a quick screen change
     * does not restart it.
     */
    val allFrames = repository.allFrames.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    
    // Gear collections
    val allCameras = repository.allCameras.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val ownedCameras = repository.ownedCameras.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val catalogCameras = repository.catalogCameras.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    
    val allLenses = repository.allLenses.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val ownedLenses = repository.ownedLenses.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
    val catalogLenses = repository.catalogLenses.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Filter state
    private val _statusFilter = MutableStateFlow("ALL")
    val statusFilter = _statusFilter.asStateFlow()

    /**
     * Recomputed whenever either the roll list or the filter string changes, with the matching
     * delegated to filteredRolls; collecting this flow also keeps allRolls subscribed.
     */
    val filteredRolls = combine(allRolls, _statusFilter) { rolls, filter ->
        filteredRolls(rolls, filter)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // Selected roll for detail view
    private val _selectedRollId = MutableStateFlow<Long?>(null)
    val selectedRollId = _selectedRollId.asStateFlow()

    /**
     * flatMapLatest cancels the query for the previous id when the id changes, so a stale roll is
     * not emitted after a new selection; a null id yields null.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedRoll = _selectedRollId.flatMapLatest { id ->
        if (id != null) {
            repository.getRollById(id)
        } else {
            flowOf(null)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Uses the same switching as selectedRoll; clearing the selection empties the frame list at
     * once.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectedRollFrames = _selectedRollId.flatMapLatest { id ->
        if (id != null) {
            repository.getFramesByRoll(id)
        } else {
            flowOf(emptyList())
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    // App navigation state
    // "home", "roll_detail", "lab_order"
    private val _currentScreen = MutableStateFlow("home")
    val currentScreen = _currentScreen.asStateFlow()

    // Bottom navigation tab
    private val _currentNavTab = MutableStateFlow(0)
    val currentNavTab = _currentNavTab.asStateFlow()

    fun setStatusFilter(filter: String) {
        _statusFilter.value = filter
    }

    /**
     * Switching tabs drops back to the home screen but leaves the selected roll id as is, unlike
     * navigateBackToHome.
     */
    fun setNavTab(tab: Int) {
        _currentNavTab.value = tab
        if (_currentScreen.value != "home") {
            _currentScreen.value = "home"
        }
    }

    /**
     * The id is set before the screen changes, so the detail flows already point at the new roll
     * when the screen switches.
     */
    fun selectRoll(rollId: Long) {
        _selectedRollId.value = rollId
        _currentScreen.value = "roll_detail"
    }

    fun navigateToLabOrder() {
        _currentScreen.value = "lab_order"
    }

    fun navigateBackToHome() {
        _currentScreen.value = "home"
        // Clearing the id makes selectedRoll emit null and selectedRollFrames emit an empty list.
        _selectedRollId.value = null
    }

    // CRUD operations for rolls
    fun createRoll(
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
        devCost: Double,
    ) {
        viewModelScope.launch {
            // Forwards every argument in declaration order to a createRoll overload that takes
            // this view model first, so adding a field means changing both signatures.
            createRoll(
                this@FilmerViewModel, title, filmBrand, filmName, iso, ratingIso, format, filmType, totalFrames,
                cameraName, lensName, labName, devProcess, notes, filmCost, devCost
            )
        }
    }

    fun updateRollStatus(roll: FilmRoll, newStatus: RollStatus) {
        viewModelScope.launch {
            UpdateRollStatusAction(roll, newStatus, this@FilmerViewModel).run()
        }
    }

    fun updateRoll(roll: FilmRoll) {
        viewModelScope.launch {
            repository.updateRoll(roll)
        }
    }

    fun deleteRoll(roll: FilmRoll) {
        viewModelScope.launch {
            repository.deleteRoll(roll)
            // This compares against the selected id, not the cached selectedRoll value, which may
            // already be null once the row is gone. It only returns home when the deleted roll is
            // the one selected.
            if (_selectedRollId.value == roll.id) {
                navigateBackToHome()
            }
        }
    }

    // CRUD operations for frames (photos)
    fun addPhotosToRoll(context: Context, rollId: Long, uris: List<Uri>, onComplete: () -> Unit = {}) {
        // Runs on the IO dispatcher because it copies files and reads EXIF data; the only switch
        // back to Main is for onComplete.
        viewModelScope.launch(Dispatchers.IO) {
            // Find the current frame count to start numbering
            val existingFrames = repository.getFramesByRollOnce(rollId)
            // Numbering continues from the current frame count: with 12 stored frames and three
            // picked images, the new frames get 13, 14 and 15.
            var nextFrameNum = existingFrames.size + 1

            val addedFrames = mutableListOf<FilmFrame>()
            var firstSavedUri: String? = null
            
            // A URI whose copy or EXIF read throws is skipped. nextFrameNum is only incremented
            // while a frame is being built, so a skipped image uses up no number: if the second of
            // three fails, the others get 13 and 14.
            for (uri in uris) {
                try {
                    val savedUri = LocalImageManager.saveImageLocally(context, rollId, uri)
                    if (firstSavedUri == null) {
                        firstSavedUri = savedUri
                    }
                    val exif = LocalImageManager.extractExif(savedUri)
                    
                    // Missing EXIF fields fall back to fixed defaults, and a missing capture time
                    // falls back to the import time.
                    val frame = FilmFrame(
                        rollId = rollId,
                        frameNumber = nextFrameNum++,
                        imageUri = savedUri,
                        aperture = exif.aperture ?: "f/2.8",
                        shutterSpeed = exif.shutterSpeed ?: "1/125s",
                        focalLength = exif.focalLength ?: "35mm",
                        dateTime = exif.dateTime ?: System.currentTimeMillis()
                    )
                    addedFrames.add(frame)
                } catch (e: Exception) {
                    // ignore failed file writes
                }
            }

            // All frames are inserted in one call after the loop, so nothing is written when every
            // image fails or the list is empty.
            if (addedFrames.isNotEmpty()) {
                repository.insertFrames(addedFrames)

                // The roll is re-read here, and its cover is set only when it is null or blank, so
                // this import never replaces an existing cover.
                val roll = repository.getRollByIdOnce(rollId)
                if (roll != null && roll.coverUri.isNullOrBlank() && firstSavedUri != null) {
                    repository.updateRoll(roll.copy(coverUri = firstSavedUri))
                }
            }

            // onComplete is called on Main whenever the loop finishes, even when no frame was
            // added.
            withContext(Dispatchers.Main) {
                onComplete()
            }
        }
    }

    fun updateFrame(frame: FilmFrame) {
        viewModelScope.launch {
            repository.updateFrame(frame)
        }
    }

    fun deleteFrame(frame: FilmFrame) {
        viewModelScope.launch {
            repository.deleteFrame(frame)
        }
    }

    /**
     * The flag is flipped relative to the frame passed in, and the whole copy is written back, so
     * the other fields also take that object's values.
     */
    fun toggleFrameFavorite(frame: FilmFrame) {
        viewModelScope.launch {
            repository.updateFrame(frame.copy(isFavorite = !frame.isFavorite))
        }
    }

    /**
     * Wraps the exportFrameWatermark overload that takes the frame, roll and context in that
     * order. onResult receives whatever Uri that overload supplies, and the work is cancelled if
     * the ViewModel is cleared first.
     */
    fun exportFrameWatermark(
        context: Context,
        frame: FilmFrame,
        roll: FilmRoll,
        onResult: (Uri?) -> Unit
    ) {
        viewModelScope.launch {
            exportFrameWatermark(frame, roll, context, onResult)
        }
    }

    // CRUD operations for gear
    fun addCamera(name: String, brand: String, format: String, notes: String) {
        // A camera added here is always stored with isOwned set to true.
        viewModelScope.launch {
            repository.insertCamera(
                CameraGear(
                    name = name,
                    brand = brand,
                    format = format,
                    notes = notes,
                    isOwned = true
                )
            )
        }
    }

    fun setCameraOwned(camera: CameraGear, owned: Boolean) {
        viewModelScope.launch {
            repository.updateCamera(camera.copy(isOwned = owned))
        }
    }

    /**
     * Does the same write as setCameraOwned(camera, false): the camera row is updated, not
     * deleted.
     */
    fun removeCameraFromOwned(camera: CameraGear) {
        viewModelScope.launch {
            repository.updateCamera(camera.copy(isOwned = false))
        }
    }

    fun addLens(name: String, focalLength: String, maxAperture: String, mount: String) {
        viewModelScope.launch {
            repository.insertLens(
                LensGear(
                    name = name,
                    focalLength = focalLength,
                    maxAperture = maxAperture,
                    mount = mount,
                    isOwned = true
                )
            )
        }
    }

    fun setLensOwned(lens: LensGear, owned: Boolean) {
        viewModelScope.launch {
            repository.updateLens(lens.copy(isOwned = owned))
        }
    }

    /**
     * Clears only the owned flag, so the lens row stays in the database.
     */
    fun removeLensFromOwned(lens: LensGear) {
        viewModelScope.launch {
            repository.updateLens(lens.copy(isOwned = false))
        }
    }
}
