package com.example.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import javax.annotation.processing.Generated
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
@Generated(value = ["androidx.room.RoomProcessor"])
public class FilmerDatabase_Impl : FilmerDatabase() {
  private val _filmDao: Lazy<FilmDao> = lazy {
    FilmDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "44a8040f7f03508ad10400c7e3d0fd2e", "d5f4df33e9b3e063adff2f35167ac4c1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `film_rolls` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `filmBrand` TEXT NOT NULL, `filmName` TEXT NOT NULL, `iso` INTEGER NOT NULL, `ratingIso` INTEGER NOT NULL, `format` TEXT NOT NULL, `filmType` TEXT NOT NULL, `totalFrames` INTEGER NOT NULL, `status` TEXT NOT NULL, `cameraName` TEXT NOT NULL, `lensName` TEXT NOT NULL, `loadDate` INTEGER NOT NULL, `finishDate` INTEGER, `labName` TEXT NOT NULL, `devProcess` TEXT NOT NULL, `coverUri` TEXT, `notes` TEXT NOT NULL, `filmCost` REAL NOT NULL, `devCost` REAL NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `film_frames` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rollId` INTEGER NOT NULL, `frameNumber` INTEGER NOT NULL, `imageUri` TEXT NOT NULL, `aperture` TEXT NOT NULL, `shutterSpeed` TEXT NOT NULL, `focalLength` TEXT NOT NULL, `evCompensation` TEXT NOT NULL, `location` TEXT NOT NULL, `dateTime` INTEGER NOT NULL, `notes` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, FOREIGN KEY(`rollId`) REFERENCES `film_rolls`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_film_frames_rollId` ON `film_frames` (`rollId`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `camera_gears` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `brand` TEXT NOT NULL, `format` TEXT NOT NULL, `notes` TEXT NOT NULL, `isOwned` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `lens_gears` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `focalLength` TEXT NOT NULL, `maxAperture` TEXT NOT NULL, `mount` TEXT NOT NULL, `brand` TEXT NOT NULL, `notes` TEXT NOT NULL, `isOwned` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '44a8040f7f03508ad10400c7e3d0fd2e')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `film_rolls`")
        connection.execSQL("DROP TABLE IF EXISTS `film_frames`")
        connection.execSQL("DROP TABLE IF EXISTS `camera_gears`")
        connection.execSQL("DROP TABLE IF EXISTS `lens_gears`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFilmRolls: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilmRolls.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFilmRolls.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("filmBrand", TableInfo.Column("filmBrand", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("filmName", TableInfo.Column("filmName", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("iso", TableInfo.Column("iso", "INTEGER", true, 0, null, 1))
        _columnsFilmRolls.put("ratingIso", TableInfo.Column("ratingIso", "INTEGER", true, 0, null,
            1))
        _columnsFilmRolls.put("format", TableInfo.Column("format", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("filmType", TableInfo.Column("filmType", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("totalFrames", TableInfo.Column("totalFrames", "INTEGER", true, 0,
            null, 1))
        _columnsFilmRolls.put("status", TableInfo.Column("status", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("cameraName", TableInfo.Column("cameraName", "TEXT", true, 0, null,
            1))
        _columnsFilmRolls.put("lensName", TableInfo.Column("lensName", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("loadDate", TableInfo.Column("loadDate", "INTEGER", true, 0, null, 1))
        _columnsFilmRolls.put("finishDate", TableInfo.Column("finishDate", "INTEGER", false, 0,
            null, 1))
        _columnsFilmRolls.put("labName", TableInfo.Column("labName", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("devProcess", TableInfo.Column("devProcess", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("coverUri", TableInfo.Column("coverUri", "TEXT", false, 0, null, 1))
        _columnsFilmRolls.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsFilmRolls.put("filmCost", TableInfo.Column("filmCost", "REAL", true, 0, null, 1))
        _columnsFilmRolls.put("devCost", TableInfo.Column("devCost", "REAL", true, 0, null, 1))
        val _foreignKeysFilmRolls: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFilmRolls: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFilmRolls: TableInfo = TableInfo("film_rolls", _columnsFilmRolls,
            _foreignKeysFilmRolls, _indicesFilmRolls)
        val _existingFilmRolls: TableInfo = read(connection, "film_rolls")
        if (!_infoFilmRolls.equals(_existingFilmRolls)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |film_rolls(com.example.data.model.FilmRoll).
              | Expected:
              |""".trimMargin() + _infoFilmRolls + """
              |
              | Found:
              |""".trimMargin() + _existingFilmRolls)
        }
        val _columnsFilmFrames: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFilmFrames.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsFilmFrames.put("rollId", TableInfo.Column("rollId", "INTEGER", true, 0, null, 1))
        _columnsFilmFrames.put("frameNumber", TableInfo.Column("frameNumber", "INTEGER", true, 0,
            null, 1))
        _columnsFilmFrames.put("imageUri", TableInfo.Column("imageUri", "TEXT", true, 0, null, 1))
        _columnsFilmFrames.put("aperture", TableInfo.Column("aperture", "TEXT", true, 0, null, 1))
        _columnsFilmFrames.put("shutterSpeed", TableInfo.Column("shutterSpeed", "TEXT", true, 0,
            null, 1))
        _columnsFilmFrames.put("focalLength", TableInfo.Column("focalLength", "TEXT", true, 0, null,
            1))
        _columnsFilmFrames.put("evCompensation", TableInfo.Column("evCompensation", "TEXT", true, 0,
            null, 1))
        _columnsFilmFrames.put("location", TableInfo.Column("location", "TEXT", true, 0, null, 1))
        _columnsFilmFrames.put("dateTime", TableInfo.Column("dateTime", "INTEGER", true, 0, null, 1))
        _columnsFilmFrames.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsFilmFrames.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0, null,
            1))
        val _foreignKeysFilmFrames: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysFilmFrames.add(TableInfo.ForeignKey("film_rolls", "CASCADE", "NO ACTION",
            listOf("rollId"), listOf("id")))
        val _indicesFilmFrames: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesFilmFrames.add(TableInfo.Index("index_film_frames_rollId", false, listOf("rollId"),
            listOf("ASC")))
        val _infoFilmFrames: TableInfo = TableInfo("film_frames", _columnsFilmFrames,
            _foreignKeysFilmFrames, _indicesFilmFrames)
        val _existingFilmFrames: TableInfo = read(connection, "film_frames")
        if (!_infoFilmFrames.equals(_existingFilmFrames)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |film_frames(com.example.data.model.FilmFrame).
              | Expected:
              |""".trimMargin() + _infoFilmFrames + """
              |
              | Found:
              |""".trimMargin() + _existingFilmFrames)
        }
        val _columnsCameraGears: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCameraGears.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCameraGears.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsCameraGears.put("brand", TableInfo.Column("brand", "TEXT", true, 0, null, 1))
        _columnsCameraGears.put("format", TableInfo.Column("format", "TEXT", true, 0, null, 1))
        _columnsCameraGears.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsCameraGears.put("isOwned", TableInfo.Column("isOwned", "INTEGER", true, 0, null, 1))
        val _foreignKeysCameraGears: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCameraGears: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCameraGears: TableInfo = TableInfo("camera_gears", _columnsCameraGears,
            _foreignKeysCameraGears, _indicesCameraGears)
        val _existingCameraGears: TableInfo = read(connection, "camera_gears")
        if (!_infoCameraGears.equals(_existingCameraGears)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |camera_gears(com.example.data.model.CameraGear).
              | Expected:
              |""".trimMargin() + _infoCameraGears + """
              |
              | Found:
              |""".trimMargin() + _existingCameraGears)
        }
        val _columnsLensGears: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsLensGears.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsLensGears.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsLensGears.put("focalLength", TableInfo.Column("focalLength", "TEXT", true, 0, null,
            1))
        _columnsLensGears.put("maxAperture", TableInfo.Column("maxAperture", "TEXT", true, 0, null,
            1))
        _columnsLensGears.put("mount", TableInfo.Column("mount", "TEXT", true, 0, null, 1))
        _columnsLensGears.put("brand", TableInfo.Column("brand", "TEXT", true, 0, null, 1))
        _columnsLensGears.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, 1))
        _columnsLensGears.put("isOwned", TableInfo.Column("isOwned", "INTEGER", true, 0, null, 1))
        val _foreignKeysLensGears: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLensGears: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLensGears: TableInfo = TableInfo("lens_gears", _columnsLensGears,
            _foreignKeysLensGears, _indicesLensGears)
        val _existingLensGears: TableInfo = read(connection, "lens_gears")
        if (!_infoLensGears.equals(_existingLensGears)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |lens_gears(com.example.data.model.LensGear).
              | Expected:
              |""".trimMargin() + _infoLensGears + """
              |
              | Found:
              |""".trimMargin() + _existingLensGears)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "film_rolls", "film_frames",
        "camera_gears", "lens_gears")
  }

  public override fun clearAllTables() {
    super.performClear(true, "film_rolls", "film_frames", "camera_gears", "lens_gears")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(FilmDao::class, FilmDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs:
      Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun filmDao(): FilmDao = _filmDao.value
}
