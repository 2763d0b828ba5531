/*
 * Declares Room access to push_table: a blocking insert, plus a count, a full read and a bulk trim
 * that take a Kotlin continuation.
 */
package com.easy.money.ac.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.easy.money.ac.room.enpty.AcPushData;

import java.util.List;

@Dao
public interface PushDao extends SuspendDaos.Push {
    @Query("select count(*)  from push_table ")
    Object countPush(kotlin.coroutines.Continuation<? super Long> continuation);

    @Query("select * from push_table ")
    Object getAllPush(kotlin.coroutines.Continuation<? super List<AcPushData>> continuation);

    /**
     * This default alias has no query of its own; it forwards the same continuation to getAllPush,
     * so both produce the same list.
     */
    default Object findAll(kotlin.coroutines.Continuation<? super List<AcPushData>> continuation) { return getAllPush(continuation); }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(AcPushData AcPushData);

    /**
     * Removes at most 100 rows per call, and deletes nothing on an empty table.
     */
    @Query("delete from push_table where logId in(select logId from push_table limit 100 )")
    Object deleteOldestPush(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
