/*
 * Stores and reads film rolls, the frames shot on them, and camera and lens gear in four SQLite
 * tables through Room. Writes go through twelve adapters built once in init; each pairs one SQL
 * statement with a bind routine that fills its placeholders from an entity. Every write runs
 * inside performSuspending on a writable connection within a transaction. Reads prepare a
 * statement, look up column indexes by name, step through the rows building entities positionally,
 * and close the statement in a finally block. Observable reads return Flows that rerun their query
 * whenever their table is invalidated, while the "Once" reads run a single read-only query.
 */
package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.model.CameraGear
import com.example.data.model.FilmFrame
import com.example.data.model.FilmRoll
import com.example.data.model.LensGear
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Silences unchecked-cast and deprecation warnings across the whole class; it has no effect at
 * runtime.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class FilmDao_Impl(
  __db: RoomDatabase,
) : FilmDao {
  /**
   * Every method hands this database to performSuspending or createFlow. It supplies the
   * connections and transactions, and it tracks table invalidation, which is what makes the
   * returned Flows emit again after a write.
   */
  private val __db: RoomDatabase

  /**
   * Each insert adapter holds an INSERT OR REPLACE statement for one table and the binder that
   * fills it. They are reused on every call to insertRoll, insertFrame, insertFrames, insertCamera
   * and insertLens.
   */
  private val __insertAdapterOfFilmRoll: EntityInsertAdapter<FilmRoll>

  private val __insertAdapterOfFilmFrame: EntityInsertAdapter<FilmFrame>

  private val __insertAdapterOfCameraGear: EntityInsertAdapter<CameraGear>

  private val __insertAdapterOfLensGear: EntityInsertAdapter<LensGear>

  /**
   * Delete adapters match rows on id alone, so every other field of the entity passed to a delete
   * method is ignored.
   */
  private val __deleteAdapterOfFilmRoll: EntityDeleteOrUpdateAdapter<FilmRoll>

  private val __deleteAdapterOfFilmFrame: EntityDeleteOrUpdateAdapter<FilmFrame>

  private val __deleteAdapterOfCameraGear: EntityDeleteOrUpdateAdapter<CameraGear>

  private val __deleteAdapterOfLensGear: EntityDeleteOrUpdateAdapter<LensGear>

  /**
   * Update adapters rewrite every column of the row whose id equals the entity's id. They never
   * insert a row that is missing.
   */
  private val __updateAdapterOfFilmRoll: EntityDeleteOrUpdateAdapter<FilmRoll>

  private val __updateAdapterOfFilmFrame: EntityDeleteOrUpdateAdapter<FilmFrame>

  private val __updateAdapterOfCameraGear: EntityDeleteOrUpdateAdapter<CameraGear>

  private val __updateAdapterOfLensGear: EntityDeleteOrUpdateAdapter<LensGear>
  /**
   * The adapter fields have no initializers where they are declared, so each must be assigned
   * exactly once here before any method runs. Building them once lets every call reuse the same
   * query text and binder instead of creating new objects each time.
   */
  init {
    this.__db = __db
    // Insert adapter for film_rolls. It writes all 20 columns in the order listed in the query.
    this.__insertAdapterOfFilmRoll = object : EntityInsertAdapter<FilmRoll>() {
      // nullif(?, 0) turns a bound id of 0 into NULL. For an auto-assigned integer primary key,
      // SQLite then picks a fresh key, so a new roll with id 0 gets the next free id. Any other
      // id, such as 7, targets that exact key. When a row with that key exists, OR REPLACE deletes
      // it and inserts the new values in its place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `film_rolls` (`id`,`title`,`filmBrand`,`filmName`,`iso`,`ratingIso`,`format`,`filmType`,`totalFrames`,`status`,`cameraName`,`lensName`,`loadDate`,`finishDate`,`labName`,`devProcess`,`coverUri`,`notes`,`filmCost`,`devCost`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices are 1-based and must follow the column list in createQuery exactly. A
      // swapped index between two columns of the same type, such as title and filmBrand, would
      // still run but would store each value in the other's column.
      protected override fun bind(statement: SQLiteStatement, entity: FilmRoll) {
        // Binding 0 here feeds the nullif in the query, which requests a new key instead of
        // writing 0.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.filmBrand)
        statement.bindText(4, entity.filmName)
        // iso and ratingIso are Int fields widened to Long for binding. The read paths narrow them
        // back with toInt, so values written here come back unchanged.
        statement.bindLong(5, entity.iso.toLong())
        statement.bindLong(6, entity.ratingIso.toLong())
        statement.bindText(7, entity.format)
        statement.bindText(8, entity.filmType)
        // totalFrames is stored as an integer the same way as iso, through a Long widening that is
        // reversed on read.
        statement.bindLong(9, entity.totalFrames.toLong())
        statement.bindText(10, entity.status)
        statement.bindText(11, entity.cameraName)
        statement.bindText(12, entity.lensName)
        // loadDate is bound as a raw Long. Every roll query sorts on this value, descending, so
        // larger values appear first.
        statement.bindLong(13, entity.loadDate)
        // finishDate is the first of two nullable roll fields. A null is written as SQL NULL, and
        // the readers check isNull before calling getLong, so null survives a round trip instead
        // of becoming 0.
        val _tmpFinishDate: Long? = entity.finishDate
        if (_tmpFinishDate == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpFinishDate)
        }
        statement.bindText(15, entity.labName)
        statement.bindText(16, entity.devProcess)
        // coverUri is nullable as well and follows the same bindNull path. The readers restore it
        // to null instead of reading text from a NULL column.
        val _tmpCoverUri: String? = entity.coverUri
        if (_tmpCoverUri == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCoverUri)
        }
        statement.bindText(18, entity.notes)
        // filmCost and devCost are bound with bindDouble and read back with getDouble.
        statement.bindDouble(19, entity.filmCost)
        statement.bindDouble(20, entity.devCost)
      }
    }
    // Insert adapter for film_frames, with 12 columns. rollId is bound as a plain number, and
    // nothing in this class checks that a roll with that id exists.
    this.__insertAdapterOfFilmFrame = object : EntityInsertAdapter<FilmFrame>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `film_frames` (`id`,`rollId`,`frameNumber`,`imageUri`,`aperture`,`shutterSpeed`,`focalLength`,`evCompensation`,`location`,`dateTime`,`notes`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FilmFrame) {
        // As with rolls, an id of 0 becomes NULL through nullif, so SQLite assigns a new key. A
        // nonzero id replaces the frame with that key.
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.rollId)
        statement.bindLong(3, entity.frameNumber.toLong())
        statement.bindText(4, entity.imageUri)
        statement.bindText(5, entity.aperture)
        statement.bindText(6, entity.shutterSpeed)
        statement.bindText(7, entity.focalLength)
        statement.bindText(8, entity.evCompensation)
        statement.bindText(9, entity.location)
        // dateTime is a raw Long, used as the descending sort key by getAllFrames and
        // getFavoriteFrames.
        statement.bindLong(10, entity.dateTime)
        statement.bindText(11, entity.notes)
        // The Boolean is stored as 1 or 0. getFavoriteFrames filters on isFavorite = 1, so it
        // relies on true always being written as exactly 1, which this line guarantees.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp.toLong())
      }
    }
    // Insert adapter for camera_gears, with 6 columns. It uses the same nullif rule on id as the
    // other insert adapters.
    this.__insertAdapterOfCameraGear = object : EntityInsertAdapter<CameraGear>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `camera_gears` (`id`,`name`,`brand`,`format`,`notes`,`isOwned`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CameraGear) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.brand)
        statement.bindText(4, entity.format)
        statement.bindText(5, entity.notes)
        // isOwned is stored as 1 or 0. getOwnedCameras filters on 1 and getCatalogCameras on 0, so
        // every camera written here lands in exactly one of those two lists.
        val _tmp: Int = if (entity.isOwned) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    // Insert adapter for lens_gears, with 8 columns. focalLength and maxAperture are stored as
    // text, not as numbers.
    this.__insertAdapterOfLensGear = object : EntityInsertAdapter<LensGear>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `lens_gears` (`id`,`name`,`focalLength`,`maxAperture`,`mount`,`brand`,`notes`,`isOwned`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LensGear) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.focalLength)
        statement.bindText(4, entity.maxAperture)
        statement.bindText(5, entity.mount)
        statement.bindText(6, entity.brand)
        statement.bindText(7, entity.notes)
        // isOwned is stored as 1 or 0, which splits lenses between getOwnedLenses (1) and
        // getCatalogLenses (0).
        val _tmp: Int = if (entity.isOwned) 1 else 0
        statement.bindLong(8, _tmp.toLong())
      }
    }
    // Deletes the roll whose id matches. If no row matches, nothing is deleted and no error is
    // raised. The affected-row count returned by handle is discarded by deleteRoll.
    this.__deleteAdapterOfFilmRoll = object : EntityDeleteOrUpdateAdapter<FilmRoll>() {
      protected override fun createQuery(): String = "DELETE FROM `film_rolls` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilmRoll) {
        // Only the id is bound, so a FilmRoll holding any other field values still deletes the row
        // with that key.
        statement.bindLong(1, entity.id)
      }
    }
    // Deletes one frame by id. A missing id is a silent no-op.
    this.__deleteAdapterOfFilmFrame = object : EntityDeleteOrUpdateAdapter<FilmFrame>() {
      protected override fun createQuery(): String = "DELETE FROM `film_frames` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilmFrame) {
        statement.bindLong(1, entity.id)
      }
    }
    // Deletes one camera by id. A missing id is a silent no-op.
    this.__deleteAdapterOfCameraGear = object : EntityDeleteOrUpdateAdapter<CameraGear>() {
      protected override fun createQuery(): String = "DELETE FROM `camera_gears` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CameraGear) {
        statement.bindLong(1, entity.id)
      }
    }
    // Deletes one lens by id. A missing id is a silent no-op.
    this.__deleteAdapterOfLensGear = object : EntityDeleteOrUpdateAdapter<LensGear>() {
      protected override fun createQuery(): String = "DELETE FROM `lens_gears` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LensGear) {
        statement.bindLong(1, entity.id)
      }
    }
    // The statement has 21 placeholders: 20 for SET and the last for WHERE. OR REPLACE means that
    // if the new values break a uniqueness constraint, SQLite deletes the conflicting row instead
    // of failing the update.
    this.__updateAdapterOfFilmRoll = object : EntityDeleteOrUpdateAdapter<FilmRoll>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `film_rolls` SET `id` = ?,`title` = ?,`filmBrand` = ?,`filmName` = ?,`iso` = ?,`ratingIso` = ?,`format` = ?,`filmType` = ?,`totalFrames` = ?,`status` = ?,`cameraName` = ?,`lensName` = ?,`loadDate` = ?,`finishDate` = ?,`labName` = ?,`devProcess` = ?,`coverUri` = ?,`notes` = ?,`filmCost` = ?,`devCost` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilmRoll) {
        // SET id = ? receives the entity's own id. Because placeholder 21 also carries entity.id,
        // this assignment leaves the key unchanged.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.filmBrand)
        statement.bindText(4, entity.filmName)
        statement.bindLong(5, entity.iso.toLong())
        statement.bindLong(6, entity.ratingIso.toLong())
        statement.bindText(7, entity.format)
        statement.bindText(8, entity.filmType)
        statement.bindLong(9, entity.totalFrames.toLong())
        statement.bindText(10, entity.status)
        statement.bindText(11, entity.cameraName)
        statement.bindText(12, entity.lensName)
        statement.bindLong(13, entity.loadDate)
        val _tmpFinishDate: Long? = entity.finishDate
        if (_tmpFinishDate == null) {
          // When finishDate is null, the stored value is cleared to NULL rather than left as it
          // was. An update therefore always writes the full entity, never just the fields that
          // changed.
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpFinishDate)
        }
        statement.bindText(15, entity.labName)
        statement.bindText(16, entity.devProcess)
        val _tmpCoverUri: String? = entity.coverUri
        if (_tmpCoverUri == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpCoverUri)
        }
        statement.bindText(18, entity.notes)
        statement.bindDouble(19, entity.filmCost)
        statement.bindDouble(20, entity.devCost)
        // The WHERE placeholder takes the same id. If the id is not in the table, zero rows change
        // and nothing is inserted, unlike the insert adapters.
        statement.bindLong(21, entity.id)
      }
    }
    // Frame update with 13 placeholders: 12 for SET and the 13th for WHERE id.
    this.__updateAdapterOfFilmFrame = object : EntityDeleteOrUpdateAdapter<FilmFrame>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `film_frames` SET `id` = ?,`rollId` = ?,`frameNumber` = ?,`imageUri` = ?,`aperture` = ?,`shutterSpeed` = ?,`focalLength` = ?,`evCompensation` = ?,`location` = ?,`dateTime` = ?,`notes` = ?,`isFavorite` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FilmFrame) {
        statement.bindLong(1, entity.id)
        // rollId is rewritten like every other column, so updating a frame with a different rollId
        // moves it to that roll.
        statement.bindLong(2, entity.rollId)
        statement.bindLong(3, entity.frameNumber.toLong())
        statement.bindText(4, entity.imageUri)
        statement.bindText(5, entity.aperture)
        statement.bindText(6, entity.shutterSpeed)
        statement.bindText(7, entity.focalLength)
        statement.bindText(8, entity.evCompensation)
        statement.bindText(9, entity.location)
        statement.bindLong(10, entity.dateTime)
        statement.bindText(11, entity.notes)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(12, _tmp.toLong())
        // Binding the WHERE id from the same entity means the frame's key never changes through an
        // update.
        statement.bindLong(13, entity.id)
      }
    }
    // Camera update with 7 placeholders. The last one selects the row by id.
    this.__updateAdapterOfCameraGear = object : EntityDeleteOrUpdateAdapter<CameraGear>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `camera_gears` SET `id` = ?,`name` = ?,`brand` = ?,`format` = ?,`notes` = ?,`isOwned` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CameraGear) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.brand)
        statement.bindText(4, entity.format)
        statement.bindText(5, entity.notes)
        val _tmp: Int = if (entity.isOwned) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        // If no camera has this id, the update changes nothing.
        statement.bindLong(7, entity.id)
      }
    }
    // Lens update with 9 placeholders. The last one selects the row by id.
    this.__updateAdapterOfLensGear = object : EntityDeleteOrUpdateAdapter<LensGear>() {
      protected override fun createQuery(): String =
          "UPDATE OR REPLACE `lens_gears` SET `id` = ?,`name` = ?,`focalLength` = ?,`maxAperture` = ?,`mount` = ?,`brand` = ?,`notes` = ?,`isOwned` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LensGear) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.focalLength)
        statement.bindText(4, entity.maxAperture)
        statement.bindText(5, entity.mount)
        statement.bindText(6, entity.brand)
        statement.bindText(7, entity.notes)
        val _tmp: Int = if (entity.isOwned) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // If no lens has this id, the update changes nothing.
        statement.bindLong(9, entity.id)
      }
    }
  }

  /**
   * The arguments false and true request a writable connection inside a transaction. The result is
   * the row id SQLite reports for the insert. For example, a roll with id 0 gets the newly
   * assigned key, while a roll with id 5 returns 5 after replacing any existing row 5.
   */
  public override suspend fun insertRoll(roll: FilmRoll): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfFilmRoll.insertAndReturnId(_connection, roll)
    _result
  }

  /**
   * Inserts or replaces one frame and returns its row id, using the same 0-means-new rule as
   * insertRoll.
   */
  public override suspend fun insertFrame(frame: FilmFrame): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfFilmFrame.insertAndReturnId(_connection, frame)
    _result
  }

  /**
   * All frames are written in one transaction, and the returned ids follow the order of the input
   * list. An empty list writes nothing and returns an empty list. If any insert throws, the
   * exception leaves the transaction, so none of the batch is kept.
   */
  public override suspend fun insertFrames(frames: List<FilmFrame>): List<Long> =
      performSuspending(__db, false, true) { _connection ->
    val _result: List<Long> = __insertAdapterOfFilmFrame.insertAndReturnIdsList(_connection,
        frames)
    _result
  }

  /**
   * Inserts or replaces one camera and returns its row id.
   */
  public override suspend fun insertCamera(camera: CameraGear): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfCameraGear.insertAndReturnId(_connection, camera)
    _result
  }

  /**
   * Inserts or replaces one lens and returns its row id.
   */
  public override suspend fun insertLens(lens: LensGear): Long = performSuspending(__db, false,
      true) { _connection ->
    val _result: Long = __insertAdapterOfLensGear.insertAndReturnId(_connection, lens)
    _result
  }

  /**
   * Deletes by the roll's id only. Collectors of any flow on film_rolls receive a fresh result
   * once the write completes.
   */
  public override suspend fun deleteRoll(roll: FilmRoll): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfFilmRoll.handle(_connection, roll)
  }

  /**
   * Deletes a single frame by id. Flows built on film_frames rerun afterwards.
   */
  public override suspend fun deleteFrame(frame: FilmFrame): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfFilmFrame.handle(_connection, frame)
  }

  /**
   * Deletes a camera by id. The count of deleted rows is not returned.
   */
  public override suspend fun deleteCamera(camera: CameraGear): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfCameraGear.handle(_connection, camera)
  }

  /**
   * Deletes a lens by id. The count of deleted rows is not returned.
   */
  public override suspend fun deleteLens(lens: LensGear): Unit = performSuspending(__db, false,
      true) { _connection ->
    __deleteAdapterOfLensGear.handle(_connection, lens)
  }

  /**
   * Rewrites every column of the roll with the same id. An id missing from the table leaves the
   * table unchanged and throws nothing.
   */
  public override suspend fun updateRoll(roll: FilmRoll): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFilmRoll.handle(_connection, roll)
  }

  /**
   * Rewrites the full frame row, including rollId and isFavorite, matched by id.
   */
  public override suspend fun updateFrame(frame: FilmFrame): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfFilmFrame.handle(_connection, frame)
  }

  /**
   * Rewrites the full camera row, including isOwned, so one call can move a camera between the
   * owned and catalog lists.
   */
  public override suspend fun updateCamera(camera: CameraGear): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCameraGear.handle(_connection, camera)
  }

  /**
   * Rewrites the full lens row, including isOwned, so one call can move a lens between the owned
   * and catalog lists.
   */
  public override suspend fun updateLens(lens: LensGear): Unit = performSuspending(__db, false,
      true) { _connection ->
    __updateAdapterOfLensGear.handle(_connection, lens)
  }

  /**
   * createFlow runs the query when the Flow is collected and again each time film_rolls is
   * invalidated by a write. The false argument means the query does not run inside a transaction.
   * Rolls come newest-first by loadDate.
   */
  public override fun getAllRolls(): Flow<List<FilmRoll>> {
    val _sql: String = "SELECT * FROM film_rolls ORDER BY loadDate DESC"
    return createFlow(__db, false, arrayOf("film_rolls")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even if a column lookup or a row read throws, so a
      // failed query does not leave it open.
      try {
        // Columns are looked up by name because SELECT * returns them in table order. A column
        // missing from the result throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFilmBrand: Int = getColumnIndexOrThrow(_stmt, "filmBrand")
        val _columnIndexOfFilmName: Int = getColumnIndexOrThrow(_stmt, "filmName")
        val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfRatingIso: Int = getColumnIndexOrThrow(_stmt, "ratingIso")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfFilmType: Int = getColumnIndexOrThrow(_stmt, "filmType")
        val _columnIndexOfTotalFrames: Int = getColumnIndexOrThrow(_stmt, "totalFrames")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCameraName: Int = getColumnIndexOrThrow(_stmt, "cameraName")
        val _columnIndexOfLensName: Int = getColumnIndexOrThrow(_stmt, "lensName")
        val _columnIndexOfLoadDate: Int = getColumnIndexOrThrow(_stmt, "loadDate")
        val _columnIndexOfFinishDate: Int = getColumnIndexOrThrow(_stmt, "finishDate")
        val _columnIndexOfLabName: Int = getColumnIndexOrThrow(_stmt, "labName")
        val _columnIndexOfDevProcess: Int = getColumnIndexOrThrow(_stmt, "devProcess")
        val _columnIndexOfCoverUri: Int = getColumnIndexOrThrow(_stmt, "coverUri")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfFilmCost: Int = getColumnIndexOrThrow(_stmt, "filmCost")
        val _columnIndexOfDevCost: Int = getColumnIndexOrThrow(_stmt, "devCost")
        // An empty table produces an empty list, never null.
        val _result: MutableList<FilmRoll> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmRoll
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFilmBrand: String
          _tmpFilmBrand = _stmt.getText(_columnIndexOfFilmBrand)
          val _tmpFilmName: String
          _tmpFilmName = _stmt.getText(_columnIndexOfFilmName)
          val _tmpIso: Int
          // toInt keeps only the low 32 bits. For example, a stored 4294967696 would read as 400.
          // Values written by this class come from Int fields, so they stay in range.
          _tmpIso = _stmt.getLong(_columnIndexOfIso).toInt()
          val _tmpRatingIso: Int
          _tmpRatingIso = _stmt.getLong(_columnIndexOfRatingIso).toInt()
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpFilmType: String
          _tmpFilmType = _stmt.getText(_columnIndexOfFilmType)
          val _tmpTotalFrames: Int
          _tmpTotalFrames = _stmt.getLong(_columnIndexOfTotalFrames).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCameraName: String
          _tmpCameraName = _stmt.getText(_columnIndexOfCameraName)
          val _tmpLensName: String
          _tmpLensName = _stmt.getText(_columnIndexOfLensName)
          val _tmpLoadDate: Long
          _tmpLoadDate = _stmt.getLong(_columnIndexOfLoadDate)
          val _tmpFinishDate: Long?
          if (_stmt.isNull(_columnIndexOfFinishDate)) {
            _tmpFinishDate = null
          } else {
            _tmpFinishDate = _stmt.getLong(_columnIndexOfFinishDate)
          }
          val _tmpLabName: String
          _tmpLabName = _stmt.getText(_columnIndexOfLabName)
          val _tmpDevProcess: String
          _tmpDevProcess = _stmt.getText(_columnIndexOfDevProcess)
          val _tmpCoverUri: String?
          if (_stmt.isNull(_columnIndexOfCoverUri)) {
            _tmpCoverUri = null
          } else {
            _tmpCoverUri = _stmt.getText(_columnIndexOfCoverUri)
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpFilmCost: Double
          _tmpFilmCost = _stmt.getDouble(_columnIndexOfFilmCost)
          val _tmpDevCost: Double
          _tmpDevCost = _stmt.getDouble(_columnIndexOfDevCost)
          // The FilmRoll constructor is called positionally. Its parameter order must match this
          // argument list, and a reordering between two String parameters would compile but swap
          // the values.
          _item =
              FilmRoll(_tmpId,_tmpTitle,_tmpFilmBrand,_tmpFilmName,_tmpIso,_tmpRatingIso,_tmpFormat,_tmpFilmType,_tmpTotalFrames,_tmpStatus,_tmpCameraName,_tmpLensName,_tmpLoadDate,_tmpFinishDate,_tmpLabName,_tmpDevProcess,_tmpCoverUri,_tmpNotes,_tmpFilmCost,_tmpDevCost)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches status by exact equality with the given text, so a status with no rolls emits an empty
   * list. Any write to film_rolls reruns the query, even writes to rolls with other statuses.
   */
  public override fun getRollsByStatus(status: String): Flow<List<FilmRoll>> {
    val _sql: String = "SELECT * FROM film_rolls WHERE status = ? ORDER BY loadDate DESC"
    return createFlow(__db, false, arrayOf("film_rolls")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The query has one placeholder, so index 1 is the only binding.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, status)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFilmBrand: Int = getColumnIndexOrThrow(_stmt, "filmBrand")
        val _columnIndexOfFilmName: Int = getColumnIndexOrThrow(_stmt, "filmName")
        val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfRatingIso: Int = getColumnIndexOrThrow(_stmt, "ratingIso")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfFilmType: Int = getColumnIndexOrThrow(_stmt, "filmType")
        val _columnIndexOfTotalFrames: Int = getColumnIndexOrThrow(_stmt, "totalFrames")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCameraName: Int = getColumnIndexOrThrow(_stmt, "cameraName")
        val _columnIndexOfLensName: Int = getColumnIndexOrThrow(_stmt, "lensName")
        val _columnIndexOfLoadDate: Int = getColumnIndexOrThrow(_stmt, "loadDate")
        val _columnIndexOfFinishDate: Int = getColumnIndexOrThrow(_stmt, "finishDate")
        val _columnIndexOfLabName: Int = getColumnIndexOrThrow(_stmt, "labName")
        val _columnIndexOfDevProcess: Int = getColumnIndexOrThrow(_stmt, "devProcess")
        val _columnIndexOfCoverUri: Int = getColumnIndexOrThrow(_stmt, "coverUri")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfFilmCost: Int = getColumnIndexOrThrow(_stmt, "filmCost")
        val _columnIndexOfDevCost: Int = getColumnIndexOrThrow(_stmt, "devCost")
        val _result: MutableList<FilmRoll> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmRoll
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFilmBrand: String
          _tmpFilmBrand = _stmt.getText(_columnIndexOfFilmBrand)
          val _tmpFilmName: String
          _tmpFilmName = _stmt.getText(_columnIndexOfFilmName)
          val _tmpIso: Int
          _tmpIso = _stmt.getLong(_columnIndexOfIso).toInt()
          val _tmpRatingIso: Int
          _tmpRatingIso = _stmt.getLong(_columnIndexOfRatingIso).toInt()
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpFilmType: String
          _tmpFilmType = _stmt.getText(_columnIndexOfFilmType)
          val _tmpTotalFrames: Int
          _tmpTotalFrames = _stmt.getLong(_columnIndexOfTotalFrames).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCameraName: String
          _tmpCameraName = _stmt.getText(_columnIndexOfCameraName)
          val _tmpLensName: String
          _tmpLensName = _stmt.getText(_columnIndexOfLensName)
          val _tmpLoadDate: Long
          _tmpLoadDate = _stmt.getLong(_columnIndexOfLoadDate)
          val _tmpFinishDate: Long?
          if (_stmt.isNull(_columnIndexOfFinishDate)) {
            _tmpFinishDate = null
          } else {
            _tmpFinishDate = _stmt.getLong(_columnIndexOfFinishDate)
          }
          val _tmpLabName: String
          _tmpLabName = _stmt.getText(_columnIndexOfLabName)
          val _tmpDevProcess: String
          _tmpDevProcess = _stmt.getText(_columnIndexOfDevProcess)
          val _tmpCoverUri: String?
          if (_stmt.isNull(_columnIndexOfCoverUri)) {
            _tmpCoverUri = null
          } else {
            _tmpCoverUri = _stmt.getText(_columnIndexOfCoverUri)
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpFilmCost: Double
          _tmpFilmCost = _stmt.getDouble(_columnIndexOfFilmCost)
          val _tmpDevCost: Double
          _tmpDevCost = _stmt.getDouble(_columnIndexOfDevCost)
          _item =
              FilmRoll(_tmpId,_tmpTitle,_tmpFilmBrand,_tmpFilmName,_tmpIso,_tmpRatingIso,_tmpFormat,_tmpFilmType,_tmpTotalFrames,_tmpStatus,_tmpCameraName,_tmpLensName,_tmpLoadDate,_tmpFinishDate,_tmpLabName,_tmpDevProcess,_tmpCoverUri,_tmpNotes,_tmpFilmCost,_tmpDevCost)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the roll with this id, or null when none exists. Because film_rolls is observed,
   * deleting the roll makes the Flow emit null, and inserting it later makes the Flow emit the row
   * again.
   */
  public override fun getRollById(rollId: Long): Flow<FilmRoll?> {
    val _sql: String = "SELECT * FROM film_rolls WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("film_rolls")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, rollId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFilmBrand: Int = getColumnIndexOrThrow(_stmt, "filmBrand")
        val _columnIndexOfFilmName: Int = getColumnIndexOrThrow(_stmt, "filmName")
        val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfRatingIso: Int = getColumnIndexOrThrow(_stmt, "ratingIso")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfFilmType: Int = getColumnIndexOrThrow(_stmt, "filmType")
        val _columnIndexOfTotalFrames: Int = getColumnIndexOrThrow(_stmt, "totalFrames")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCameraName: Int = getColumnIndexOrThrow(_stmt, "cameraName")
        val _columnIndexOfLensName: Int = getColumnIndexOrThrow(_stmt, "lensName")
        val _columnIndexOfLoadDate: Int = getColumnIndexOrThrow(_stmt, "loadDate")
        val _columnIndexOfFinishDate: Int = getColumnIndexOrThrow(_stmt, "finishDate")
        val _columnIndexOfLabName: Int = getColumnIndexOrThrow(_stmt, "labName")
        val _columnIndexOfDevProcess: Int = getColumnIndexOrThrow(_stmt, "devProcess")
        val _columnIndexOfCoverUri: Int = getColumnIndexOrThrow(_stmt, "coverUri")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfFilmCost: Int = getColumnIndexOrThrow(_stmt, "filmCost")
        val _columnIndexOfDevCost: Int = getColumnIndexOrThrow(_stmt, "devCost")
        val _result: FilmRoll?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFilmBrand: String
          _tmpFilmBrand = _stmt.getText(_columnIndexOfFilmBrand)
          val _tmpFilmName: String
          _tmpFilmName = _stmt.getText(_columnIndexOfFilmName)
          val _tmpIso: Int
          _tmpIso = _stmt.getLong(_columnIndexOfIso).toInt()
          val _tmpRatingIso: Int
          _tmpRatingIso = _stmt.getLong(_columnIndexOfRatingIso).toInt()
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpFilmType: String
          _tmpFilmType = _stmt.getText(_columnIndexOfFilmType)
          val _tmpTotalFrames: Int
          _tmpTotalFrames = _stmt.getLong(_columnIndexOfTotalFrames).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCameraName: String
          _tmpCameraName = _stmt.getText(_columnIndexOfCameraName)
          val _tmpLensName: String
          _tmpLensName = _stmt.getText(_columnIndexOfLensName)
          val _tmpLoadDate: Long
          _tmpLoadDate = _stmt.getLong(_columnIndexOfLoadDate)
          val _tmpFinishDate: Long?
          if (_stmt.isNull(_columnIndexOfFinishDate)) {
            _tmpFinishDate = null
          } else {
            _tmpFinishDate = _stmt.getLong(_columnIndexOfFinishDate)
          }
          val _tmpLabName: String
          _tmpLabName = _stmt.getText(_columnIndexOfLabName)
          val _tmpDevProcess: String
          _tmpDevProcess = _stmt.getText(_columnIndexOfDevProcess)
          val _tmpCoverUri: String?
          if (_stmt.isNull(_columnIndexOfCoverUri)) {
            _tmpCoverUri = null
          } else {
            _tmpCoverUri = _stmt.getText(_columnIndexOfCoverUri)
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpFilmCost: Double
          _tmpFilmCost = _stmt.getDouble(_columnIndexOfFilmCost)
          val _tmpDevCost: Double
          _tmpDevCost = _stmt.getDouble(_columnIndexOfDevCost)
          _result =
              FilmRoll(_tmpId,_tmpTitle,_tmpFilmBrand,_tmpFilmName,_tmpIso,_tmpRatingIso,_tmpFormat,_tmpFilmType,_tmpTotalFrames,_tmpStatus,_tmpCameraName,_tmpLensName,_tmpLoadDate,_tmpFinishDate,_tmpLabName,_tmpDevProcess,_tmpCoverUri,_tmpNotes,_tmpFilmCost,_tmpDevCost)
        } else {
          // No matching row gives null rather than an exception.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same lookup once. The arguments true and false request a read-only connection without
   * a transaction, and later writes do not trigger another read.
   */
  public override suspend fun getRollByIdOnce(rollId: Long): FilmRoll? {
    val _sql: String = "SELECT * FROM film_rolls WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds rollId to the one placeholder before the statement is stepped.
        _stmt.bindLong(_argIndex, rollId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfFilmBrand: Int = getColumnIndexOrThrow(_stmt, "filmBrand")
        val _columnIndexOfFilmName: Int = getColumnIndexOrThrow(_stmt, "filmName")
        val _columnIndexOfIso: Int = getColumnIndexOrThrow(_stmt, "iso")
        val _columnIndexOfRatingIso: Int = getColumnIndexOrThrow(_stmt, "ratingIso")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfFilmType: Int = getColumnIndexOrThrow(_stmt, "filmType")
        val _columnIndexOfTotalFrames: Int = getColumnIndexOrThrow(_stmt, "totalFrames")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfCameraName: Int = getColumnIndexOrThrow(_stmt, "cameraName")
        val _columnIndexOfLensName: Int = getColumnIndexOrThrow(_stmt, "lensName")
        val _columnIndexOfLoadDate: Int = getColumnIndexOrThrow(_stmt, "loadDate")
        val _columnIndexOfFinishDate: Int = getColumnIndexOrThrow(_stmt, "finishDate")
        val _columnIndexOfLabName: Int = getColumnIndexOrThrow(_stmt, "labName")
        val _columnIndexOfDevProcess: Int = getColumnIndexOrThrow(_stmt, "devProcess")
        val _columnIndexOfCoverUri: Int = getColumnIndexOrThrow(_stmt, "coverUri")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfFilmCost: Int = getColumnIndexOrThrow(_stmt, "filmCost")
        val _columnIndexOfDevCost: Int = getColumnIndexOrThrow(_stmt, "devCost")
        val _result: FilmRoll?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpFilmBrand: String
          _tmpFilmBrand = _stmt.getText(_columnIndexOfFilmBrand)
          val _tmpFilmName: String
          _tmpFilmName = _stmt.getText(_columnIndexOfFilmName)
          val _tmpIso: Int
          _tmpIso = _stmt.getLong(_columnIndexOfIso).toInt()
          val _tmpRatingIso: Int
          _tmpRatingIso = _stmt.getLong(_columnIndexOfRatingIso).toInt()
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpFilmType: String
          _tmpFilmType = _stmt.getText(_columnIndexOfFilmType)
          val _tmpTotalFrames: Int
          _tmpTotalFrames = _stmt.getLong(_columnIndexOfTotalFrames).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpCameraName: String
          _tmpCameraName = _stmt.getText(_columnIndexOfCameraName)
          val _tmpLensName: String
          _tmpLensName = _stmt.getText(_columnIndexOfLensName)
          val _tmpLoadDate: Long
          _tmpLoadDate = _stmt.getLong(_columnIndexOfLoadDate)
          val _tmpFinishDate: Long?
          if (_stmt.isNull(_columnIndexOfFinishDate)) {
            _tmpFinishDate = null
          } else {
            _tmpFinishDate = _stmt.getLong(_columnIndexOfFinishDate)
          }
          val _tmpLabName: String
          _tmpLabName = _stmt.getText(_columnIndexOfLabName)
          val _tmpDevProcess: String
          _tmpDevProcess = _stmt.getText(_columnIndexOfDevProcess)
          val _tmpCoverUri: String?
          if (_stmt.isNull(_columnIndexOfCoverUri)) {
            _tmpCoverUri = null
          } else {
            _tmpCoverUri = _stmt.getText(_columnIndexOfCoverUri)
          }
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpFilmCost: Double
          _tmpFilmCost = _stmt.getDouble(_columnIndexOfFilmCost)
          val _tmpDevCost: Double
          _tmpDevCost = _stmt.getDouble(_columnIndexOfDevCost)
          _result =
              FilmRoll(_tmpId,_tmpTitle,_tmpFilmBrand,_tmpFilmName,_tmpIso,_tmpRatingIso,_tmpFormat,_tmpFilmType,_tmpTotalFrames,_tmpStatus,_tmpCameraName,_tmpLensName,_tmpLoadDate,_tmpFinishDate,_tmpLabName,_tmpDevProcess,_tmpCoverUri,_tmpNotes,_tmpFilmCost,_tmpDevCost)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Frames of one roll, in ascending frame-number order. Only film_frames is observed, so a change
   * that touches film_rolls alone does not rerun this query.
   */
  public override fun getFramesByRoll(rollId: Long): Flow<List<FilmFrame>> {
    val _sql: String = "SELECT * FROM film_frames WHERE rollId = ? ORDER BY frameNumber ASC"
    return createFlow(__db, false, arrayOf("film_frames")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds rollId. An id with no frames yields an empty list, not an error.
        _stmt.bindLong(_argIndex, rollId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRollId: Int = getColumnIndexOrThrow(_stmt, "rollId")
        val _columnIndexOfFrameNumber: Int = getColumnIndexOrThrow(_stmt, "frameNumber")
        val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(_stmt, "imageUri")
        val _columnIndexOfAperture: Int = getColumnIndexOrThrow(_stmt, "aperture")
        val _columnIndexOfShutterSpeed: Int = getColumnIndexOrThrow(_stmt, "shutterSpeed")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfEvCompensation: Int = getColumnIndexOrThrow(_stmt, "evCompensation")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<FilmFrame> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmFrame
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRollId: Long
          _tmpRollId = _stmt.getLong(_columnIndexOfRollId)
          val _tmpFrameNumber: Int
          _tmpFrameNumber = _stmt.getLong(_columnIndexOfFrameNumber).toInt()
          val _tmpImageUri: String
          _tmpImageUri = _stmt.getText(_columnIndexOfImageUri)
          val _tmpAperture: String
          _tmpAperture = _stmt.getText(_columnIndexOfAperture)
          val _tmpShutterSpeed: String
          _tmpShutterSpeed = _stmt.getText(_columnIndexOfShutterSpeed)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpEvCompensation: String
          _tmpEvCompensation = _stmt.getText(_columnIndexOfEvCompensation)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp: Int
          // Any nonzero stored value reads as true, so a row holding 2 would still count as a
          // favorite here, even though getFavoriteFrames only selects rows equal to 1.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _tmp != 0
          // The FilmFrame constructor is called positionally, so the argument order must follow
          // its parameter list.
          _item =
              FilmFrame(_tmpId,_tmpRollId,_tmpFrameNumber,_tmpImageUri,_tmpAperture,_tmpShutterSpeed,_tmpFocalLength,_tmpEvCompensation,_tmpLocation,_tmpDateTime,_tmpNotes,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A single read of one roll's frames on a read-only connection, returning a plain list instead
   * of a Flow.
   */
  public override suspend fun getFramesByRollOnce(rollId: Long): List<FilmFrame> {
    val _sql: String = "SELECT * FROM film_frames WHERE rollId = ? ORDER BY frameNumber ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Binds rollId. The ordering by frameNumber matches the observable version.
        _stmt.bindLong(_argIndex, rollId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRollId: Int = getColumnIndexOrThrow(_stmt, "rollId")
        val _columnIndexOfFrameNumber: Int = getColumnIndexOrThrow(_stmt, "frameNumber")
        val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(_stmt, "imageUri")
        val _columnIndexOfAperture: Int = getColumnIndexOrThrow(_stmt, "aperture")
        val _columnIndexOfShutterSpeed: Int = getColumnIndexOrThrow(_stmt, "shutterSpeed")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfEvCompensation: Int = getColumnIndexOrThrow(_stmt, "evCompensation")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<FilmFrame> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmFrame
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRollId: Long
          _tmpRollId = _stmt.getLong(_columnIndexOfRollId)
          val _tmpFrameNumber: Int
          _tmpFrameNumber = _stmt.getLong(_columnIndexOfFrameNumber).toInt()
          val _tmpImageUri: String
          _tmpImageUri = _stmt.getText(_columnIndexOfImageUri)
          val _tmpAperture: String
          _tmpAperture = _stmt.getText(_columnIndexOfAperture)
          val _tmpShutterSpeed: String
          _tmpShutterSpeed = _stmt.getText(_columnIndexOfShutterSpeed)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpEvCompensation: String
          _tmpEvCompensation = _stmt.getText(_columnIndexOfEvCompensation)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _tmp != 0
          _item =
              FilmFrame(_tmpId,_tmpRollId,_tmpFrameNumber,_tmpImageUri,_tmpAperture,_tmpShutterSpeed,_tmpFocalLength,_tmpEvCompensation,_tmpLocation,_tmpDateTime,_tmpNotes,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every frame across all rolls, latest dateTime first. The query reruns on any write to
   * film_frames.
   */
  public override fun getAllFrames(): Flow<List<FilmFrame>> {
    val _sql: String = "SELECT * FROM film_frames ORDER BY dateTime DESC"
    return createFlow(__db, false, arrayOf("film_frames")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRollId: Int = getColumnIndexOrThrow(_stmt, "rollId")
        val _columnIndexOfFrameNumber: Int = getColumnIndexOrThrow(_stmt, "frameNumber")
        val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(_stmt, "imageUri")
        val _columnIndexOfAperture: Int = getColumnIndexOrThrow(_stmt, "aperture")
        val _columnIndexOfShutterSpeed: Int = getColumnIndexOrThrow(_stmt, "shutterSpeed")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfEvCompensation: Int = getColumnIndexOrThrow(_stmt, "evCompensation")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<FilmFrame> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmFrame
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRollId: Long
          _tmpRollId = _stmt.getLong(_columnIndexOfRollId)
          val _tmpFrameNumber: Int
          _tmpFrameNumber = _stmt.getLong(_columnIndexOfFrameNumber).toInt()
          val _tmpImageUri: String
          _tmpImageUri = _stmt.getText(_columnIndexOfImageUri)
          val _tmpAperture: String
          _tmpAperture = _stmt.getText(_columnIndexOfAperture)
          val _tmpShutterSpeed: String
          _tmpShutterSpeed = _stmt.getText(_columnIndexOfShutterSpeed)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpEvCompensation: String
          _tmpEvCompensation = _stmt.getText(_columnIndexOfEvCompensation)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _tmp != 0
          _item =
              FilmFrame(_tmpId,_tmpRollId,_tmpFrameNumber,_tmpImageUri,_tmpAperture,_tmpShutterSpeed,_tmpFocalLength,_tmpEvCompensation,_tmpLocation,_tmpDateTime,_tmpNotes,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only rows whose isFavorite equals exactly 1. That is always the case for favorites written by
   * the adapters, which store true as 1.
   */
  public override fun getFavoriteFrames(): Flow<List<FilmFrame>> {
    val _sql: String = "SELECT * FROM film_frames WHERE isFavorite = 1 ORDER BY dateTime DESC"
    return createFlow(__db, false, arrayOf("film_frames")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRollId: Int = getColumnIndexOrThrow(_stmt, "rollId")
        val _columnIndexOfFrameNumber: Int = getColumnIndexOrThrow(_stmt, "frameNumber")
        val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(_stmt, "imageUri")
        val _columnIndexOfAperture: Int = getColumnIndexOrThrow(_stmt, "aperture")
        val _columnIndexOfShutterSpeed: Int = getColumnIndexOrThrow(_stmt, "shutterSpeed")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfEvCompensation: Int = getColumnIndexOrThrow(_stmt, "evCompensation")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: MutableList<FilmFrame> = mutableListOf()
        while (_stmt.step()) {
          val _item: FilmFrame
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRollId: Long
          _tmpRollId = _stmt.getLong(_columnIndexOfRollId)
          val _tmpFrameNumber: Int
          _tmpFrameNumber = _stmt.getLong(_columnIndexOfFrameNumber).toInt()
          val _tmpImageUri: String
          _tmpImageUri = _stmt.getText(_columnIndexOfImageUri)
          val _tmpAperture: String
          _tmpAperture = _stmt.getText(_columnIndexOfAperture)
          val _tmpShutterSpeed: String
          _tmpShutterSpeed = _stmt.getText(_columnIndexOfShutterSpeed)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpEvCompensation: String
          _tmpEvCompensation = _stmt.getText(_columnIndexOfEvCompensation)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _tmp != 0
          _item =
              FilmFrame(_tmpId,_tmpRollId,_tmpFrameNumber,_tmpImageUri,_tmpAperture,_tmpShutterSpeed,_tmpFocalLength,_tmpEvCompensation,_tmpLocation,_tmpDateTime,_tmpNotes,_tmpIsFavorite)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the frame with this id, or null when none exists. It emits again whenever film_frames
   * changes, including when that frame is deleted.
   */
  public override fun getFrameById(frameId: Long): Flow<FilmFrame?> {
    val _sql: String = "SELECT * FROM film_frames WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("film_frames")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, frameId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfRollId: Int = getColumnIndexOrThrow(_stmt, "rollId")
        val _columnIndexOfFrameNumber: Int = getColumnIndexOrThrow(_stmt, "frameNumber")
        val _columnIndexOfImageUri: Int = getColumnIndexOrThrow(_stmt, "imageUri")
        val _columnIndexOfAperture: Int = getColumnIndexOrThrow(_stmt, "aperture")
        val _columnIndexOfShutterSpeed: Int = getColumnIndexOrThrow(_stmt, "shutterSpeed")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfEvCompensation: Int = getColumnIndexOrThrow(_stmt, "evCompensation")
        val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
        val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _result: FilmFrame?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpRollId: Long
          _tmpRollId = _stmt.getLong(_columnIndexOfRollId)
          val _tmpFrameNumber: Int
          _tmpFrameNumber = _stmt.getLong(_columnIndexOfFrameNumber).toInt()
          val _tmpImageUri: String
          _tmpImageUri = _stmt.getText(_columnIndexOfImageUri)
          val _tmpAperture: String
          _tmpAperture = _stmt.getText(_columnIndexOfAperture)
          val _tmpShutterSpeed: String
          _tmpShutterSpeed = _stmt.getText(_columnIndexOfShutterSpeed)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpEvCompensation: String
          _tmpEvCompensation = _stmt.getText(_columnIndexOfEvCompensation)
          val _tmpLocation: String
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpDateTime: Long
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          val _tmpIsFavorite: Boolean
          _tmpIsFavorite = _tmp != 0
          _result =
              FilmFrame(_tmpId,_tmpRollId,_tmpFrameNumber,_tmpImageUri,_tmpAperture,_tmpShutterSpeed,_tmpFocalLength,_tmpEvCompensation,_tmpLocation,_tmpDateTime,_tmpNotes,_tmpIsFavorite)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits how many frames reference rollId. For example, three frames with rollId 4 give 3. It
   * updates whenever film_frames is written.
   */
  public override fun getFrameCountForRoll(rollId: Long): Flow<Int> {
    val _sql: String = "SELECT COUNT(*) FROM film_frames WHERE rollId = ?"
    return createFlow(__db, false, arrayOf("film_frames")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, rollId)
        val _result: Int
        // COUNT(*) always yields one row, even when no frames match (the count is then 0). The
        // else branch is only a fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // The count is read from column 0 by position, since COUNT(*) has no column name to look
          // up.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All cameras sorted by name. Unless the column declares a collation, SQLite compares bytes, so
   * "Beta" sorts before "alpha".
   */
  public override fun getAllCameras(): Flow<List<CameraGear>> {
    val _sql: String = "SELECT * FROM camera_gears ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("camera_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<CameraGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: CameraGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          // A stored 0 reads as false, and any other value reads as true.
          _tmpIsOwned = _tmp != 0
          // The CameraGear constructor takes its six arguments positionally, in column order.
          _item = CameraGear(_tmpId,_tmpName,_tmpBrand,_tmpFormat,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Cameras whose isOwned is exactly 1, sorted by name.
   */
  public override fun getOwnedCameras(): Flow<List<CameraGear>> {
    val _sql: String = "SELECT * FROM camera_gears WHERE isOwned = 1 ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("camera_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<CameraGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: CameraGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          _tmpIsOwned = _tmp != 0
          _item = CameraGear(_tmpId,_tmpName,_tmpBrand,_tmpFormat,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Cameras whose isOwned is exactly 0. Together with getOwnedCameras, this splits every camera
   * written by this class into one of two lists.
   */
  public override fun getCatalogCameras(): Flow<List<CameraGear>> {
    val _sql: String = "SELECT * FROM camera_gears WHERE isOwned = 0 ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("camera_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfFormat: Int = getColumnIndexOrThrow(_stmt, "format")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<CameraGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: CameraGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpFormat: String
          _tmpFormat = _stmt.getText(_columnIndexOfFormat)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          _tmpIsOwned = _tmp != 0
          _item = CameraGear(_tmpId,_tmpName,_tmpBrand,_tmpFormat,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All lenses sorted by name, rerun whenever lens_gears changes.
   */
  public override fun getAllLenses(): Flow<List<LensGear>> {
    val _sql: String = "SELECT * FROM lens_gears ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("lens_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfMaxAperture: Int = getColumnIndexOrThrow(_stmt, "maxAperture")
        val _columnIndexOfMount: Int = getColumnIndexOrThrow(_stmt, "mount")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<LensGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: LensGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpMaxAperture: String
          _tmpMaxAperture = _stmt.getText(_columnIndexOfMaxAperture)
          val _tmpMount: String
          _tmpMount = _stmt.getText(_columnIndexOfMount)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          _tmpIsOwned = _tmp != 0
          // The LensGear constructor takes its eight arguments positionally. focalLength and
          // maxAperture are text, so swapping them would compile without error.
          _item =
              LensGear(_tmpId,_tmpName,_tmpFocalLength,_tmpMaxAperture,_tmpMount,_tmpBrand,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lenses whose isOwned is exactly 1, sorted by name.
   */
  public override fun getOwnedLenses(): Flow<List<LensGear>> {
    val _sql: String = "SELECT * FROM lens_gears WHERE isOwned = 1 ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("lens_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfMaxAperture: Int = getColumnIndexOrThrow(_stmt, "maxAperture")
        val _columnIndexOfMount: Int = getColumnIndexOrThrow(_stmt, "mount")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<LensGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: LensGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpMaxAperture: String
          _tmpMaxAperture = _stmt.getText(_columnIndexOfMaxAperture)
          val _tmpMount: String
          _tmpMount = _stmt.getText(_columnIndexOfMount)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          _tmpIsOwned = _tmp != 0
          _item =
              LensGear(_tmpId,_tmpName,_tmpFocalLength,_tmpMaxAperture,_tmpMount,_tmpBrand,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lenses whose isOwned is exactly 0, the complement of getOwnedLenses for rows written through
   * the adapters.
   */
  public override fun getCatalogLenses(): Flow<List<LensGear>> {
    val _sql: String = "SELECT * FROM lens_gears WHERE isOwned = 0 ORDER BY name ASC"
    return createFlow(__db, false, arrayOf("lens_gears")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfFocalLength: Int = getColumnIndexOrThrow(_stmt, "focalLength")
        val _columnIndexOfMaxAperture: Int = getColumnIndexOrThrow(_stmt, "maxAperture")
        val _columnIndexOfMount: Int = getColumnIndexOrThrow(_stmt, "mount")
        val _columnIndexOfBrand: Int = getColumnIndexOrThrow(_stmt, "brand")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfIsOwned: Int = getColumnIndexOrThrow(_stmt, "isOwned")
        val _result: MutableList<LensGear> = mutableListOf()
        while (_stmt.step()) {
          val _item: LensGear
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpFocalLength: String
          _tmpFocalLength = _stmt.getText(_columnIndexOfFocalLength)
          val _tmpMaxAperture: String
          _tmpMaxAperture = _stmt.getText(_columnIndexOfMaxAperture)
          val _tmpMount: String
          _tmpMount = _stmt.getText(_columnIndexOfMount)
          val _tmpBrand: String
          _tmpBrand = _stmt.getText(_columnIndexOfBrand)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpIsOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsOwned).toInt()
          _tmpIsOwned = _tmp != 0
          _item =
              LensGear(_tmpId,_tmpName,_tmpFocalLength,_tmpMaxAperture,_tmpMount,_tmpBrand,_tmpNotes,_tmpIsOwned)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by key without needing an entity, inside a writable transaction. An id that matches
   * nothing changes nothing, and flows on film_rolls still rerun after the write.
   */
  public override suspend fun deleteRollById(rollId: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM film_rolls WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, rollId)
      // A single step executes the DELETE. The statement returns no rows, so the result of step is
      // ignored.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes one frame by key. It touches only film_frames, so roll flows are not invalidated by
   * this call.
   */
  public override suspend fun deleteFrameById(frameId: Long): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "DELETE FROM film_frames WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, frameId)
      // A single step runs the DELETE. Zero matching rows is not treated as an error.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * The companion holds only the converter list that Room queries for this DAO.
   */
  public companion object {
    /**
     * The list is empty because every field here is bound and read with SQLite's built-in integer,
     * real and text types, so no converter classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
