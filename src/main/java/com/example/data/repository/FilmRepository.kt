/*
 * Wraps the DAO for rolls, frames, cameras and lenses, passing most calls straight through.
 * Flow-returning members give query results that can be observed, while suspend functions do
 * one-shot reads and writes. Deleting a roll or a frame first removes the image files named by the
 * frames' imageUri and only then deletes the database row.
 */
package com.example.data.repository

import com.example.data.local.FilmDao
import com.example.data.model.CameraGear
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.data.model.LensGear
import java.io.File
import kotlinx.coroutines.flow.Flow

class FilmRepository(private val dao: FilmDao) {
    // Rolls
    val allRolls: Flow<List<FilmRoll>> = dao.getAllRolls()
    
    fun getRollsByStatus(status: String): Flow<List<FilmRoll>> = dao.getRollsByStatus(status)
    
    fun getRollById(id: Long): Flow<FilmRoll?> = dao.getRollById(id)
    
    suspend fun getRollByIdOnce(id: Long): FilmRoll? = dao.getRollByIdOnce(id)
    
    suspend fun insertRoll(roll: FilmRoll): Long = dao.insertRoll(roll)
    
    suspend fun updateRoll(roll: FilmRoll) = dao.updateRoll(roll)
    
    /**
     * The frames are read before the roll row is deleted, so their image paths are still available
     * when the files are removed.
     */
    suspend fun deleteRoll(roll: FilmRoll) {
        // Clean up associated physical image files for all frames in this roll
        val frames = dao.getFramesByRollOnce(roll.id)
        for (frame in frames) {
            try {
                // imageUri is used directly as a filesystem path.
                val file = File(frame.imageUri)
                if (file.exists()) {
                    // The Boolean result of delete is discarded, so a failed removal is silent and
                    // the loop moves on.
                    file.delete()
                }
            } catch (e: Exception) {
                // Ignore deletion errors
            }
        }
        // The row is deleted even when some of the files could not be removed.
        dao.deleteRoll(roll)
    }

    // Frames
    fun getFramesByRoll(rollId: Long): Flow<List<FilmFrame>> = dao.getFramesByRoll(rollId)

    /**
     * This returns a one-shot list rather than a Flow, and it is the same DAO call that deleteRoll
     * relies on.
     */
    suspend fun getFramesByRollOnce(rollId: Long): List<FilmFrame> = dao.getFramesByRollOnce(rollId)

    fun getFrameById(id: Long): Flow<FilmFrame?> = dao.getFrameById(id)
    
    val allFrames: Flow<List<FilmFrame>> = dao.getAllFrames()
    
    val favoriteFrames: Flow<List<FilmFrame>> = dao.getFavoriteFrames()
    
    suspend fun insertFrame(frame: FilmFrame): Long = dao.insertFrame(frame)
    
    suspend fun insertFrames(frames: List<FilmFrame>): List<Long> = dao.insertFrames(frames)
    
    suspend fun updateFrame(frame: FilmFrame) = dao.updateFrame(frame)
    
    suspend fun deleteFrame(frame: FilmFrame) {
        // Clean up associated physical image file
        try {
            // The path is taken as-is from imageUri, as in deleteRoll.
            val file = File(frame.imageUri)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            // Ignore
        }
        // This runs after the file step whatever its outcome, because any exception from it was
        // caught above.
        dao.deleteFrame(frame)
    }

    // Cameras
    val allCameras: Flow<List<CameraGear>> = dao.getAllCameras()

    val ownedCameras: Flow<List<CameraGear>> = dao.getOwnedCameras()

    val catalogCameras: Flow<List<CameraGear>> = dao.getCatalogCameras()

    suspend fun insertCamera(camera: CameraGear): Long = dao.insertCamera(camera)

    suspend fun updateCamera(camera: CameraGear) = dao.updateCamera(camera)

    suspend fun deleteCamera(camera: CameraGear) = dao.deleteCamera(camera)

    // Lenses
    val allLenses: Flow<List<LensGear>> = dao.getAllLenses()

    val ownedLenses: Flow<List<LensGear>> = dao.getOwnedLenses()

    val catalogLenses: Flow<List<LensGear>> = dao.getCatalogLenses()

    suspend fun insertLens(lens: LensGear): Long = dao.insertLens(lens)

    suspend fun updateLens(lens: LensGear) = dao.updateLens(lens)

    suspend fun deleteLens(lens: LensGear) = dao.deleteLens(lens)
}
