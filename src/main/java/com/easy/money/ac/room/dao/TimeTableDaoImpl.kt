/*
 * Maps AcTimeData objects to rows of time_table and back through Room's low-level statement API.
 * The adapters and the shared reset statement are built once in init and reused by each call, and
 * every write runs inside its own beginTransaction/endTransaction pair, so a thrown exception
 * leaves the table unchanged. The three finders bind parameters into a pooled RoomSQLiteQuery, map
 * at most the first cursor row into a new AcTimeData, and close the cursor and release the query
 * in finally. Booleans are stored as 0/1 integers, with SQL NULL kept for the nullable ones, and
 * taskDays is stored as JSON text.
 */
package com.easy.money.ac.room.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import com.easy.money.ac.room.enpty.AcTimeData
import com.easy.money.ac.room.enpty.TimeDaysListConverter
import com.google.gson.Gson

class TimeTableDaoImpl(val database: RoomDatabase) : AcTimeDao {

    /**
     * Reads of taskDays go through this converter while writes call Gson directly, so the JSON the
     * converter parses must match what Gson().toJson produces for the same list.
     */
    val taskDaysConverter: TimeDaysListConverter = TimeDaysListConverter
    val insertAdapter: EntityInsertionAdapter<AcTimeData>
    val deleteAdapter: TimeDeleteAdapter
    val updateAdapter: EntityDeletionOrUpdateAdapter<AcTimeData>
    val resetPlayingStatement: ResetPlayingStatement

    /**
     * All four statement holders are created here, tied to the database passed in, and reused for
     * every later call instead of compiling new SQL each time.
     */
    init {
        // OR REPLACE means that when the new row conflicts with a uniqueness constraint on an
        // existing row, SQLite deletes the old row and inserts this one instead of failing.
        this.insertAdapter = object : EntityInsertionAdapter<AcTimeData>(database) {
            override fun createQuery(): String {
                return "INSERT OR REPLACE INTO `time_table` (`userId`,`offerId`,`tid`,`packageNames`,`avatar`,`clickTime`,`dayDuration`,`allTime`,`playing`,`taskDays`,`complete`,`timeOut`,`reportOpenOfferApp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
            }

            // Placeholder positions 1 to 13 follow the column list in createQuery exactly;
            // reordering either side without the other would write values into the wrong columns.
            override fun bind(statement: SupportSQLiteStatement, entity: AcTimeData) {
                if (entity.userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.userId)
                }

                if (entity.offerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.offerId)
                }

                if (entity.tid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.tid)
                }

