/*
 * Creates one Room database per process for film-photography records, and fills a new or wiped
 * database with a catalog of cameras and lenses plus one sample roll. getDatabase builds the
 * database once under a lock and caches it in a volatile field. The nested callback reads that
 * same field to reach FilmDao, because its hooks do not use the raw SQLite handle for inserts.
 * When Room creates the file, or drops its tables because no migration covers a version change, a
 * hook launches a coroutine on the IO dispatcher. That coroutine inserts every camera, then every
 * lens, then the sample roll. Seeding needs INSTANCE to be set, so the database has to be obtained
 * through getDatabase for the hooks to do anything.
 */
package com.example.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.example.data.model.CameraGear
import com.example.data.model.FilmRoll
import com.example.data.model.LensGear
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The class is abstract, and no code here calls its constructor. The only instance comes from
 * Room.databaseBuilder in getDatabase, which is given this class's Java class object and returns a
 * concrete object supplied by Room. Other code should get the database through getDatabase rather
 * than building its own. A separate builder would make an object that INSTANCE does not hold, so
 * the callback hooks of that build would still read the cached singleton rather than the object
 * being opened.
 */
abstract class FilmerDatabase : RoomDatabase() {
    /**
     * Room implements this accessor. Seeding reaches it as database.filmDao() on the cached
     * instance, and every seed row goes through insertCamera, insertLens or insertRoll on the DAO
     * it returns. It is the only DAO accessor declared here, so every table that seeding touches
     * is reached through this one interface.
     */
    abstract fun filmDao(): FilmDao

    /**
     * Holds the process-wide singleton and the callback class. DatabaseCallback is nested here, so
     * it can read the private INSTANCE field directly. That field is the only link between the
     * callback and the built database, because the hooks do not use the SupportSQLiteDatabase
     * handle that Room passes them for their inserts.
     */
    companion object {
        @Volatile
        private var INSTANCE: FilmerDatabase? = null

        /**
         * Only the application context taken from the argument reaches the builder. The long-lived
         * singleton therefore keeps no reference to an Activity or other short-lived context
         * passed in. The first call that builds decides the whole configuration. Later calls get
         * the same instance back whatever context they pass, and their context is not used at all.
         */
        fun getDatabase(context: Context): FilmerDatabase {
            // The fast path returns the cached instance without locking. Only a caller that sees
            // null enters the synchronized block, which is keyed on the companion object. Building
            // happens inside that block, so callers that enter the lock one after another do not
            // overlap while building, and one that waited gets the instance built before it.
            return INSTANCE ?: synchronized(this) {
                // This is the second check, made inside the lock. Both let and synchronized are
                // inline functions, so this return leaves getDatabase itself. It hands back the
                // instance that another thread stored while this caller waited, and the builder
                // below is skipped. Without it, two callers that both saw null on the fast path
                // would each build a database. The later one would overwrite INSTANCE, and the
                // first object would stay in use by whoever had already received it.
                INSTANCE?.let { return it }
                // The file name is a fixed string, so every build in the process, and on every
                // launch, targets the same file. The callback is registered on the builder, so
                // Room can call it when it first opens that file. With dropAllTables = true, a
                // stored schema version that has no migration path makes Room drop every table in
                // the file, including ones this database does not declare. Room then recreates the
                // schema and calls onDestructiveMigration. In that case any rolls the user entered
                // are lost, and the callback restores only the fixed seed data.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    FilmerDatabase::class.java,
                    "filmer_local_database.db"
                )
                    .addCallback(DatabaseCallback())
                    .fallbackToDestructiveMigration(dropAllTables = true)
                    .build()
                // INSTANCE is assigned only after build returns, so a thread on the fast path
                // never gets an unfinished builder result. Room opens the underlying file lazily
                // on first use, which comes after this assignment for any database obtained here.
                // So when the callback hooks run, they normally find INSTANCE set. That ordering
                // is what lets them reach the DAO.
                INSTANCE = instance
                // The last expression in the block becomes the value of synchronized. That value
                // is what getDatabase returns to the caller that did the building.
                instance
            }
        }

