/*
 * Defines the SQLite database for seven tables on top of the Room runtime. createOpenHelper builds
 * an open helper whose delegate creates, drops, validates and prepares migration of the schema at
 * version 4, and stores an identity hash that Room checks each time the database opens. On open,
 * the delegate keeps the database handle and starts the invalidation tracker from
 * createInvalidationTracker, which watches the same seven tables. clearAllTables empties every
 * table in one transaction, then checkpoints and vacuums. Each DAO accessor lazily builds one
 * shared DAO bound to this database, using double-checked locking on volatile fields.
 */
package com.easy.money.ac.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.easy.money.ac.room.dao.AcShowMoneyDao;
import com.easy.money.ac.room.dao.AcShowMoneyDaoImpl;
import com.easy.money.ac.room.dao.AcTimeDao;
import com.easy.money.ac.room.dao.AcTimeLogDao;
import com.easy.money.ac.room.dao.ClassNameDao;
import com.easy.money.ac.room.dao.ClassNameDaoImpl;
import com.easy.money.ac.room.dao.HttpLogDao;
import com.easy.money.ac.room.dao.HttpLogDaoImpl;
import com.easy.money.ac.room.dao.PushDao;
import com.easy.money.ac.room.dao.PushDaoImpl;
import com.easy.money.ac.room.dao.TaskTimeNotificationDao;
import com.easy.money.ac.room.dao.TaskTimeNotificationDaoImpl;
import com.easy.money.ac.room.dao.TimeLogDaoImpl;
import com.easy.money.ac.room.dao.TimeTableDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The CREATE statements, the TableInfo expectations in onValidateSchema, the tracker's table list
 * and the DELETE list in clearAllTables must all name the same seven tables with the same columns,
 * or validation, change notification or clearing will disagree with each other.
 */
public final class AcDaoBase_Impl extends AcDaoBase {
  /**
   * Volatile so that a thread reading it outside the lock in timeLogDao sees a fully constructed
   * DAO once another thread has published it; it stays null until the first call.
   */
  public volatile TimeLogDaoImpl timeLogDaoImpl;

  /**
   * Holds a TimeTableDaoImpl but is handed out by timeTaskDao typed as AcTimeDao; it follows the
   * same lazy, volatile publication as the other DAO fields.
   */
  public volatile TimeTableDaoImpl timeTaskDaoImpl;

  public volatile AcShowMoneyDaoImpl showMoneyDaoImpl;

  public volatile ClassNameDaoImpl cpClassNameDaoImpl;

  public volatile TaskTimeNotificationDaoImpl taskTimeNotificationDaoImpl;

  public volatile HttpLogDaoImpl httpLogDaoImpl;

