/*
 * Defines the app's single Room database, which stores seven entity tables at schema version 4 and
 * hands out DAOs through abstract accessors. The database is built once, on the first read of
 * instance or getInstance(), by initializing Holder, which reads sContext. So sContext must be
 * assigned before any caller touches the database. Holder also registers migrations from versions
 * 1, 2 and 3 up to 4, so an installed database at any of them upgrades in place instead of failing
 * to open.
 */
package com.easy.money.ac.room

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.Keep
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.easy.money.ac.room.dao.AcShowMoneyDao
import com.easy.money.ac.room.dao.AcTimeDao
import com.easy.money.ac.room.dao.AcTimeLogDao
import com.easy.money.ac.room.dao.ClassNameDao
import com.easy.money.ac.room.dao.HttpLogDao
import com.easy.money.ac.room.dao.PushDao
import com.easy.money.ac.room.dao.TaskTimeNotificationDao
import com.easy.money.ac.room.enpty.AcClassNameData
import com.easy.money.ac.room.enpty.AcHttpLogData
import com.easy.money.ac.room.enpty.AcPushData
import com.easy.money.ac.room.enpty.AcShowMoneyData
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.ac.room.enpty.AcTimeLogData
import com.easy.money.ac.room.enpty.TaskTimeNotificationData

/**
 * Raising version past 4 needs a migration path from each older version to the new number, or Room
 * refuses to open existing databases.
 */
@Keep
@Database(
    entities = [AcTimeLogData::class, AcClassNameData::class, AcShowMoneyData::class, AcTimeData::class, TaskTimeNotificationData::class, AcHttpLogData::class, AcPushData::class],
    version = 4,
    exportSchema = false
)
abstract class AcDaoBase : RoomDatabase() {

    companion object {
        @JvmField
        @Volatile
        var sContext: Context? = null

        /**
         * The JVM getter is renamed to instance() because the getInstance() function below would
         * otherwise have the same JVM signature. lazy defers the build until the first read.
         */
        @get:JvmName("instance")
        val instance: AcDaoBase by lazy {
            Holder.INSTANCE
        }

        /** The form most callers use. */
        @JvmStatic
        fun getInstance(): AcDaoBase = instance
    }

    /**
     * Object initialization runs once, on the first access to INSTANCE, so every caller shares one
     * built database.
     */
    @SuppressLint("StaticFieldLeak")
    object Holder {
        val INSTANCE: AcDaoBase = run {
            // Version 2 adds the TaskTimeNotificationData table, and IF NOT EXISTS leaves an
            // existing table untouched.
            val m12 = object : Migration(1, 2) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `TaskTimeNotificationData` (`oid` TEXT NOT NULL, `tid` TEXT NOT NULL, `uid` TEXT NOT NULL,`time` INTEGER NOT NULL, `notification1` INTEGER NOT NULL,`notification3` INTEGER NOT NULL,`notification5` INTEGER NOT NULL,`notification10` INTEGER NOT NULL,`notification20` INTEGER NOT NULL,PRIMARY KEY(`oid`, `tid`,`uid`))")
                }
            }

            // Jumps straight from 1 to 3. It repeats the 1→2 table creation, then adds cashCoupon
            // with DEFAULT 0 so existing rows satisfy the NOT NULL column.
            val m13 = object : Migration(1, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `TaskTimeNotificationData` (`oid` TEXT NOT NULL, `tid` TEXT NOT NULL, `uid` TEXT NOT NULL,`time` INTEGER NOT NULL, `notification1` INTEGER NOT NULL,`notification3` INTEGER NOT NULL,`notification5` INTEGER NOT NULL,`notification10` INTEGER NOT NULL,`notification20` INTEGER NOT NULL,PRIMARY KEY(`oid`, `tid`,`uid`))")
                    database.execSQL("ALTER TABLE  show_dialog_Money_table ADD COLUMN cashCoupon INTEGER NOT NULL DEFAULT 0")
                }
            }

            // Jumps straight from 1 to 4, running every step in order: the notification table,
            // cashCoupon, then the version-4 log and push tables.
            val m14 = object : Migration(1, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `TaskTimeNotificationData` (`oid` TEXT NOT NULL, `tid` TEXT NOT NULL, `uid` TEXT NOT NULL,`time` INTEGER NOT NULL, `notification1` INTEGER NOT NULL,`notification3` INTEGER NOT NULL,`notification5` INTEGER NOT NULL,`notification10` INTEGER NOT NULL,`notification20` INTEGER NOT NULL,PRIMARY KEY(`oid`, `tid`,`uid`))")
                    database.execSQL("ALTER TABLE  show_dialog_Money_table ADD COLUMN cashCoupon INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `http_log_table` (`logId` INTEGER NOT NULL, `errorCode` TEXT, `url` TEXT,`content` TEXT,PRIMARY KEY(`logId`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `push_table` (`logId` INTEGER NOT NULL,`content` TEXT,PRIMARY KEY(`logId`))")
                }
            }
            // Only cashCoupon separates version 2 from version 3.
            val m23 = object : Migration(2, 3) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE  show_dialog_Money_table ADD COLUMN cashCoupon INTEGER NOT NULL DEFAULT 0")
                }
            }

            val m24 = object : Migration(2, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("ALTER TABLE  show_dialog_Money_table ADD COLUMN cashCoupon INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `http_log_table` (`logId` INTEGER NOT NULL, `errorCode` TEXT, `url` TEXT,`content` TEXT,PRIMARY KEY(`logId`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `push_table` (`logId` INTEGER NOT NULL,`content` TEXT,PRIMARY KEY(`logId`))")
                }
            }
            // Version 4 adds only http_log_table and push_table.
            val m34 = object : Migration(3, 4) {
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `http_log_table` (`logId` INTEGER NOT NULL, `errorCode` TEXT, `url` TEXT,`content` TEXT,PRIMARY KEY(`logId`))")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `push_table` (`logId` INTEGER NOT NULL,`content` TEXT,PRIMARY KEY(`logId`))")
                }
            }
            // Room checks the schema after migrating and throws on a mismatch, so each migration's
            // SQL must produce the same tables and columns that Room derives from the entities.
            // allowMainThreadQueries lets DAO calls run on the UI thread without Room's
            // main-thread check throwing.
            Room.databaseBuilder(
                sContext!!,
                AcDaoBase::class.java, "ac_room_database.db"
            ).allowMainThreadQueries().addMigrations(m12, m13, m14, m23, m24, m34).build()
        }
    }

    /**
     * Room generates the bodies of these accessors in a subclass it builds at compile time.
     */
    abstract fun timeLogDao(): AcTimeLogDao
    abstract fun timeTaskDao(): AcTimeDao
    abstract fun cpClassNameDao(): ClassNameDao
    abstract fun showMoneyDao(): AcShowMoneyDao
    abstract fun taskTimeNotification(): TaskTimeNotificationDao
    abstract fun daoHttpLog(): HttpLogDao
    abstract fun daoPush(): PushDao
}
