/*
 * Room DAO for film rolls, their frames, and camera and lens gear. Queries that return Flow emit
 * again whenever Room sees their table change. The suspend "Once" variants read a single snapshot
 * instead. Inserts use REPLACE, so a row whose id already exists is overwritten rather than
 * rejected.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.model.CameraGear
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.data.model.LensGear
import kotlinx.coroutines.flow.Flow

@Dao
interface FilmDao {
    // Film Rolls
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRoll(roll: FilmRoll): Long

    @Update
    suspend fun updateRoll(roll: FilmRoll)

    @Delete
    suspend fun deleteRoll(roll: FilmRoll)

    /**
     * Deleting a roll removes its frames too, because film_frames references film_rolls with ON
     * DELETE CASCADE and foreign keys are enabled when the database opens. An unknown id deletes
     * nothing.
     */
    @Query("DELETE FROM film_rolls WHERE id = :rollId")
    suspend fun deleteRollById(rollId: Long)

    @Query("SELECT * FROM film_rolls ORDER BY loadDate DESC")
    fun getAllRolls(): Flow<List<FilmRoll>>

    /**
     * The status string must match exactly; SQLite's default comparison is case-sensitive.
     */
    @Query("SELECT * FROM film_rolls WHERE status = :status ORDER BY loadDate DESC")
    fun getRollsByStatus(status: String): Flow<List<FilmRoll>>

    /**
     * Emits null while no roll has this id, and emits again if one appears later.
     */
    @Query("SELECT * FROM film_rolls WHERE id = :rollId")
    fun getRollById(rollId: Long): Flow<FilmRoll?>

    @Query("SELECT * FROM film_rolls WHERE id = :rollId")
    suspend fun getRollByIdOnce(rollId: Long): FilmRoll?

    // Film Frames
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFrame(frame: FilmFrame): Long

    /**
     * The returned ids follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFrames(frames: List<FilmFrame>): List<Long>

    @Update
    suspend fun updateFrame(frame: FilmFrame)

    @Delete
    suspend fun deleteFrame(frame: FilmFrame)

    @Query("DELETE FROM film_frames WHERE id = :frameId")
    suspend fun deleteFrameById(frameId: Long)

    /**
     * Filtered through the rollId index and sorted by frameNumber, not by capture time.
     */
    @Query("SELECT * FROM film_frames WHERE rollId = :rollId ORDER BY frameNumber ASC")
    fun getFramesByRoll(rollId: Long): Flow<List<FilmFrame>>

    @Query("SELECT * FROM film_frames WHERE rollId = :rollId ORDER BY frameNumber ASC")
    suspend fun getFramesByRollOnce(rollId: Long): List<FilmFrame>

    @Query("SELECT * FROM film_frames WHERE id = :frameId")
    fun getFrameById(frameId: Long): Flow<FilmFrame?>

    /**
     * isFavorite is stored as an INTEGER, so true is compared as 1.
     */
    @Query("SELECT * FROM film_frames WHERE isFavorite = 1 ORDER BY dateTime DESC")
    fun getFavoriteFrames(): Flow<List<FilmFrame>>

    /**
     * Emits 0 for a roll with no frames or an unknown id.
     */
    @Query("SELECT COUNT(*) FROM film_frames WHERE rollId = :rollId")
    fun getFrameCountForRoll(rollId: Long): Flow<Int>

    @Query("SELECT * FROM film_frames ORDER BY dateTime DESC")
    fun getAllFrames(): Flow<List<FilmFrame>>

    // Catalog & Gear management
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCamera(camera: CameraGear): Long
    @Update
    suspend fun updateCamera(camera: CameraGear)
    @Delete
    suspend fun deleteCamera(camera: CameraGear)
    /**
     * isOwned splits gear into owned (1) and catalog (0); getAllCameras returns both groups
     * unsorted.
     */
    @Query("SELECT * FROM camera_gears WHERE isOwned = 1")
    fun getOwnedCameras(): Flow<List<CameraGear>>
    @Query("SELECT * FROM camera_gears WHERE isOwned = 0")
    fun getCatalogCameras(): Flow<List<CameraGear>>
    @Query("SELECT * FROM camera_gears")
    fun getAllCameras(): Flow<List<CameraGear>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLens(lens: LensGear): Long
    @Update
    suspend fun updateLens(lens: LensGear)
    @Delete
    suspend fun deleteLens(lens: LensGear)
    @Query("SELECT * FROM lens_gears WHERE isOwned = 1")
    fun getOwnedLenses(): Flow<List<LensGear>>
    @Query("SELECT * FROM lens_gears WHERE isOwned = 0")
    fun getCatalogLenses(): Flow<List<LensGear>>
    @Query("SELECT * FROM lens_gears")
    fun getAllLenses(): Flow<List<LensGear>>
}