  public volatile PushDaoImpl pushDaoImpl;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument 4 is the schema version; RoomOpenHelper compares it with the version
    // on disk to choose between creating, migrating or rebuilding, and compares the stored
    // identity hash with the first hash string passed after the delegate, accepting the second as
    // a fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types, NOT NULL flags and primary keys here must agree exactly with
        // onValidateSchema; columns without NOT NULL, such as startTime, are expected there with
        // notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_log_table` (`logId` TEXT NOT NULL, `packageNames` TEXT, `userId` TEXT, `startTime` INTEGER, `endTime` INTEGER, `queryResult` TEXT, `cacheTime` INTEGER, `reportResults` TEXT, `resultsMsg` TEXT, PRIMARY KEY(`logId`))");
        // Composite key: one packageName can appear with many classNames, but each pair is stored
        // at most once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cp_class_name_table` (`packageName` TEXT NOT NULL, `className` TEXT NOT NULL, `success` INTEGER NOT NULL, PRIMARY KEY(`packageName`, `className`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `show_dialog_Money_table` (`moneyId` TEXT NOT NULL, `money` INTEGER NOT NULL, `cashCoupon` INTEGER NOT NULL, `offerId` TEXT NOT NULL, `tid` TEXT NOT NULL, `stepId` TEXT NOT NULL, `multiple` TEXT, `doubleMoney` INTEGER, `dialogType` INTEGER, PRIMARY KEY(`moneyId`))");
        // The key order offerId, userId, tid is what gives those columns positions 1, 2 and 3 in
        // onValidateSchema, even though userId is declared first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `time_table` (`userId` TEXT NOT NULL, `offerId` TEXT NOT NULL, `tid` TEXT NOT NULL, `packageNames` TEXT NOT NULL, `avatar` TEXT NOT NULL, `clickTime` INTEGER NOT NULL, `dayDuration` INTEGER NOT NULL, `allTime` INTEGER NOT NULL, `playing` INTEGER NOT NULL, `taskDays` TEXT, `complete` INTEGER, `timeOut` INTEGER, `reportOpenOfferApp` INTEGER, PRIMARY KEY(`offerId`, `userId`, `tid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskTimeNotificationData` (`oid` TEXT NOT NULL, `tid` TEXT NOT NULL, `uid` TEXT NOT NULL, `time` INTEGER NOT NULL, `notification1` INTEGER NOT NULL, `notification3` INTEGER NOT NULL, `notification5` INTEGER NOT NULL, `notification10` INTEGER NOT NULL, `notification20` INTEGER NOT NULL, PRIMARY KEY(`oid`, `tid`, `uid`))");
        // logId is declared INTEGER with a single-column primary key, so SQLite uses it as the
        // rowid alias, unlike the TEXT logId of time_log_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `http_log_table` (`logId` INTEGER NOT NULL, `errorCode` TEXT, `url` TEXT, `content` TEXT, PRIMARY KEY(`logId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `push_table` (`logId` INTEGER NOT NULL, `content` TEXT, PRIMARY KEY(`logId`))");
        // room_master_table holds one row whose identity_hash must equal the hash handed to
        // RoomOpenHelper; if they differ on a later open, Room refuses to use the database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with key 42 even when the master table already
        // existed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8060f0eb4b4a648d37c459536ad247fb')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every entity table but leaves room_master_table, whose hash row is rewritten when
        // createAllTables runs again.
        _db.execSQL("DROP TABLE IF EXISTS `time_log_table`");
        _db.execSQL("DROP TABLE IF EXISTS `cp_class_name_table`");
        _db.execSQL("DROP TABLE IF EXISTS `show_dialog_Money_table`");
        _db.execSQL("DROP TABLE IF EXISTS `time_table`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskTimeNotificationData`");
        _db.execSQL("DROP TABLE IF EXISTS `http_log_table`");
        _db.execSQL("DROP TABLE IF EXISTS `push_table`");
        // Guarded because mCallbacks may be null; otherwise every registered callback is told, in
        // registration order, that the data was destroyed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only when the file is first created, after the tables exist, so registered
        // callbacks can seed data in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before callbacks run, so
        // anything they trigger already sees the open database.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping on this connection so writes to the seven tracked
        // tables can later be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before any migration touches the tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers so migrations can alter tables freely; none of
        // the CREATE statements here defines a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration for this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo, reads the real table with TableInfo.read and
        // compares them; the method returns at the first mismatch, so later tables go unchecked.
        // Column arguments are name, type affinity, not-null flag, primary key position (0 meaning
        // not in the key), default value (none) and origin.
        final HashMap<String, TableInfo.Column> _columnsTimeLogTable = new HashMap<String, TableInfo.Column>(9);
        _columnsTimeLogTable.put("logId", new TableInfo.Column("logId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("packageNames", new TableInfo.Column("packageNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("endTime", new TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("queryResult", new TableInfo.Column("queryResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("cacheTime", new TableInfo.Column("cacheTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("reportResults", new TableInfo.Column("reportResults", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeLogTable.put("resultsMsg", new TableInfo.Column("resultsMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: no foreign keys and no indices are expected for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeLogTable = new TableInfo("time_log_table", _columnsTimeLogTable, _foreignKeysTimeLogTable, _indicesTimeLogTable);
        final TableInfo _existingTimeLogTable = TableInfo.read(_db, "time_log_table");
        // A mismatch returns false with the table, its entity class and both descriptions, which
        // RoomOpenHelper reports by throwing during open or migration.
        if (!_infoTimeLogTable.equals(_existingTimeLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "time_log_table(com.easy.money.ac.room.enpty.AcTimeLogData).\n"
                  + " Expected:\n" + _infoTimeLogTable + "\n"
                  + " Found:\n" + _existingTimeLogTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCpClassNameTable = new HashMap<String, TableInfo.Column>(3);
        _columnsCpClassNameTable.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // packageName is key position 1 and className 2, matching PRIMARY KEY(packageName,
        // className).
        _columnsCpClassNameTable.put("className", new TableInfo.Column("className", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // success is NOT NULL in the DDL, so notNull must be true here; changing one without the
        // other breaks validation.
        _columnsCpClassNameTable.put("success", new TableInfo.Column("success", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCpClassNameTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCpClassNameTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCpClassNameTable = new TableInfo("cp_class_name_table", _columnsCpClassNameTable, _foreignKeysCpClassNameTable, _indicesCpClassNameTable);
        final TableInfo _existingCpClassNameTable = TableInfo.read(_db, "cp_class_name_table");
        if (!_infoCpClassNameTable.equals(_existingCpClassNameTable)) {
          return new RoomOpenHelper.ValidationResult(false, "cp_class_name_table(com.easy.money.ac.room.enpty.AcClassNameData).\n"
                  + " Expected:\n" + _infoCpClassNameTable + "\n"
                  + " Found:\n" + _existingCpClassNameTable);
        }
        // Of the nine columns, only multiple, doubleMoney and dialogType are nullable, matching
        // the DDL that leaves NOT NULL off those three.
        final HashMap<String, TableInfo.Column> _columnsShowDialogMoneyTable = new HashMap<String, TableInfo.Column>(9);
        _columnsShowDialogMoneyTable.put("moneyId", new TableInfo.Column("moneyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("money", new TableInfo.Column("money", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("cashCoupon", new TableInfo.Column("cashCoupon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("tid", new TableInfo.Column("tid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("stepId", new TableInfo.Column("stepId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("multiple", new TableInfo.Column("multiple", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("doubleMoney", new TableInfo.Column("doubleMoney", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsShowDialogMoneyTable.put("dialogType", new TableInfo.Column("dialogType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShowDialogMoneyTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShowDialogMoneyTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShowDialogMoneyTable = new TableInfo("show_dialog_Money_table", _columnsShowDialogMoneyTable, _foreignKeysShowDialogMoneyTable, _indicesShowDialogMoneyTable);
        final TableInfo _existingShowDialogMoneyTable = TableInfo.read(_db, "show_dialog_Money_table");
        if (!_infoShowDialogMoneyTable.equals(_existingShowDialogMoneyTable)) {
          return new RoomOpenHelper.ValidationResult(false, "show_dialog_Money_table(com.easy.money.ac.room.enpty.AcShowMoneyData).\n"
                  + " Expected:\n" + _infoShowDialogMoneyTable + "\n"
                  + " Found:\n" + _existingShowDialogMoneyTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTimeTable = new HashMap<String, TableInfo.Column>(13);
        // Key positions follow PRIMARY KEY order rather than declaration order: offerId 1, userId
        // 2, tid 3. Giving userId position 1 because it is declared first would make every table
        // built by createAllTables fail validation.
        _columnsTimeTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("offerId", new TableInfo.Column("offerId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("tid", new TableInfo.Column("tid", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("packageNames", new TableInfo.Column("packageNames", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("clickTime", new TableInfo.Column("clickTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("dayDuration", new TableInfo.Column("dayDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("allTime", new TableInfo.Column("allTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("playing", new TableInfo.Column("playing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The four trailing columns are nullable; the nine before them are NOT NULL.
        _columnsTimeTable.put("taskDays", new TableInfo.Column("taskDays", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("complete", new TableInfo.Column("complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("timeOut", new TableInfo.Column("timeOut", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTimeTable.put("reportOpenOfferApp", new TableInfo.Column("reportOpenOfferApp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTimeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTimeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTimeTable = new TableInfo("time_table", _columnsTimeTable, _foreignKeysTimeTable, _indicesTimeTable);
        final TableInfo _existingTimeTable = TableInfo.read(_db, "time_table");
        if (!_infoTimeTable.equals(_existingTimeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "time_table(com.easy.money.ac.room.enpty.AcTimeData).\n"
                  + " Expected:\n" + _infoTimeTable + "\n"
                  + " Found:\n" + _existingTimeTable);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskTimeNotificationData = new HashMap<String, TableInfo.Column>(9);
        // oid, tid and uid form the key in that order, positions 1 to 3.
        _columnsTaskTimeNotificationData.put("oid", new TableInfo.Column("oid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("tid", new TableInfo.Column("tid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("uid", new TableInfo.Column("uid", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five notification columns are NOT NULL INTEGER, as in the DDL.
        _columnsTaskTimeNotificationData.put("notification1", new TableInfo.Column("notification1", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("notification3", new TableInfo.Column("notification3", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("notification5", new TableInfo.Column("notification5", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("notification10", new TableInfo.Column("notification10", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskTimeNotificationData.put("notification20", new TableInfo.Column("notification20", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskTimeNotificationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskTimeNotificationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskTimeNotificationData = new TableInfo("TaskTimeNotificationData", _columnsTaskTimeNotificationData, _foreignKeysTaskTimeNotificationData, _indicesTaskTimeNotificationData);
        final TableInfo _existingTaskTimeNotificationData = TableInfo.read(_db, "TaskTimeNotificationData");
        if (!_infoTaskTimeNotificationData.equals(_existingTaskTimeNotificationData)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskTimeNotificationData(com.easy.money.ac.room.enpty.TaskTimeNotificationData).\n"
                  + " Expected:\n" + _infoTaskTimeNotificationData + "\n"
                  + " Found:\n" + _existingTaskTimeNotificationData);
        }
        final HashMap<String, TableInfo.Column> _columnsHttpLogTable = new HashMap<String, TableInfo.Column>(4);
        // logId is the sole key column, position 1, stored with INTEGER affinity.
        _columnsHttpLogTable.put("logId", new TableInfo.Column("logId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpLogTable.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpLogTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHttpLogTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHttpLogTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHttpLogTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHttpLogTable = new TableInfo("http_log_table", _columnsHttpLogTable, _foreignKeysHttpLogTable, _indicesHttpLogTable);
        final TableInfo _existingHttpLogTable = TableInfo.read(_db, "http_log_table");
        if (!_infoHttpLogTable.equals(_existingHttpLogTable)) {
          return new RoomOpenHelper.ValidationResult(false, "http_log_table(com.easy.money.ac.room.enpty.AcHttpLogData).\n"
                  + " Expected:\n" + _infoHttpLogTable + "\n"
                  + " Found:\n" + _existingHttpLogTable);
        }
        final HashMap<String, TableInfo.Column> _columnsPushTable = new HashMap<String, TableInfo.Column>(2);
        // push_table repeats the http_log_table key shape with only one nullable TEXT column.
        _columnsPushTable.put("logId", new TableInfo.Column("logId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPushTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPushTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPushTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPushTable = new TableInfo("push_table", _columnsPushTable, _foreignKeysPushTable, _indicesPushTable);
        final TableInfo _existingPushTable = TableInfo.read(_db, "push_table");
        if (!_infoPushTable.equals(_existingPushTable)) {
          return new RoomOpenHelper.ValidationResult(false, "push_table(com.easy.money.ac.room.enpty.AcPushData).\n"
                  + " Expected:\n" + _infoPushTable + "\n"
                  + " Found:\n" + _existingPushTable);
        }
        // Reached only when all seven tables matched; the null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8060f0eb4b4a648d37c459536ad247fb", "304a2586687bd7ae8ca66b5ab6cd99fb");
    // Wraps the RoomOpenHelper callback in a configuration using the builder's context and
    // database name; the factory from the same configuration creates the actual helper, which
    // opens the file only when a database is first requested.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no full-text shadow tables and no views depend on the tracked
    // tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every entity table is listed; a table left out here would never notify observers when it
    // changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "time_log_table","cp_class_name_table","show_dialog_Money_table","time_table","TaskTimeNotificationData","http_log_table","push_table");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM block on disk I/O.
    super.assertNotMainThread();
    // Opens the database through the helper if it is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Going through the database's beginTransaction rather than _db's lets the invalidation
      // tracker sync its triggers before the writes and refresh observers after the transaction
      // ends.
      super.beginTransaction();
      // The seven deletes commit together or not at all; an exception skips
      // setTransactionSuccessful and they are rolled back.
      _db.execSQL("DELETE FROM `time_log_table`");
      _db.execSQL("DELETE FROM `cp_class_name_table`");
      _db.execSQL("DELETE FROM `show_dialog_Money_table`");
      _db.execSQL("DELETE FROM `time_table`");
      _db.execSQL("DELETE FROM `TaskTimeNotificationData`");
      _db.execSQL("DELETE FROM `http_log_table`");
      _db.execSQL("DELETE FROM `push_table`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even after an exception, so the transaction is always ended.
      super.endTransaction();
      // A full WAL checkpoint copies the log into the main file before VACUUM; the cursor is
      // closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so it is skipped when the caller still holds an
      // outer transaction after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes it needs; every list is empty, so none of
    // these seven DAOs requires a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AcTimeLogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AcTimeDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AcShowMoneyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ClassNameDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(TaskTimeNotificationDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HttpLogDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PushDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Returns an empty set, so no auto-migration spec has to be supplied to the builder.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Empty list: no version step here has an automatic migration, so upgrades depend on
    // migrations supplied through the builder configuration.
    return Arrays.asList();
  }

  @Override
  public AcTimeLogDao timeLogDao() {
    // Fast path reads the volatile field without locking; only callers that find it null take the
    // lock.
    if (timeLogDaoImpl != null) {
      return timeLogDaoImpl;
    } else {
      // Locks on the database object shared by all seven getters, so concurrent first calls to
      // different DAOs briefly wait for each other.
      synchronized(this) {
        // The second check inside the lock stops two threads that both saw null from each building
        // a DAO; both return the same instance.
        if(timeLogDaoImpl == null) {
          // The DAO receives this database so its queries run through the same open helper,
          // transactions and invalidation tracker.
          timeLogDaoImpl = new TimeLogDaoImpl(this);
        }
        return timeLogDaoImpl;
      }
    }
  }

  @Override
  public AcTimeDao timeTaskDao() {
    // Same double-checked creation as timeLogDao, building one TimeTableDaoImpl.
    if (timeTaskDaoImpl != null) {
      return timeTaskDaoImpl;
    } else {
      synchronized(this) {
        if(timeTaskDaoImpl == null) {
          timeTaskDaoImpl = new TimeTableDaoImpl(this);
        }
        return timeTaskDaoImpl;
      }
    }
  }

  @Override
  public AcShowMoneyDao showMoneyDao() {
    // Same double-checked creation, building one AcShowMoneyDaoImpl.
    if (showMoneyDaoImpl != null) {
      return showMoneyDaoImpl;
    } else {
      synchronized(this) {
        if(showMoneyDaoImpl == null) {
          showMoneyDaoImpl = new AcShowMoneyDaoImpl(this);
        }
        return showMoneyDaoImpl;
      }
    }
  }

  @Override
  public ClassNameDao cpClassNameDao() {
    // Same double-checked creation, building one ClassNameDaoImpl.
    if (cpClassNameDaoImpl != null) {
      return cpClassNameDaoImpl;
    } else {
      synchronized(this) {
        if(cpClassNameDaoImpl == null) {
          cpClassNameDaoImpl = new ClassNameDaoImpl(this);
        }
        return cpClassNameDaoImpl;
      }
    }
  }

  @Override
  public TaskTimeNotificationDao taskTimeNotification() {
    // Same double-checked creation, building one TaskTimeNotificationDaoImpl.
    if (taskTimeNotificationDaoImpl != null) {
      return taskTimeNotificationDaoImpl;
    } else {
      synchronized(this) {
        if(taskTimeNotificationDaoImpl == null) {
          taskTimeNotificationDaoImpl = new TaskTimeNotificationDaoImpl(this);
        }
        return taskTimeNotificationDaoImpl;
      }
    }
  }

  @Override
  public HttpLogDao daoHttpLog() {
    // Same double-checked creation, building one HttpLogDaoImpl.
    if (httpLogDaoImpl != null) {
      return httpLogDaoImpl;
    } else {
      synchronized(this) {
        if(httpLogDaoImpl == null) {
          httpLogDaoImpl = new HttpLogDaoImpl(this);
        }
        return httpLogDaoImpl;
      }
    }
  }

  @Override
  public PushDao daoPush() {
    // Same double-checked creation, building one PushDaoImpl; the field keeps that instance for
    // the lifetime of this database object.
    if (pushDaoImpl != null) {
      return pushDaoImpl;
    } else {
      synchronized(this) {
        if(pushDaoImpl == null) {
          pushDaoImpl = new PushDaoImpl(this);
        }
        return pushDaoImpl;
      }
    }
  }
}