        /**
         * Both hooks run the same seeding. onCreate covers a file that did not exist before, and
         * onDestructiveMigration covers a file whose tables Room has just dropped. Neither hook
         * uses its SupportSQLiteDatabase argument for the inserts; both go through INSTANCE and
         * FilmDao. Seeding therefore depends on getDatabase having stored the instance, and it
         * uses Room's normal insert path rather than raw SQL on the handle passed in.
         */
        private class DatabaseCallback : Callback() {
            /**
             * Room calls this once, when it creates the schema in a new file. Clearing the app's
             * data or deleting the file makes it run again on the next open, which seeds the
             * database again from the same lists.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                // The base Callback method runs first. This class then only schedules its own
                // work; no row is written before the method returns.
                super.onCreate(db)
                // If INSTANCE is null at this moment, let skips the block and the new database
                // stays empty. Nothing retries later, because this hook is not called again for
                // the same file. When INSTANCE is set, a new CoroutineScope on Dispatchers.IO
                // launches the work and this method returns at once. Room finishes opening before
                // seeding completes, so early readers can see empty or partly filled tables. The
                // scope is not stored or tied to any lifecycle, so nothing here can cancel it or
                // wait for it.
                INSTANCE?.let { database ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Any exception from an insert is not caught here. It ends this coroutine,
                        // leaves every later row uninserted, and goes to the coroutine library's
                        // handling for uncaught exceptions, because this scope installs no
                        // handler. Rows already inserted stay in place, since no transaction wraps
                        // the seeding.
                        populateInitialData(database.filmDao())
                    }
                }
            }

            /**
             * Room calls this hook when it drops the tables because no migration matches the
             * version change, which fallbackToDestructiveMigration in getDatabase permits. After
             * the drop the tables hold none of the earlier rows. This hook is the point where the
             * catalog and the sample roll are scheduled to be written back.
             */
            override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                // As in onCreate, the base method runs first and the seeding below is only
                // launched, not awaited.
                super.onDestructiveMigration(db)
                // This uses the same null guard and the same fire-and-forget launch as onCreate.
                // Nothing is seeded when INSTANCE is null, and the method returns before any row
                // is written. For a database obtained through getDatabase, INSTANCE is normally
                // set by the time Room opens the file. Rows the user created before the migration
                // are not rebuilt; only the fixed camera list, lens list and sample roll come
                // back.
                INSTANCE?.let { database ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // This runs the full seed again, including a new sample roll whose
                        // loadDate is three days before this moment. There is no check for rows
                        // that already exist, so a clean result relies on the tables having just
                        // been dropped. How a repeated name or key is handled depends on FilmDao's
                        // insert conflict strategy, which is not decided here.
                        populateInitialData(database.filmDao())
                    }
                }
            }

            /**
             * Seeding order is all cameras, then all lenses, then one sample roll. Each row is a
             * separate DAO call with no enclosing transaction here. If the process dies partway,
             * some rows are stored and others are not, and onCreate will not fire again for that
             * file. The sample roll names its camera and lens by plain text fields, cameraName
             * and lensName, not by row ids. It therefore has no insert-order dependency on the
             * gear rows. Its loadDate is System.currentTimeMillis() minus 86,400,000 ms per day
             * times 3, which is 259,200,000 ms. That is evaluated when seeding runs, so "three
             * days ago" is relative to the moment the database was created or recreated, not to
             * when the roll is displayed. The L suffix keeps the product in Long arithmetic,
             * matching the millisecond timestamp it is subtracted from.
             */
            private suspend fun populateInitialData(dao: FilmDao) {
                // Seeding 100+ Camera Gears
                val cameras = listOf(
                    CameraGear(model = "Leica M3", brand = "Leica", formatSupport = "135", description = "旁轴联动测距，徕卡 M 卡口开山之作"),
                    CameraGear(model = "Leica M4", brand = "Leica", formatSupport = "135", description = "M3 改进版，更快过片"),
                    CameraGear(model = "Leica M5", brand = "Leica", formatSupport = "135", description = "Leica 首款内置测光旁轴"),
                    CameraGear(model = "Leica M6", brand = "Leica", formatSupport = "135", description = "旁轴联动测距，经典机械机身"),
                    CameraGear(model = "Leica M7", brand = "Leica", formatSupport = "135", description = "电子快门光圈优先旁轴"),
                    CameraGear(model = "Leica MP", brand = "Leica", formatSupport = "135", description = "纯机械无测光旁轴，极简经典"),
                    CameraGear(model = "Leica M-A (Typ 127)", brand = "Leica", formatSupport = "135", description = "现代复刻纯机械旁轴"),
                    CameraGear(model = "Leica CL", brand = "Leica", formatSupport = "135", description = "与美能达合作紧凑型旁轴"),
                    CameraGear(model = "Leica Minilux", brand = "Leica", formatSupport = "135", description = "便携旁轴，Summarit 40/2.4"),
                    CameraGear(model = "Leica Minilux Zoom", brand = "Leica", formatSupport = "135", description = "变焦便携旁轴"),
                    CameraGear(model = "Leica R3", brand = "Leica", formatSupport = "135", description = "R 卡口单反初代，与美能达合作"),
                    CameraGear(model = "Leica R6.2", brand = "Leica", formatSupport = "135", description = "纯机械 R 卡口单反"),
                    CameraGear(model = "Leica R9", brand = "Leica", formatSupport = "135", description = "R 卡口末代单反旗舰"),
                    CameraGear(model = "Canon AE-1", brand = "Canon", formatSupport = "135", description = "电子快门单反，胶片时代销量之王"),
                    CameraGear(model = "Canon AE-1 Program", brand = "Canon", formatSupport = "135", description = "AE-1 程序自动曝光版"),
                    CameraGear(model = "Canon A-1", brand = "Canon", formatSupport = "135", description = "多模式电子单反，FD 卡口巅峰"),
                    CameraGear(model = "Canon F-1", brand = "Canon", formatSupport = "135", description = "佳能初代专业机械单反"),
                    CameraGear(model = "Canon New F-1", brand = "Canon", formatSupport = "135", description = "专业机械单反旗舰"),
                    CameraGear(model = "Canon FTb", brand = "Canon", formatSupport = "135", description = "经典机械测光单反，FD 卡口"),
                    CameraGear(model = "Canon T90", brand = "Canon", formatSupport = "135", description = "T 系列旗舰，专业功能集大成"),
                    CameraGear(model = "Canon EOS 1V", brand = "Canon", formatSupport = "135", description = "EOS 胶片末代专业旗舰"),
                    CameraGear(model = "Canon EOS 3", brand = "Canon", formatSupport = "135", description = "45 点眼控对焦专业单反"),
                    CameraGear(model = "Canon EOS 5 (A2/A2e)", brand = "Canon", formatSupport = "135", description = "眼控对焦中端单反"),
                    CameraGear(model = "Canon EOS 7 (Elan 7/7E)", brand = "Canon", formatSupport = "135", description = "眼控对焦轻便单反"),
                    CameraGear(model = "Canon EOS 30 (Elan 7E)", brand = "Canon", formatSupport = "135", description = "35 区评价测光中端单反"),
                    CameraGear(model = "Canon EOS 300 (Rebel 2000)", brand = "Canon", formatSupport = "135", description = "入门自动单反"),
                    CameraGear(model = "Canonet QL17 GIII", brand = "Canon", formatSupport = "135", description = "40/1.7 经典便携旁轴"),
                    CameraGear(model = "Canon AF35ML", brand = "Canon", formatSupport = "135", description = "40/1.9 自动对焦便携旁轴"),
                    CameraGear(model = "Canon Sure Shot Supreme", brand = "Canon", formatSupport = "135", description = "38/2.8 自动便携相机"),
                    CameraGear(model = "Nikon F", brand = "Nikon", formatSupport = "135", description = "尼康专业单反开山之作"),
                    CameraGear(model = "Nikon F2", brand = "Nikon", formatSupport = "135", description = "经典机械专业单反"),
                    CameraGear(model = "Nikon F3", brand = "Nikon", formatSupport = "135", description = "电子快门专业单反传奇"),
                    CameraGear(model = "Nikon F4", brand = "Nikon", formatSupport = "135", description = "自动对焦专业单反"),
                    CameraGear(model = "Nikon F5", brand = "Nikon", formatSupport = "135", description = "专业自动单反旗舰"),
                    CameraGear(model = "Nikon F6", brand = "Nikon", formatSupport = "135", description = "尼康胶片末代专业单反"),
                    CameraGear(model = "Nikon F100", brand = "Nikon", formatSupport = "135", description = "次旗舰专业单反"),
                    CameraGear(model = "Nikon FM", brand = "Nikon", formatSupport = "135", description = "全机械紧凑单反"),
                    CameraGear(model = "Nikon FM2", brand = "Nikon", formatSupport = "135", description = "全机械 1/4000s 经典单反"),
                    CameraGear(model = "Nikon FM3a", brand = "Nikon", formatSupport = "135", description = "FM 系列末代，机械+电子混合"),
                    CameraGear(model = "Nikon FE", brand = "Nikon", formatSupport = "135", description = "紧凑电子测光单反"),
                    CameraGear(model = "Nikon FE2", brand = "Nikon", formatSupport = "135", description = "FE 升级版，钛帘快门"),
                    CameraGear(model = "Nikon FG", brand = "Nikon", formatSupport = "135", description = "入门程序自动单反"),
                    CameraGear(model = "Nikon 35Ti", brand = "Nikon", formatSupport = "135", description = "35/2.8 高级便携旁轴，指针仪表"),
                    CameraGear(model = "Nikon 28Ti", brand = "Nikon", formatSupport = "135", description = "28/2.8 广角便携旁轴"),
                    CameraGear(model = "Nikon L35AF", brand = "Nikon", formatSupport = "135", description = "35/2.8 初代自动便携旁轴"),
                    CameraGear(model = "Nikon One Touch", brand = "Nikon", formatSupport = "135", description = "35/2.8 经典便携相机"),
                    CameraGear(model = "Nikon Lite Touch", brand = "Nikon", formatSupport = "135", description = "超薄便携自动相机"),
                    CameraGear(model = "Nikon Zoom Touch 500s", brand = "Nikon", formatSupport = "135", description = "变焦便携相机"),
                    CameraGear(model = "Nikonos V", brand = "Nikon", formatSupport = "135", description = "水下旁轴相机"),
                    CameraGear(model = "Nikon SP", brand = "Nikon", formatSupport = "135", description = "经典旁轴联动测距相机"),
                    CameraGear(model = "Nikkormat FT", brand = "Nikon", formatSupport = "135", description = "尼康马特初代，全机械单反"),
                    CameraGear(model = "Nikkormat FTn", brand = "Nikon", formatSupport = "135", description = "FT 升级版，全机械测光单反"),
                    CameraGear(model = "Nikkormat FT2", brand = "Nikon", formatSupport = "135", description = "全机械单反，热靴接口"),
                    CameraGear(model = "Nikkormat FT3", brand = "Nikon", formatSupport = "135", description = "FT 系列末代，AI 卡口"),
                    CameraGear(model = "Nikkormat EL", brand = "Nikon", formatSupport = "135", description = "电子快门光圈优先单反"),
                    CameraGear(model = "Nikkormat EL2", brand = "Nikon", formatSupport = "135", description = "EL 升级版，电子快门"),
                    CameraGear(model = "Nikkormat ELW", brand = "Nikon", formatSupport = "135", description = "EL 电动过片版"),
                    CameraGear(model = "Nikon EM", brand = "Nikon", formatSupport = "135", description = "入门程序自动单反"),
                    CameraGear(model = "Nikon FG-20", brand = "Nikon", formatSupport = "135", description = "FG 简化版入门单反"),
                    CameraGear(model = "Nikon FM10", brand = "Nikon", formatSupport = "135", description = "入门手动单反，Cosina 代工"),
                    CameraGear(model = "Nikon FE10", brand = "Nikon", formatSupport = "135", description = "FE 入门版自动单反"),
                    CameraGear(model = "Nikon N90s / F90X", brand = "Nikon", formatSupport = "135", description = "专业自动单反，矩阵测光"),
                    CameraGear(model = "Nikon N80 / F80", brand = "Nikon", formatSupport = "135", description = "中端自动单反"),
                    CameraGear(model = "Nikon N75 / F75", brand = "Nikon", formatSupport = "135", description = "入门自动单反"),
                    CameraGear(model = "Nikon N65 / F65", brand = "Nikon", formatSupport = "135", description = "入门自动单反"),
                    CameraGear(model = "Nikon N55 / F55", brand = "Nikon", formatSupport = "135", description = "入门自动单反"),
                    CameraGear(model = "Nikon Coolpix 35Ti", brand = "Nikon", formatSupport = "135", description = "指针仪表高级便携旁轴"),
                    CameraGear(model = "Ricoh GR1", brand = "Ricoh", formatSupport = "135", description = "28/2.8 高级便携旁轴，街拍传奇"),
                    CameraGear(model = "Ricoh GR1s", brand = "Ricoh", formatSupport = "135", description = "GR1 升级版，多层镀膜"),
                    CameraGear(model = "Ricoh GR1v", brand = "Ricoh", formatSupport = "135", description = "GR 系列末代，可调反差"),
                    CameraGear(model = "Ricoh GR21", brand = "Ricoh", formatSupport = "135", description = "21/3.5 超广角便携旁轴"),
                    CameraGear(model = "Ricoh R1", brand = "Ricoh", formatSupport = "135", description = "30/3.5 超薄便携相机"),
                    CameraGear(model = "Ricoh R1s", brand = "Ricoh", formatSupport = "135", description = "R1 升级版，微距模式"),
                    CameraGear(model = "Ricoh FF-1", brand = "Ricoh", formatSupport = "135", description = "35/2.8 经典便携旁轴"),
                    CameraGear(model = "Ricoh LX-22", brand = "Ricoh", formatSupport = "135", description = "35/4.5 便携相机"),
                    CameraGear(model = "Ricoh Auto Shot", brand = "Ricoh", formatSupport = "135", description = "入门自动相机"),
                    CameraGear(model = "Canon Canonet 28", brand = "Canon", formatSupport = "135", description = "40/2.8 便携旁轴"),
                    CameraGear(model = "Canon Demi EE17", brand = "Canon", formatSupport = "135", description = "半格旁轴相机"),
                    CameraGear(model = "Canon A35F", brand = "Canon", formatSupport = "135", description = "40/2.8 自动对焦便携相机"),
                    CameraGear(model = "Canon AF35M II", brand = "Canon", formatSupport = "135", description = "38/2.8 自动便携相机"),
                    CameraGear(model = "Canon Snappy L", brand = "Canon", formatSupport = "135", description = "35/4.5 便携相机"),
                    CameraGear(model = "Canon Prima 76", brand = "Canon", formatSupport = "135", description = "变焦便携相机"),
                    CameraGear(model = "Canon Autoboy Luna 35", brand = "Canon", formatSupport = "135", description = "38-76 变焦便携相机"),
                    CameraGear(model = "Pentax K2", brand = "Pentax", formatSupport = "135", description = "全机械专业单反"),
                    CameraGear(model = "Pentax KM", brand = "Pentax", formatSupport = "135", description = "全机械入门单反"),
                    CameraGear(model = "Pentax ME", brand = "Pentax", formatSupport = "135", description = "电子快门紧凑单反"),
                    CameraGear(model = "Pentax MG", brand = "Pentax", formatSupport = "135", description = "入门电子单反"),
                    CameraGear(model = "Pentax Super A", brand = "Pentax", formatSupport = "135", description = "程序自动曝光单反"),
                    CameraGear(model = "Pentax Program A", brand = "Pentax", formatSupport = "135", description = "程序自动单反"),
                    CameraGear(model = "Pentax Auto 110", brand = "Pentax", formatSupport = "110", description = "110 画幅微型单反系统"),
                    CameraGear(model = "Pentax 110 Super", brand = "Pentax", formatSupport = "110", description = "110 微型单反升级版"),
                    CameraGear(model = "Olympus OM-1n", brand = "Olympus", formatSupport = "135", description = "OM-1 热靴升级版"),
                    CameraGear(model = "Olympus OM-2n", brand = "Olympus", formatSupport = "135", description = "OM-2 升级版"),
                    CameraGear(model = "Olympus OM-2S Program", brand = "Olympus", formatSupport = "135", description = "多模式曝光单反"),
                    CameraGear(model = "Olympus OM-3Ti", brand = "Olympus", formatSupport = "135", description = "钛合金机械单反"),
                    CameraGear(model = "Olympus OM-PC", brand = "Olympus", formatSupport = "135", description = "OM-40 美版"),
                    CameraGear(model = "Olympus AF-10", brand = "Olympus", formatSupport = "135", description = "35/3.5 便携相机"),
                    CameraGear(model = "Olympus Stylus Zoom 140", brand = "Olympus", formatSupport = "135", description = "38-140 变焦便携相机"),
                    CameraGear(model = "Minolta XG-1", brand = "Minolta", formatSupport = "135", description = "入门电子单反"),
                    CameraGear(model = "Minolta XG-9", brand = "Minolta", formatSupport = "135", description = "中端电子单反"),
                    CameraGear(model = "Minolta X-370", brand = "Minolta", formatSupport = "135", description = "X-700 简化版"),
                    CameraGear(model = "Minolta X-570", brand = "Minolta", formatSupport = "135", description = "X-700 与 X-370 中间型号"),
                    CameraGear(model = "Minolta Hi-Matic F", brand = "Minolta", formatSupport = "135", description = "38/2.7 便携旁轴"),
                    CameraGear(model = "Minolta Freedom 100", brand = "Minolta", formatSupport = "135", description = "便携自动相机"),
                    CameraGear(model = "Minolta Vectis 20", brand = "Minolta", formatSupport = "APS", description = "APS 变焦便携相机"),
                    CameraGear(model = "Contax 137 MD Quartz", brand = "Contax", formatSupport = "135", description = "C/Y 卡口电子单反"),
                    CameraGear(model = "Contax 159 MM", brand = "Contax", formatSupport = "135", description = "C/Y 卡口多模式单反"),
                    CameraGear(model = "Contax 167 MT", brand = "Contax", formatSupport = "135", description = "C/Y 卡口自动单反"),
                    CameraGear(model = "Yashica Electro 35 CC", brand = "Yashica", formatSupport = "135", description = "35/1.8 大光圈旁轴"),
                    CameraGear(model = "Yashica MG-1", brand = "Yashica", formatSupport = "135", description = "45/2.8 旁轴相机"),
                    CameraGear(model = "Yashica T5", brand = "Yashica", formatSupport = "135", description = "35/3.5 蔡司便携相机"),
                    CameraGear(model = "Fujifilm GW690 II", brand = "Fujifilm", formatSupport = "120", description = "6x9 旁轴中画幅"),
                    CameraGear(model = "Fujifilm GSW690 III", brand = "Fujifilm", formatSupport = "120", description = "6x9 广角旁轴中画幅"),
                    CameraGear(model = "Fujifilm GX680", brand = "Fujifilm", formatSupport = "120", description = "6x8 专业中画幅单反"),
                    CameraGear(model = "Fujifilm GX617", brand = "Fujifilm", formatSupport = "120", description = "6x17 宽幅中画幅旁轴"),
                    CameraGear(model = "Fujifilm Cardia mini", brand = "Fujifilm", formatSupport = "135", description = "便携自动相机"),
                    CameraGear(model = "Fujifilm Discovery 900", brand = "Fujifilm", formatSupport = "135", description = "变焦便携相机"),
                    CameraGear(model = "Konica C35 EF", brand = "Konica", formatSupport = "135", description = "38/2.8 闪光便携旁轴"),
                    CameraGear(model = "Konica C35 EF3", brand = "Konica", formatSupport = "135", description = "35/2.8 便携旁轴"),
                    CameraGear(model = "Konica C35 AF2", brand = "Konica", formatSupport = "135", description = "自动对焦便携相机"),
                    CameraGear(model = "Konica FP-1", brand = "Konica", formatSupport = "135", description = "AR 卡口程序自动单反"),
                    CameraGear(model = "Konica FT-1", brand = "Konica", formatSupport = "135", description = "AR 卡口多模式单反"),
                    CameraGear(model = "Konica Big Mini NEO", brand = "Konica", formatSupport = "135", description = "便携自动相机"),
                    CameraGear(model = "Voigtländer Bessa R2", brand = "Voigtländer", formatSupport = "135", description = "M 卡口机械旁轴"),
                    CameraGear(model = "Voigtländer Bessa R2A", brand = "Voigtländer", formatSupport = "135", description = "M 卡口电子旁轴"),
                    CameraGear(model = "Voigtländer Bessa L", brand = "Voigtländer", formatSupport = "135", description = "无取景器 L 卡口旁轴"),
                    CameraGear(model = "Voigtländer Bessa R4A", brand = "Voigtländer", formatSupport = "135", description = "21mm 取景 M 卡口旁轴"),
                    CameraGear(model = "Voigtländer Perkeo II", brand = "Voigtländer", formatSupport = "120", description = "折叠中画幅相机"),
                    CameraGear(model = "Zenit 122", brand = "Zenit", formatSupport = "135", description = "苏联系列机械单反"),
                    CameraGear(model = "Zenit-E", brand = "Zenit", formatSupport = "135", description = "苏联经典机械单反"),
                    CameraGear(model = "FED 5", brand = "FED", formatSupport = "135", description = "苏联徕卡仿制旁轴"),
                    CameraGear(model = "Kiev 4", brand = "Kiev", formatSupport = "135", description = "苏联 Contax 仿制旁轴"),
                    CameraGear(model = "Praktica LTL", brand = "Praktica", formatSupport = "135", description = "东德机械单反"),
                    CameraGear(model = "Praktica MTL 5", brand = "Praktica", formatSupport = "135", description = "东德机械测光单反"),
                    CameraGear(model = "Exakta VX1000", brand = "Exakta", formatSupport = "135", description = "东德经典单反"),
                    CameraGear(model = "Fed Mikron 3", brand = "FED", formatSupport = "135", description = "苏联便携旁轴"),
                    CameraGear(model = "Pentax K1000", brand = "Pentax", formatSupport = "135", description = "全机械入门单反，经典教学机"),
                    CameraGear(model = "Pentax ME Super", brand = "Pentax", formatSupport = "135", description = "电子快门紧凑单反"),
                    CameraGear(model = "Pentax LX", brand = "Pentax", formatSupport = "135", description = "宾得专业机械单反旗舰"),
                    CameraGear(model = "Pentax MX", brand = "Pentax", formatSupport = "135", description = "全机械紧凑单反"),
                    CameraGear(model = "Pentax 67", brand = "Pentax", formatSupport = "120", description = "6x7 中画幅单反"),
                    CameraGear(model = "Pentax 67 II", brand = "Pentax", formatSupport = "120", description = "67 升级版，TTL 测光"),
                    CameraGear(model = "Pentax 645", brand = "Pentax", formatSupport = "120", description = "645 中画幅单反"),
                    CameraGear(model = "Pentax 645N", brand = "Pentax", formatSupport = "120", description = "645 自动对焦中画幅"),
                    CameraGear(model = "Pentax ZX-M", brand = "Pentax", formatSupport = "135", description = "手动对焦 K 卡口单反"),
                    CameraGear(model = "Olympus OM-1", brand = "Olympus", formatSupport = "135", description = "小巧轻量经典机械单反"),
                    CameraGear(model = "Olympus OM-2", brand = "Olympus", formatSupport = "135", description = "OTF 测光电子单反"),
                    CameraGear(model = "Olympus OM-3", brand = "Olympus", formatSupport = "135", description = "全机械 OM 系列高端"),
                    CameraGear(model = "Olympus OM-4", brand = "Olympus", formatSupport = "135", description = "多点测光电子单反"),
                    CameraGear(model = "Olympus OM-4Ti", brand = "Olympus", formatSupport = "135", description = "钛合金 OM 系列旗舰"),
                    CameraGear(model = "Olympus OM-10", brand = "Olympus", formatSupport = "135", description = "入门自动曝光单反"),
                    CameraGear(model = "Olympus XA", brand = "Olympus", formatSupport = "135", description = "35/2.8 滑盖式袖珍旁轴"),
                    CameraGear(model = "Olympus XA2", brand = "Olympus", formatSupport = "135", description = "35/3.5 程序曝光袖珍相机"),
                    CameraGear(model = "Olympus Mju-II", brand = "Olympus", formatSupport = "135", description = "35/2.8 超薄便携相机"),
                    CameraGear(model = "Olympus Trip 35", brand = "Olympus", formatSupport = "135", description = "40/2.8 硒光电池机械旁轴"),
                    CameraGear(model = "Olympus Pen F", brand = "Olympus", formatSupport = "135", description = "半格单反相机"),
                    CameraGear(model = "Olympus Pen EE-3", brand = "Olympus", formatSupport = "135", description = "半格自动曝光相机"),
                    CameraGear(model = "Minolta X-700", brand = "Minolta", formatSupport = "135", description = "多模式手动对焦单反经典"),
                    CameraGear(model = "Minolta XD-7", brand = "Minolta", formatSupport = "135", description = "光圈快门优先双优先单反"),
                    CameraGear(model = "Minolta XE-7", brand = "Minolta", formatSupport = "135", description = "与徕卡合作电子单反"),
                    CameraGear(model = "Minolta SRT-101", brand = "Minolta", formatSupport = "135", description = "全机械经典单反"),
                    CameraGear(model = "Minolta Hi-Matic 7sII", brand = "Minolta", formatSupport = "135", description = "40/1.7 经典旁轴相机"),
                    CameraGear(model = "Minolta Hi-Matic E", brand = "Minolta", formatSupport = "135", description = "40/1.7 程序曝光旁轴"),
                    CameraGear(model = "Minolta CLE", brand = "Minolta", formatSupport = "135", description = "徕卡 M 卡口紧凑型单反"),
                    CameraGear(model = "Minolta Tc-1", brand = "Minolta", formatSupport = "135", description = "28/3.5 钛合金高端便携旁轴"),
                    CameraGear(model = "Contax T", brand = "Contax", formatSupport = "135", description = "38/2.8 蔡司 Sonnar 便携旁轴"),
                    CameraGear(model = "Contax T2", brand = "Contax", formatSupport = "135", description = "Carl Zeiss Sonnar 38mm f/2.8 T* 便携"),
                    CameraGear(model = "Contax T3", brand = "Contax", formatSupport = "135", description = "35/2.8 蔡司便携旁轴，更轻量"),
                    CameraGear(model = "Contax TVS", brand = "Contax", formatSupport = "135", description = "28-56 变焦便携旁轴"),
                    CameraGear(model = "Contax G1", brand = "Contax", formatSupport = "135", description = "自动对焦旁轴，G 卡口蔡司"),
                    CameraGear(model = "Contax G2", brand = "Contax", formatSupport = "135", description = "G1 升级版自动对焦旁轴"),
                    CameraGear(model = "Contax RTS II", brand = "Contax", formatSupport = "135", description = "C/Y 卡口专业单反"),
                    CameraGear(model = "Contax RTS III", brand = "Contax", formatSupport = "135", description = "C/Y 卡口旗舰单反"),
                    CameraGear(model = "Contax Aria", brand = "Contax", formatSupport = "135", description = "C/Y 卡口多模式单反"),
                    CameraGear(model = "Contax S2", brand = "Contax", formatSupport = "135", description = "全机械 C/Y 卡口单反"),
                    CameraGear(model = "Yashica Electro 35 GSN", brand = "Yashica", formatSupport = "135", description = "45/1.7 经典旁轴，光圈优先"),
                    CameraGear(model = "Yashica Electro 35 GTN", brand = "Yashica", formatSupport = "135", description = "Electro 35 升级版"),
                    CameraGear(model = "Yashica FX-3", brand = "Yashica", formatSupport = "135", description = "全机械 C/Y 卡口单反"),
                    CameraGear(model = "Yashica FX-D", brand = "Yashica", formatSupport = "135", description = "电子快门 C/Y 卡口单反"),
                    CameraGear(model = "Yashica T4 (Kyocera T)", brand = "Yashica", formatSupport = "135", description = "35/3.5 蔡司 Tessar 便携相机"),
                    CameraGear(model = "Yashica Mat 124G", brand = "Yashica", formatSupport = "120", description = "6x6 双反相机经典"),
                    CameraGear(model = "Yashica Samurai X3.0", brand = "Yashica", formatSupport = "135", description = "半格自动变焦单反"),
                    CameraGear(model = "Hasselblad 500C/M", brand = "Hasselblad", formatSupport = "120", description = "6x6 中画幅单反"),
                    CameraGear(model = "Hasselblad 503CW", brand = "Hasselblad", formatSupport = "120", description = "500 系列末代 6x6 单反"),
                    CameraGear(model = "Hasselblad 501CM", brand = "Hasselblad", formatSupport = "120", description = "6x6 中画幅单反"),
                    CameraGear(model = "Hasselblad 553ELX", brand = "Hasselblad", formatSupport = "120", description = "电动过片 6x6 单反"),
                    CameraGear(model = "Hasselblad 203FE", brand = "Hasselblad", formatSupport = "120", description = "电子快门 6x6 单反，FE 镜头"),
                    CameraGear(model = "Hasselblad H1", brand = "Hasselblad", formatSupport = "120", description = "645 自动对焦中画幅"),
                    CameraGear(model = "Hasselblad H5X", brand = "Hasselblad", formatSupport = "120", description = "H 系统中画幅机身"),
                    CameraGear(model = "Hasselblad XPan", brand = "Hasselblad", formatSupport = "135", description = "宽幅 24x65mm 旁轴相机"),
                    CameraGear(model = "Hasselblad XPan II", brand = "Hasselblad", formatSupport = "135", description = "XPan 升级版宽幅旁轴"),
                    CameraGear(model = "Hasselblad 905 SWC", brand = "Hasselblad", formatSupport = "120", description = "固定 Biogon 38/4.5 超广角 6x6"),
                    CameraGear(model = "Mamiya 7", brand = "Mamiya", formatSupport = "120", description = "6x7 旁轴中画幅，可换镜头"),
                    CameraGear(model = "Mamiya 7 II", brand = "Mamiya", formatSupport = "120", description = "Mamiya 7 升级版"),
                    CameraGear(model = "Mamiya RB67 Pro S", brand = "Mamiya", formatSupport = "120", description = "6x7 旋转后背中画幅单反"),
                    CameraGear(model = "Mamiya RZ67 Pro II", brand = "Mamiya", formatSupport = "120", description = "电子快门 6x7 中画幅单反"),
                    CameraGear(model = "Mamiya C330", brand = "Mamiya", formatSupport = "120", description = "6x6 双镜头反光相机"),
                    CameraGear(model = "Mamiya C330f", brand = "Mamiya", formatSupport = "120", description = "C330 升级版双反"),
                    CameraGear(model = "Mamiya 645 Pro", brand = "Mamiya", formatSupport = "120", description = "645 中画幅单反"),
                    CameraGear(model = "Mamiya 645 Pro TL", brand = "Mamiya", formatSupport = "120", description = "645 单反带反光镜锁定"),
                    CameraGear(model = "Mamiya 645AFD", brand = "Mamiya", formatSupport = "120", description = "自动对焦 645 中画幅"),
                    CameraGear(model = "Mamiya 645DF", brand = "Mamiya", formatSupport = "120", description = "飞思合作 645 中画幅"),
                    CameraGear(model = "Bronica ETRSi", brand = "Bronica", formatSupport = "120", description = "645 中画幅单反"),
                    CameraGear(model = "Bronica SQ-Ai", brand = "Bronica", formatSupport = "120", description = "6x6 中画幅单反"),
                    CameraGear(model = "Bronica SQ-B", brand = "Bronica", formatSupport = "120", description = "6x6 纯机械中画幅单反"),
                    CameraGear(model = "Bronica GS-1", brand = "Bronica", formatSupport = "120", description = "6x7 中画幅单反"),
                    CameraGear(model = "Bronica RF645", brand = "Bronica", formatSupport = "120", description = "645 旁轴中画幅相机"),
                    CameraGear(model = "Rollei 35", brand = "Rollei", formatSupport = "135", description = "40/3.5 全机械袖珍相机"),
                    CameraGear(model = "Rollei 35 S", brand = "Rollei", formatSupport = "135", description = "40/2.8 Sonnar 袖珍相机"),
                    CameraGear(model = "Rollei 35 SE", brand = "Rollei", formatSupport = "135", description = "40/2.8 Sonnar 新加坡版"),
                    CameraGear(model = "Rollei 2.8F", brand = "Rollei", formatSupport = "120", description = "80/2.8 蔡司 Planar 双反传奇"),
                    CameraGear(model = "Rollei 2.8FX", brand = "Rollei", formatSupport = "120", description = "2.8F 现代复刻版双反"),
                    CameraGear(model = "Rollei SL66", brand = "Rollei", formatSupport = "120", description = "6x6 单反，皮腔移轴"),
                    CameraGear(model = "Rollei SL66E", brand = "Rollei", formatSupport = "120", description = "SL66 内置测光版"),
                    CameraGear(model = "Rollei 6008", brand = "Rollei", formatSupport = "120", description = "6x6 电子中画幅单反"),
                    CameraGear(model = "Rollei 6003", brand = "Rollei", formatSupport = "120", description = "6x6 中画幅单反"),
                    CameraGear(model = "Rollei QZ 35W", brand = "Rollei", formatSupport = "135", description = "28-60 变焦便携相机"),
                    CameraGear(model = "Voigtländer Bessa R2M", brand = "Voigtländer", formatSupport = "135", description = "徕卡 M 卡口机械旁轴"),
                    CameraGear(model = "Voigtländer Bessa R3A", brand = "Voigtländer", formatSupport = "135", description = "徕卡 M 卡口电子旁轴"),
                    CameraGear(model = "Voigtländer Bessa R4M", brand = "Voigtländer", formatSupport = "135", description = "25mm 取景 M 卡口旁轴"),
                    CameraGear(model = "Voigtländer Bessa T", brand = "Voigtländer", formatSupport = "135", description = "无取景器 L 卡口旁轴"),
                    CameraGear(model = "Voigtländer Vito B", brand = "Voigtländer", formatSupport = "135", description = "50/3.5 入门旁轴相机"),
                    CameraGear(model = "Voigtländer Vitessa", brand = "Voigtländer", formatSupport = "135", description = "折叠旁轴相机经典"),
                    CameraGear(model = "Voigtländer Bessamatic", brand = "Voigtländer", formatSupport = "135", description = "DKL 卡口单反相机"),
                    CameraGear(model = "Fujifilm GW690 III", brand = "Fujifilm", formatSupport = "120", description = "6x9 旁轴中画幅，90/3.5"),
                    CameraGear(model = "Fujifilm GA645", brand = "Fujifilm", formatSupport = "120", description = "645 自动对焦旁轴，60/4"),
                    CameraGear(model = "Fujifilm GA645Zi", brand = "Fujifilm", formatSupport = "120", description = "645 变焦自动旁轴"),
                    CameraGear(model = "Fujifilm GF670", brand = "Fujifilm", formatSupport = "120", description = "6x7/6x6 折叠旁轴中画幅"),
                    CameraGear(model = "Fujifilm TX-1", brand = "Fujifilm", formatSupport = "135", description = "24x65 宽幅旁轴相机"),
                    CameraGear(model = "Fujifilm Klasse S", brand = "Fujifilm", formatSupport = "135", description = "38/2.6 高级便携旁轴"),
                    CameraGear(model = "Fujifilm Klasse W", brand = "Fujifilm", formatSupport = "135", description = "28/2.8 广角便携旁轴"),
                    CameraGear(model = "Fujifilm Natura S", brand = "Fujifilm", formatSupport = "135", description = "24/1.9 大光圈便携相机"),
                    CameraGear(model = "Fujifilm Natura Classica", brand = "Fujifilm", formatSupport = "135", description = "28-56 变焦便携相机"),
                    CameraGear(model = "Fujifilm Tiara", brand = "Fujifilm", formatSupport = "135", description = "28/3.5 超薄便携相机"),
                    CameraGear(model = "Fujifilm DL Super Mini", brand = "Fujifilm", formatSupport = "135", description = "28/3.5 超薄便携相机"),
                    CameraGear(model = "Fujifilm Clear Shot", brand = "Fujifilm", formatSupport = "135", description = "入门便携自动相机"),
                    CameraGear(model = "Konica Hexar AF", brand = "Konica", formatSupport = "135", description = "35/2 高级自动对焦旁轴"),
                    CameraGear(model = "Konica Hexar RF", brand = "Konica", formatSupport = "135", description = "徕卡 M 卡口自动旁轴"),
                    CameraGear(model = "Konica Auto S3", brand = "Konica", formatSupport = "135", description = "38/1.8 经典旁轴相机"),
                    CameraGear(model = "Konica C35 AF", brand = "Konica", formatSupport = "135", description = "初代自动对焦相机"),
                    CameraGear(model = "Konica Big Mini F", brand = "Konica", formatSupport = "135", description = "35/2.8 超薄便携相机"),
                    CameraGear(model = "Konica Big Mini BM-201", brand = "Konica", formatSupport = "135", description = "35/3.5 便携自动相机"),
                    CameraGear(model = "Konica Autoreflex T3", brand = "Konica", formatSupport = "135", description = "AR 卡口经典单反"),
                    CameraGear(model = "Konica FC-1", brand = "Konica", formatSupport = "135", description = "AR 卡口程序自动单反"),
                    CameraGear(model = "Zeiss Ikon ZM", brand = "Zeiss", formatSupport = "135", description = "蔡司徕卡 M 卡口旁轴"),
                    CameraGear(model = "Zeiss Ikon SW", brand = "Zeiss", formatSupport = "135", description = "蔡司 M 卡口广角旁轴")
                )
                // Cameras are inserted one at a time in list order, each call finishing before the
                // next starts, all within this single coroutine. formatSupport holds plain strings
                // such as 135, 120, 110 and APS rather than a typed value. Code that filters
                // cameras by format has to match these exact texts; for example, the GX680 and the
                // Hasselblad 500C/M both use 120. If the loop stops partway, every camera before
                // the failing one is stored and no lens or roll is.
                cameras.forEach { dao.insertCamera(it) }

                // Seeding lenses
                val lenses = listOf(
                    LensGear(name = "Summicron-M 35mm f/2", focalLength = "35", maxAperture = "f/2", mountType = "Leica M", brand = "Leica", description = "经典人文焦段，徕卡双高斯"),
                    LensGear(name = "Summicron-M 50mm f/2", focalLength = "50", maxAperture = "f/2", mountType = "Leica M", brand = "Leica", description = "标准镜头标杆，高解析力"),
                    LensGear(name = "Summilux-M 35mm f/1.4", focalLength = "35", maxAperture = "f/1.4", mountType = "Leica M", brand = "Leica", description = "大光圈人文镜头，梦幻虚化"),
                    LensGear(name = "Summilux-M 50mm f/1.4", focalLength = "50", maxAperture = "f/1.4", mountType = "Leica M", brand = "Leica", description = "大光圈标准镜头，弱光利器"),
                    LensGear(name = "Summaron-M 35mm f/2.8", focalLength = "35", maxAperture = "f/2.8", mountType = "Leica M", brand = "Leica", description = "小巧轻量，复刻经典"),
                    LensGear(name = "Elmarit-M 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Leica M", brand = "Leica", description = "广角紧凑镜头，街拍利器"),
                    LensGear(name = "Summilux-M 28mm f/1.4", focalLength = "28", maxAperture = "f/1.4", mountType = "Leica M", brand = "Leica", description = "大光圈广角，夜拍神镜"),
                    LensGear(name = "Apo-Summicron-M 50mm f/2 ASPH", focalLength = "50", maxAperture = "f/2", mountType = "Leica M", brand = "Leica", description = "APO 校正，极致画质"),
                    LensGear(name = "Summarit-M 50mm f/2.5", focalLength = "50", maxAperture = "f/2.5", mountType = "Leica M", brand = "Leica", description = "入门 M 卡口镜头，轻量便携"),
                    LensGear(name = "Voigtländer Nokton 35mm f/1.4", focalLength = "35", maxAperture = "f/1.4", mountType = "Leica M", brand = "Voigtländer", description = "高性价比大光圈 M 卡口"),
                    LensGear(name = "Voigtländer Nokton 50mm f/1.1", focalLength = "50", maxAperture = "f/1.1", mountType = "Leica M", brand = "Voigtländer", description = "超大光圈标头，梦幻焦外"),
                    LensGear(name = "Voigtländer Color-Skopar 21mm f/4", focalLength = "21", maxAperture = "f/4", mountType = "Leica M", brand = "Voigtländer", description = "超广角紧凑镜头"),
                    LensGear(name = "Zeiss Planar T* 50mm f/2 ZM", focalLength = "50", maxAperture = "f/2", mountType = "Leica M", brand = "Zeiss", description = "蔡司 M 卡口 Planar 标头"),
                    LensGear(name = "Zeiss C-Biogon T* 35mm f/2.8 ZM", focalLength = "35", maxAperture = "f/2.8", mountType = "Leica M", brand = "Zeiss", description = "紧凑 M 卡口人文镜头"),
                    LensGear(name = "Summicron-R 50mm f/2", focalLength = "50", maxAperture = "f/2", mountType = "Leica R", brand = "Leica", description = "R 卡口标头，可转接数码"),
                    LensGear(name = "Summicron-R 35mm f/2", focalLength = "35", maxAperture = "f/2", mountType = "Leica R", brand = "Leica", description = "R 卡口人文镜头"),
                    LensGear(name = "Elmarit-R 90mm f/2.8", focalLength = "90", maxAperture = "f/2.8", mountType = "Leica R", brand = "Leica", description = "R 卡口中长焦人像镜头"),
                    LensGear(name = "Nikkor 24mm f/2.8 AIS", focalLength = "24", maxAperture = "f/2.8", mountType = "Nikon F", brand = "Nikon", description = "经典广角定焦"),
                    LensGear(name = "Nikkor 28mm f/2.8 AIS", focalLength = "28", maxAperture = "f/2.8", mountType = "Nikon F", brand = "Nikon", description = "紧凑广角，街拍常用"),
                    LensGear(name = "Nikkor 35mm f/1.4 AIS", focalLength = "35", maxAperture = "f/1.4", mountType = "Nikon F", brand = "Nikon", description = "大光圈人文镜头"),
                    LensGear(name = "Nikkor 35mm f/2 AIS", focalLength = "35", maxAperture = "f/2", mountType = "Nikon F", brand = "Nikon", description = "高性价比人文镜头"),
                    LensGear(name = "Nikkor 50mm f/1.4 AIS", focalLength = "50", maxAperture = "f/1.4", mountType = "Nikon F", brand = "Nikon", description = "经典大光圈标头"),
                    LensGear(name = "Nikkor 50mm f/1.8 AIS", focalLength = "50", maxAperture = "f/1.8", mountType = "Nikon F", brand = "Nikon", description = "平价标头，锐度优秀"),
                    LensGear(name = "Nikkor 85mm f/1.8 AIS", focalLength = "85", maxAperture = "f/1.8", mountType = "Nikon F", brand = "Nikon", description = "人像中长焦镜头"),
                    LensGear(name = "Nikkor 105mm f/2.5 AIS", focalLength = "105", maxAperture = "f/2.5", mountType = "Nikon F", brand = "Nikon", description = "经典人像镜头，奶油虚化"),
                    LensGear(name = "Nikkor 135mm f/2.8 AIS", focalLength = "135", maxAperture = "f/2.8", mountType = "Nikon F", brand = "Nikon", description = "中长焦定焦"),
                    LensGear(name = "Nikkor 180mm f/2.8 ED AIS", focalLength = "180", maxAperture = "f/2.8", mountType = "Nikon F", brand = "Nikon", description = "长焦人像镜头"),
                    LensGear(name = "Nikkor 50mm f/1.2 AIS", focalLength = "50", maxAperture = "f/1.2", mountType = "Nikon F", brand = "Nikon", description = "超大光圈标头"),
                    LensGear(name = "Nikkor 20mm f/2.8 AIS", focalLength = "20", maxAperture = "f/2.8", mountType = "Nikon F", brand = "Nikon", description = "超广角定焦"),
                    LensGear(name = "AF-S 50mm f/1.8G", focalLength = "50", maxAperture = "f/1.8", mountType = "Nikon F", brand = "Nikon", description = "自动对焦标头"),
                    LensGear(name = "AF-S 35mm f/1.8G DX", focalLength = "35", maxAperture = "f/1.8", mountType = "Nikon F", brand = "Nikon", description = "DX 画幅自动人文镜头"),
                    LensGear(name = "FD 24mm f/2.8", focalLength = "24", maxAperture = "f/2.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口广角"),
                    LensGear(name = "FD 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口紧凑广角"),
                    LensGear(name = "FD 35mm f/2", focalLength = "35", maxAperture = "f/2", mountType = "Canon FD", brand = "Canon", description = "FD 卡口大光圈人文"),
                    LensGear(name = "FD 50mm f/1.4 S.S.C.", focalLength = "50", maxAperture = "f/1.4", mountType = "Canon FD", brand = "Canon", description = "FD 卡口大光圈标头"),
                    LensGear(name = "FD 50mm f/1.8", focalLength = "50", maxAperture = "f/1.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口平价标头"),
                    LensGear(name = "FD 85mm f/1.8", focalLength = "85", maxAperture = "f/1.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口人像镜头"),
                    LensGear(name = "FD 100mm f/2.8", focalLength = "100", maxAperture = "f/2.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口中焦定焦"),
                    LensGear(name = "FD 135mm f/2.8", focalLength = "135", maxAperture = "f/2.8", mountType = "Canon FD", brand = "Canon", description = "FD 卡口长焦定焦"),
                    LensGear(name = "FD 35-105mm f/3.5", focalLength = "35-105", maxAperture = "f/3.5", mountType = "Canon FD", brand = "Canon", description = "FD 卡口标准变焦"),
                    LensGear(name = "FD 70-210mm f/4", focalLength = "70-210", maxAperture = "f/4", mountType = "Canon FD", brand = "Canon", description = "FD 卡口长焦变焦"),
                    LensGear(name = "EF 50mm f/1.8 II", focalLength = "50", maxAperture = "f/1.8", mountType = "Canon EF", brand = "Canon", description = "EF 卡口自动标头，性价比之王"),
                    LensGear(name = "EF 50mm f/1.4 USM", focalLength = "50", maxAperture = "f/1.4", mountType = "Canon EF", brand = "Canon", description = "EF 卡口大光圈标头"),
                    LensGear(name = "Pentax 50mm f/1.4", focalLength = "50", maxAperture = "f/1.4", mountType = "Pentax K", brand = "Pentax", description = "K 卡口大光圈标头"),
                    LensGear(name = "Pentax 50mm f/1.7", focalLength = "50", maxAperture = "f/1.7", mountType = "Pentax K", brand = "Pentax", description = "K 卡口平价标头"),
                    LensGear(name = "Pentax 43mm f/1.9 Limited", focalLength = "43", maxAperture = "f/1.9", mountType = "Pentax K", brand = "Pentax", description = "限量版人文镜头，银盐味浓"),
                    LensGear(name = "Pentax 77mm f/1.8 Limited", focalLength = "77", maxAperture = "f/1.8", mountType = "Pentax K", brand = "Pentax", description = "限量版人像镜头"),
                    LensGear(name = "Pentax 31mm f/1.8 Limited", focalLength = "31", maxAperture = "f/1.8", mountType = "Pentax K", brand = "Pentax", description = "限量版广角镜头"),
                    LensGear(name = "Pentax 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Pentax K", brand = "Pentax", description = "K 卡口广角定焦"),
                    LensGear(name = "Pentax 135mm f/2.8", focalLength = "135", maxAperture = "f/2.8", mountType = "Pentax K", brand = "Pentax", description = "K 卡口长焦定焦"),
                    LensGear(name = "Zeiss Planar T* 35mm f/2", focalLength = "35", maxAperture = "f/2", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司人文镜头，色彩浓郁"),
                    LensGear(name = "Zeiss Planar T* 50mm f/1.4", focalLength = "50", maxAperture = "f/1.4", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司大光圈标头，德味浓郁"),
                    LensGear(name = "Zeiss Planar T* 85mm f/1.4", focalLength = "85", maxAperture = "f/1.4", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司人像神镜，奶油虚化"),
                    LensGear(name = "Zeiss Sonnar T* 135mm f/2.8", focalLength = "135", maxAperture = "f/2.8", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司中长焦，焦外柔美"),
                    LensGear(name = "Zeiss Distagon T* 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司广角，色彩通透"),
                    LensGear(name = "Zeiss Distagon T* 21mm f/2.8", focalLength = "21", maxAperture = "f/2.8", mountType = "Contax/Yashica", brand = "Zeiss", description = "蔡司超广角"),
                    LensGear(name = "Zeiss Biogon T* 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Contax G", brand = "Zeiss", description = "G 卡口广角"),
                    LensGear(name = "Zeiss Planar T* 45mm f/2", focalLength = "45", maxAperture = "f/2", mountType = "Contax G", brand = "Zeiss", description = "G 卡口标头，锐度极高"),
                    LensGear(name = "Zeiss Sonnar T* 90mm f/2.8", focalLength = "90", maxAperture = "f/2.8", mountType = "Contax G", brand = "Zeiss", description = "G 卡口中长焦人像"),
                    LensGear(name = "Olympus 50mm f/1.4", focalLength = "50", maxAperture = "f/1.4", mountType = "Olympus OM", brand = "Olympus", description = "OM 大光圈标头"),
                    LensGear(name = "Olympus 50mm f/1.8", focalLength = "50", maxAperture = "f/1.8", mountType = "Olympus OM", brand = "Olympus", description = "OM 平价标头，小巧锐"),
                    LensGear(name = "Olympus 28mm f/2.8", focalLength = "28", maxAperture = "f/2.8", mountType = "Olympus OM", brand = "Olympus", description = "OM 广角定焦"),
                    LensGear(name = "Olympus 35mm f/2.8", focalLength = "35", maxAperture = "f/2.8", mountType = "Olympus OM", brand = "Olympus", description = "OM 人文镜头"),
                    LensGear(name = "Olympus 135mm f/3.5", focalLength = "135", maxAperture = "f/3.5", mountType = "Olympus OM", brand = "Olympus", description = "OM 长焦定焦"),
                    LensGear(name = "Minolta 50mm f/1.4 MD", focalLength = "50", maxAperture = "f/1.4", mountType = "Minolta MD", brand = "Minolta", description = "MD 大光圈标头"),
                    LensGear(name = "Minolta 50mm f/1.7 MD", focalLength = "50", maxAperture = "f/1.7", mountType = "Minolta MD", brand = "Minolta", description = "MD 平价标头"),
                    LensGear(name = "Minolta 28mm f/2.8 MD", focalLength = "28", maxAperture = "f/2.8", mountType = "Minolta MD", brand = "Minolta", description = "MD 广角定焦"),
                    LensGear(name = "Minolta 85mm f/2 MD", focalLength = "85", maxAperture = "f/2", mountType = "Minolta MD", brand = "Minolta", description = "MD 人像镜头"),
                    LensGear(name = "Planar 80mm f/2.8", focalLength = "80", maxAperture = "f/2.8", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 标准镜头，蔡司 Planar"),
                    LensGear(name = "Distagon 60mm f/3.5", focalLength = "60", maxAperture = "f/3.5", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 广角镜头"),
                    LensGear(name = "Sonnar 150mm f/4", focalLength = "150", maxAperture = "f/4", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 中长焦人像"),
                    LensGear(name = "Macro-Planar 120mm f/4", focalLength = "120", maxAperture = "f/4", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 微距镜头"),
                    LensGear(name = "Distagon 50mm f/4", focalLength = "50", maxAperture = "f/4", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 超广角"),
                    LensGear(name = "Sonnar 250mm f/5.6", focalLength = "250", maxAperture = "f/5.6", mountType = "Hasselblad V", brand = "Hasselblad", description = "6x6 长焦镜头"),
                    LensGear(name = "HC 80mm f/2.8", focalLength = "80", maxAperture = "f/2.8", mountType = "Hasselblad H", brand = "Hasselblad", description = "645 标准镜头"),
                    LensGear(name = "HC 50-110mm f/3.5-4.5", focalLength = "50-110", maxAperture = "f/3.5-4.5", mountType = "Hasselblad H", brand = "Hasselblad", description = "645 标准变焦"),
                    LensGear(name = "Mamiya N 80mm f/4 L", focalLength = "80", maxAperture = "f/4", mountType = "Mamiya 7", brand = "Mamiya", description = "6x7 标准镜头"),
                    LensGear(name = "Mamiya N 65mm f/4 L", focalLength = "65", maxAperture = "f/4", mountType = "Mamiya 7", brand = "Mamiya", description = "6x7 广角镜头"),
                    LensGear(name = "Mamiya N 150mm f/4.5 L", focalLength = "150", maxAperture = "f/4.5", mountType = "Mamiya 7", brand = "Mamiya", description = "6x7 中长焦镜头"),
                    LensGear(name = "Sekor 90mm f/3.8", focalLength = "90", maxAperture = "f/3.8", mountType = "Mamiya RB67", brand = "Mamiya", description = "RB67 标准镜头"),
                    LensGear(name = "Sekor 127mm f/3.8", focalLength = "127", maxAperture = "f/3.8", mountType = "Mamiya RB67", brand = "Mamiya", description = "RB67 人像镜头"),
                    LensGear(name = "Sekor 65mm f/4", focalLength = "65", maxAperture = "f/4", mountType = "Mamiya RB67", brand = "Mamiya", description = "RB67 广角镜头"),
                    LensGear(name = "Sekor C 80mm f/1.9", focalLength = "80", maxAperture = "f/1.9", mountType = "Mamiya 645", brand = "Mamiya", description = "645 大光圈标准镜头"),
                    LensGear(name = "Sekor C 110mm f/2.8", focalLength = "110", maxAperture = "f/2.8", mountType = "Mamiya 645", brand = "Mamiya", description = "645 人像镜头"),
                    LensGear(name = "Sekor C 45mm f/2.8", focalLength = "45", maxAperture = "f/2.8", mountType = "Mamiya 645", brand = "Mamiya", description = "645 广角镜头"),
                    LensGear(name = "Pentax 105mm f/2.4", focalLength = "105", maxAperture = "f/2.4", mountType = "Pentax 67", brand = "Pentax", description = "6x7 标准镜头"),
                    LensGear(name = "Pentax 75mm f/4.5", focalLength = "75", maxAperture = "f/4.5", mountType = "Pentax 67", brand = "Pentax", description = "6x7 广角镜头"),
                    LensGear(name = "Pentax 165mm f/2.8", focalLength = "165", maxAperture = "f/2.8", mountType = "Pentax 67", brand = "Pentax", description = "6x7 人像镜头"),
                    LensGear(name = "Bronica 75mm f/2.8", focalLength = "75", maxAperture = "f/2.8", mountType = "Bronica ETRS", brand = "Bronica", description = "645 标准镜头"),
                    LensGear(name = "Yashinon 80mm f/2.8", focalLength = "80", maxAperture = "f/2.8", mountType = "Yashica TLR", brand = "Yashica", description = "Mat 124G 双反镜头"),
                    LensGear(name = "Planar 80mm f/2.8", focalLength = "80", maxAperture = "f/2.8", mountType = "Rollei TLR", brand = "Rollei", description = "Rollei 2.8F 双反镜头"),
                    LensGear(name = "Hexanon 50mm f/1.7", focalLength = "50", maxAperture = "f/1.7", mountType = "Konica AR", brand = "Konica", description = "AR 卡口标头"),
                    LensGear(name = "Hexanon 40mm f/1.8", focalLength = "40", maxAperture = "f/1.8", mountType = "Konica AR", brand = "Konica", description = "Hexar 镜头")
                )
                // Lenses start only after the camera loop has finished, and the sample roll is
                // inserted only after this loop. focalLength and maxAperture are stored as text,
                // so zooms can hold ranges: FD 35-105mm has focalLength 35-105, and HC 50-110mm
                // has maxAperture f/3.5-4.5. A reader that expects a single number must handle
                // these. mountType is also free text, such as Leica M or Contax/Yashica, and
                // camera rows as seeded carry no mount field. The name Planar 80mm f/2.8 appears
                // twice, once with Hasselblad V and once with Rollei TLR. The roll that follows
                // has iso and ratingIso both 400, 36 total frames and status SHOOTING.
                lenses.forEach { dao.insertLens(it) }

                // Sample roll shown on first launch
                dao.insertRoll(
                    FilmRoll(
                        title = "城市日光与街头记事",
                        filmBrand = "Kodak",
                        filmName = "Portra 400",
                        iso = 400,
                        ratingIso = 400,
                        format = "135 (35mm)",
                        filmType = "Color Negative (C-41)",
                        totalFrames = 36,
                        status = "SHOOTING",
                        cameraName = "Leica M6",
                        lensName = "Summicron 35mm f/2 ASPH",
                        loadDate = System.currentTimeMillis() - 86400000L * 3, // 3 days ago
                        labName = "白日梦暗房工坊",
                        devProcess = "标准 C-41",
                        notes = "晴天户外街拍，记录老街与午后光影"
                    )
                )
            }
        }
    }
}