                if (entity.packageNames == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.packageNames)
                }

                if (entity.avatar == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.avatar)
                }

                // Non-nullable Long fields bind as they are, with no null branch.
                statement.bindLong(6, entity.clickTime)
                statement.bindLong(7, entity.dayDuration)
                statement.bindLong(8, entity.allTime)
                // playing is a plain Boolean stored as 1 for true and 0 for false; the finders and
                // updatePlaying rely on that encoding when they match playing=1.
                statement.bindLong(9, (if (entity.playing) 1 else 0).toLong())
                // Gson turns a null taskDays into the four-letter text null, not SQL NULL, so
                // position 10 is never bound as NULL here.
                val tmp = Gson().toJson(entity.taskDays)
                statement.bindString(10, tmp)

                // complete, timeOut and reportOpenOfferApp are nullable Booleans with three stored
                // states: null becomes SQL NULL, true becomes 1 and false becomes 0; for example
                // timeOut = false binds 0 at position 12.
                val complete = entity.complete
                val tmp_1 = if (complete == null) null else (if (complete) 1 else 0).toLong()
                if (tmp_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, tmp_1)
                }

                val timeOut = entity.timeOut
                val tmp_2 = if (timeOut == null) null else (if (timeOut) 1 else 0).toLong()
                if (tmp_2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, tmp_2)
                }

                val reportOpenOfferApp = entity.reportOpenOfferApp
                val tmp_3 = if (reportOpenOfferApp == null) null else (if (reportOpenOfferApp) 1 else 0).toLong()
                if (tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, tmp_3)
                }
            }
        }
        // Deletion matches on offerId, userId and tid, the same key columns the update statement
        // uses in its WHERE clause.
        this.deleteAdapter = TimeDeleteAdapter(database)
        // UPDATE OR ABORT rewrites every column of the row found by the entity's own offerId,
        // userId and tid; a constraint violation aborts just this statement and surfaces as an
        // exception, which rolls back the transaction in update.
        this.updateAdapter = object : EntityDeletionOrUpdateAdapter<AcTimeData>(database) {
            override fun createQuery(): String {
                return "UPDATE OR ABORT `time_table` SET `userId` = ?,`offerId` = ?,`tid` = ?,`packageNames` = ?,`avatar` = ?,`clickTime` = ?,`dayDuration` = ?,`allTime` = ?,`playing` = ?,`taskDays` = ?,`complete` = ?,`timeOut` = ?,`reportOpenOfferApp` = ? WHERE `offerId` = ? AND `userId` = ? AND `tid` = ?"
            }

            // Positions 1 to 13 repeat the insert binding; positions 14 to 16 then bind the WHERE
            // key.
            override fun bind(statement: SupportSQLiteStatement, entity: AcTimeData) {
                if (entity.userId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.userId)
                }
                if (entity.offerId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, entity.offerId)
                }
                if (entity.tid == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.tid)
                }
                if (entity.packageNames == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.packageNames)
                }
                if (entity.avatar == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, entity.avatar)
                }
                statement.bindLong(6, entity.clickTime)
                statement.bindLong(7, entity.dayDuration)
                statement.bindLong(8, entity.allTime)
                statement.bindLong(9, (if (entity.playing) 1 else 0).toLong())
                val tmp = Gson().toJson(entity.taskDays)
                statement.bindString(10, tmp)
                val complete = entity.complete
                val tmp_1 = if (complete == null) null else (if (complete) 1 else 0).toLong()
                if (tmp_1 == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindLong(11, tmp_1)
                }
                val timeOut = entity.timeOut
                val tmp_2 = if (timeOut == null) null else (if (timeOut) 1 else 0).toLong()
                if (tmp_2 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, tmp_2)
                }
                val reportOpenOfferApp = entity.reportOpenOfferApp
                val tmp_3 = if (reportOpenOfferApp == null) null else (if (reportOpenOfferApp) 1 else 0).toLong()
                if (tmp_3 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindLong(13, tmp_3)
                }
                // The WHERE order is offerId, userId, tid, unlike the SET order userId, offerId,
                // tid. Because the key comes from the entity itself, changing a key field before
                // calling update targets the row with the new key, not the old one.
                if (entity.offerId == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindString(14, entity.offerId)
                }
                if (entity.userId == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, entity.userId)
                }
                if (entity.tid == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindString(16, entity.tid)
                }
            }
        }
        // Shared statement behind updatePlaying; each acquire must be paired with a release so the
        // compiled statement can be handed out again.
        this.resetPlayingStatement = ResetPlayingStatement(database)
    }

    /**
     * Returns the value from insertAndReturnId, SQLite's row id for the written row.
     */
    override fun insert(timeTable: AcTimeData): Long {
        // Checks that the call is not made inside a suspending Room transaction before a blocking
        // one is opened.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            val _result = insertAdapter.insertAndReturnId(timeTable)
            // Marking success before the return lets endTransaction in finally commit; if
            // insertAndReturnId throws, this line is skipped and endTransaction rolls the insert
            // back.
            database.setTransactionSuccessful()
            return _result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns how many rows the delete adapter removed, 0 when no row has the entity's offerId,
     * userId and tid; _total starts at 0 and takes a single handle result.
     */
    override fun delete(data: AcTimeData): Int {
        var _total = 0
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            _total += deleteAdapter.handle(data)
            database.setTransactionSuccessful()
            return _total
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Fetches the user's row flagged playing=1. The SQL has no LIMIT or ORDER BY, so if several
     * such rows exist, only the first one SQLite returns is mapped and the rest are skipped.
     */
    override fun findByPlayingAndUser(userId: String?): AcTimeData? {
        val _sql = "select * from time_table where playing=? and userId=?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        // Position 1 is fixed to 1, the stored form of playing = true.
        _statement.bindLong(_argIndex, 1.toLong())
        _argIndex = 2
        // Binding NULL makes userId=? unknown for every row, since NULL never equals NULL in SQL,
        // so a null userId always yields a null result.
        if (userId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, userId)
        }
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)!!
        try {
            // Column positions are looked up by name once, so the reads below do not depend on the
            // column order that select * returns.
            val _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId")
            val _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid")
            val _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames")
            val _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")
            val _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTime")
            val _cursorIndexOfDayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDuration")
            val _cursorIndexOfAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allTime")
            val _cursorIndexOfPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "playing")
            val _cursorIndexOfTaskDays = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDays")
            val _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete")
            val _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut")
            val _cursorIndexOfReportOpenOfferApp = CursorUtil.getColumnIndexOrThrow(_cursor, "reportOpenOfferApp")
            // moveToFirst is false on an empty result, which leaves _result null; otherwise only
            // that first row is read.
            val _result: AcTimeData?
            if (_cursor.moveToFirst()) {
                val _tmpUserId: String? = if (_cursor.isNull(_cursorIndexOfUserId)) null else _cursor.getString(_cursorIndexOfUserId)
                val _tmpOfferId: String? = if (_cursor.isNull(_cursorIndexOfOfferId)) null else _cursor.getString(_cursorIndexOfOfferId)
                val _tmpTid: String? = if (_cursor.isNull(_cursorIndexOfTid)) null else _cursor.getString(_cursorIndexOfTid)
                // The three key columns go into the constructor; every other column is assigned
                // afterwards as a property.
                _result = AcTimeData(_tmpUserId, _tmpOfferId, _tmpTid)
                _result.packageNames = if (_cursor.isNull(_cursorIndexOfPackageNames)) null else _cursor.getString(_cursorIndexOfPackageNames)
                _result.avatar = if (_cursor.isNull(_cursorIndexOfAvatar)) null else _cursor.getString(_cursorIndexOfAvatar)
                _result.clickTime = _cursor.getLong(_cursorIndexOfClickTime)
                _result.dayDuration = _cursor.getLong(_cursorIndexOfDayDuration)
                _result.allTime = _cursor.getLong(_cursorIndexOfAllTime)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfPlaying)
                // Any nonzero integer reads back as true, so a stored 2 would also give playing =
                // true.
                _result.playing = _tmp != 0

                val _tmpTaskDays: String? = if (_cursor.isNull(_cursorIndexOfTaskDays)) null else _cursor.getString(_cursorIndexOfTaskDays)
                // The raw JSON text, or null for SQL NULL, is handed to the converter; a row
                // written by insert holds the text null here rather than SQL NULL.
                _result.taskDays = taskDaysConverter.toTimeDaysList(_tmpTaskDays)
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfComplete)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfComplete)
                }
                // SQL NULL maps back to null and any other integer to a Boolean, mirroring the
                // three-state write in the adapters; for example a stored 0 gives complete =
                // false.
                _result.complete = _tmp_1?.let { it != 0 }

                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTimeOut)
                }
                _result.timeOut = _tmp_2?.let { it != 0 }

                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfReportOpenOfferApp)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfReportOpenOfferApp)
                }
                _result.reportOpenOfferApp = _tmp_3?.let { it != 0 }
            } else {
                _result = null
            }
            return _result
        } finally {
            // Closing the cursor and releasing the query happen even when a column read throws;
            // release hands the RoomSQLiteQuery back to its shared pool, so it must not be used
            // after this.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Clears the playing flag for all users at once by setting playing from 1 to 0 in a single
     * statement, committed in its own transaction.
     */
    override fun updatePlaying() {
        database.assertNotSuspendingTransaction()
        val _stmt = resetPlayingStatement.acquire()
        var _argIndex = 1
        // The first placeholder is the new value 0 and the second is the match value 1, following
        // the SET-then-WHERE order of the SQL in ResetPlayingStatement.
        _stmt.bindLong(_argIndex, 0.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, 1.toLong())
        database.beginTransaction()
        try {
            // executeUpdateDelete returns the affected-row count, but it is not passed on; calling
            // this when no row is playing changes nothing.
            _stmt.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // Releasing in finally, after endTransaction, keeps the shared statement reusable even
            // when the update throws.
            resetPlayingStatement.release(_stmt)
        }
    }

    /**
     * Writes all columns of an existing row; an entity with no matching row leaves the table
     * untouched and raises no error, since handle's count is not returned.
     */
    override fun update(timeTable: AcTimeData) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            updateAdapter.handle(timeTable)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * The parameter order is userId, offerId, tid, but the SQL puts offerId at position 1 and
     * userId at 2; the binding below follows the SQL, not the signature.
     */
    override fun findByOfferUserTid(userId: String?, offerId: String?, tid: String?): AcTimeData? {
        // limit 1 fetches at most one row; the row mapping is the same as in findByPlayingAndUser.
        val _sql = "select * from time_table where offerId=? and userId=? and tid=?  limit 1 "
        val _statement = RoomSQLiteQuery.acquire(_sql, 3)
        var _argIndex = 1
        // As in findByPlayingAndUser, any null argument makes its comparison unknown, so the query
        // finds no row and the method returns null.
        if (offerId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, offerId)
        }
        _argIndex = 2
        if (userId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, userId)
        }
        _argIndex = 3
        if (tid == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, tid)
        }
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)!!
        try {
            val _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId")
            val _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid")
            val _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames")
            val _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")
            val _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTime")
            val _cursorIndexOfDayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDuration")
            val _cursorIndexOfAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allTime")
            val _cursorIndexOfPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "playing")
            val _cursorIndexOfTaskDays = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDays")
            val _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete")
            val _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut")
            val _cursorIndexOfReportOpenOfferApp = CursorUtil.getColumnIndexOrThrow(_cursor, "reportOpenOfferApp")
            val _result: AcTimeData?
            if (_cursor.moveToFirst()) {
                val _tmpUserId: String? = if (_cursor.isNull(_cursorIndexOfUserId)) null else _cursor.getString(_cursorIndexOfUserId)
                val _tmpOfferId: String? = if (_cursor.isNull(_cursorIndexOfOfferId)) null else _cursor.getString(_cursorIndexOfOfferId)
                val _tmpTid: String? = if (_cursor.isNull(_cursorIndexOfTid)) null else _cursor.getString(_cursorIndexOfTid)
                _result = AcTimeData(_tmpUserId, _tmpOfferId, _tmpTid)
                _result.packageNames = if (_cursor.isNull(_cursorIndexOfPackageNames)) null else _cursor.getString(_cursorIndexOfPackageNames)

                _result.avatar = if (_cursor.isNull(_cursorIndexOfAvatar)) null else _cursor.getString(_cursorIndexOfAvatar)
                _result.clickTime = _cursor.getLong(_cursorIndexOfClickTime)
                _result.dayDuration = _cursor.getLong(_cursorIndexOfDayDuration)
                _result.allTime = _cursor.getLong(_cursorIndexOfAllTime)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfPlaying)
                _result.playing = _tmp != 0

                val _tmpTaskDays: String? = if (_cursor.isNull(_cursorIndexOfTaskDays)) null else _cursor.getString(_cursorIndexOfTaskDays)
                _result.taskDays = taskDaysConverter.toTimeDaysList(_tmpTaskDays)
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfComplete)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfComplete)
                }
                _result.complete = _tmp_1?.let { it != 0 }

                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTimeOut)
                }
                _result.timeOut = _tmp_2?.let { it != 0 }

                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfReportOpenOfferApp)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfReportOpenOfferApp)
                }
                _result.reportOpenOfferApp = _tmp_3?.let { it != 0 }
            } else {
                _result = null
            }
            // Null when no row matches all three key values.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up the user's row whose packageNames value equals packageName; both arguments are
     * non-null Strings, so no NULL binding is needed.
     */
    override fun findByPackageName(userId: String, packageName: String): AcTimeData? {
        // A plain = comparison means packageName must match the whole stored packageNames text; a
        // row that holds more than that one name in the column is not found.
        val _sql = "select * from time_table where packageNames=? and userId=?   limit 1 "
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex = 1
        // packageName goes to position 1 and userId to position 2, the reverse of the signature
        // order, to match the WHERE clause.
        _statement.bindString(_argIndex, packageName)
        _argIndex = 2
        _statement.bindString(_argIndex, userId)
        database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(database, _statement, false, null)!!
        try {
            val _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId")
            val _cursorIndexOfOfferId = CursorUtil.getColumnIndexOrThrow(_cursor, "offerId")
            val _cursorIndexOfTid = CursorUtil.getColumnIndexOrThrow(_cursor, "tid")
            val _cursorIndexOfPackageNames = CursorUtil.getColumnIndexOrThrow(_cursor, "packageNames")
            val _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")
            val _cursorIndexOfClickTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clickTime")
            val _cursorIndexOfDayDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "dayDuration")
            val _cursorIndexOfAllTime = CursorUtil.getColumnIndexOrThrow(_cursor, "allTime")
            val _cursorIndexOfPlaying = CursorUtil.getColumnIndexOrThrow(_cursor, "playing")
            val _cursorIndexOfTaskDays = CursorUtil.getColumnIndexOrThrow(_cursor, "taskDays")
            val _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete")
            val _cursorIndexOfTimeOut = CursorUtil.getColumnIndexOrThrow(_cursor, "timeOut")
            val _cursorIndexOfReportOpenOfferApp = CursorUtil.getColumnIndexOrThrow(_cursor, "reportOpenOfferApp")

            // This row mapping repeats the other finders field for field; any change to
            // AcTimeData's columns must be made in all three finders and in both adapters.
            val _result: AcTimeData?
            if (_cursor.moveToFirst()) {
                val _tmpUserId: String? = if (_cursor.isNull(_cursorIndexOfUserId)) null else _cursor.getString(_cursorIndexOfUserId)
                val _tmpOfferId: String? = if (_cursor.isNull(_cursorIndexOfOfferId)) null else _cursor.getString(_cursorIndexOfOfferId)
                val _tmpTid: String? = if (_cursor.isNull(_cursorIndexOfTid)) null else _cursor.getString(_cursorIndexOfTid)
                _result = AcTimeData(_tmpUserId, _tmpOfferId, _tmpTid)
                _result.packageNames = if (_cursor.isNull(_cursorIndexOfPackageNames)) null else _cursor.getString(_cursorIndexOfPackageNames)
                _result.avatar = if (_cursor.isNull(_cursorIndexOfAvatar)) null else _cursor.getString(_cursorIndexOfAvatar)
                _result.clickTime = _cursor.getLong(_cursorIndexOfClickTime)
                _result.dayDuration = _cursor.getLong(_cursorIndexOfDayDuration)
                _result.allTime = _cursor.getLong(_cursorIndexOfAllTime)
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfPlaying)
                _result.playing = _tmp != 0
                val _tmpTaskDays: String? = if (_cursor.isNull(_cursorIndexOfTaskDays)) null else _cursor.getString(_cursorIndexOfTaskDays)
                _result.taskDays = taskDaysConverter.toTimeDaysList(_tmpTaskDays)
                val _tmp_1: Int?
                if (_cursor.isNull(_cursorIndexOfComplete)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfComplete)
                }
                _result.complete = _tmp_1?.let { it != 0 }

                val _tmp_2: Int?
                if (_cursor.isNull(_cursorIndexOfTimeOut)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTimeOut)
                }
                _result.timeOut = _tmp_2?.let { it != 0 }

                val _tmp_3: Int?
                if (_cursor.isNull(_cursorIndexOfReportOpenOfferApp)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfReportOpenOfferApp)
                }
                _result.reportOpenOfferApp = _tmp_3?.let { it != 0 }
            } else {
                _result = null
            }
            // Null when the user has no row with that package.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
