/*
 * Keeps drama records in the binge_drama_info table and serves the most recently updated ones.
 * Inserts replace clashing rows and run on the calling thread, while deletes by drama id run as
 * suspend calls in their own transaction. The update adapter matches a row by drama id together
 * with its source_from value. queryBinge returns LiveData that rereads the newest rows, up to a
 * limit, whenever the table changes.
 */
package com.we.modoo.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.we.modoo.entity.DramaInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DramaInfoDaoImpl implements DramaInfoDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DramaInfo> insertionAdapter;

    public final EntityDeletionOrUpdateAdapter<DramaInfo> updateAdapter;

    public final SharedSQLiteStatement clearStatement;

    public final SharedSQLiteStatement deleteByDramaIdStatement;

    public DramaInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DramaInfo>(__db) {
            @Override
            public String createQuery() {
                // Fourteen columns map in order to parameters 1 to 14; OR REPLACE overwrites a row
                // that clashes on a unique or primary key instead of failing.
                return "INSERT OR REPLACE INTO `binge_drama_info` (`dramaId`,`title`,`coverImage`,`status`,`total`,`current`,`type`,`desc`,`scriptName`,`scriptAuthor`,`unlock`,`update_time`,`source_from`,`ks_innerDataStr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DramaInfo value) {
                // Numeric fields are primitives bound directly; each string field binds NULL when
                // it is null.
                statement.bindLong(1, value.getDramaId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getCoverImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCoverImage());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getTotal());
                statement.bindLong(6, value.getCurrent());
                if (value.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getType());
                }
                if (value.getDesc() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDesc());
                }
                if (value.getScriptName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getScriptName());
                }
                if (value.getScriptAuthor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getScriptAuthor());
                }
                statement.bindLong(11, value.getUnlock());
                statement.bindLong(12, value.getUpdateTime());
                if (value.getSourceFrom() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSourceFrom());
                }
                if (value.getKs_innerDataStr() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getKs_innerDataStr());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DramaInfo>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT stops the statement and undoes its changes on a constraint error; rows
                // are matched by dramaId and source_from together.
                return "UPDATE OR ABORT `binge_drama_info` SET `dramaId` = ?,`title` = ?,`coverImage` = ?,`status` = ?,`total` = ?,`current` = ?,`type` = ?,`desc` = ?,`scriptName` = ?,`scriptAuthor` = ?,`unlock` = ?,`update_time` = ?,`source_from` = ?,`ks_innerDataStr` = ? WHERE `dramaId` = ? AND `source_from` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DramaInfo value) {
                statement.bindLong(1, value.getDramaId());
                if (value.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getTitle());
                }
                if (value.getCoverImage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCoverImage());
                }
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getTotal());
                statement.bindLong(6, value.getCurrent());
                if (value.getType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getType());
                }
                if (value.getDesc() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getDesc());
                }
                if (value.getScriptName() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getScriptName());
                }
                if (value.getScriptAuthor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getScriptAuthor());
                }
                statement.bindLong(11, value.getUnlock());
                statement.bindLong(12, value.getUpdateTime());
                if (value.getSourceFrom() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getSourceFrom());
                }
                if (value.getKs_innerDataStr() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getKs_innerDataStr());
                }
                // Parameters 15 and 16 fill the WHERE clause from the same entity, so the update
                // targets the row with this entity's own dramaId and source_from. A null
                // source_from binds NULL, which matches no row, so such an entity updates nothing.
                statement.bindLong(15, value.getDramaId());
                if (value.getSourceFrom() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSourceFrom());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every drama row when executed.
                final String _query = "delete  from binge_drama_info";
                return _query;
            }
        };
        this.deleteByDramaIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from binge_drama_info where `dramaId`=?";
                return _query;
            }
        };
    }

    @Override
    public void insert(DramaInfo dramaInfo) {
        // Checks that the thread is not inside a suspending transaction before this blocking write
        // starts.
        database.assertNotSuspendingTransaction();
        // Runs on the calling thread and blocks it until the write commits or rolls back.
        database.beginTransaction();
        try {
            insertionAdapter.insert(dramaInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object deleteByDramaId(final long dramaId,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByDramaIdStatement.acquire();
                int _argIndex = 1;
                // Deletes every row with this dramaId whatever its source_from, a wider match than
                // the update adapter uses.
                _stmt.bindLong(_argIndex, dramaId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The statement is released after endTransaction in finally, so it is reusable
                    // even if the delete throws.
                    database.endTransaction();
                    deleteByDramaIdStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<DramaInfo>> queryBinge(int limit) {
        // Newest update_time first, cut to the limit: with five rows and limit 3, the three most
        // recently updated come back. In SQLite a negative limit means no limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from binge_drama_info order by update_time desc limit ?", 1);
        _statement.bindLong(1, limit);
        return database.getInvalidationTracker().createLiveData(new String[]{"binge_drama_info"}, false, new Callable<List<DramaInfo>>() {
            @Override
            public List<DramaInfo> call() {
                final Cursor cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The cursor's row count sizes the list up front.
                    final List<DramaInfo> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Each column index is looked up by name for every row; a missing column
                        // throws instead of reading a wrong value.
                        result.add(new DramaInfo(cursor.getLong(cursor.getColumnIndexOrThrow("dramaId")),
                                cursor.getString(cursor.getColumnIndexOrThrow("title")), cursor.getString(cursor.getColumnIndexOrThrow("coverImage")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getInt(cursor.getColumnIndexOrThrow("total")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("current")), cursor.getString(cursor.getColumnIndexOrThrow("type")),
                                cursor.getString(cursor.getColumnIndexOrThrow("desc")), cursor.getString(cursor.getColumnIndexOrThrow("scriptName")),
                                cursor.getString(cursor.getColumnIndexOrThrow("scriptAuthor")), cursor.getInt(cursor.getColumnIndexOrThrow("unlock")),
                                cursor.getLong(cursor.getColumnIndexOrThrow("update_time")), cursor.getString(cursor.getColumnIndexOrThrow("source_from")),
                                cursor.getString(cursor.getColumnIndexOrThrow("ks_innerDataStr"))));
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query stays bound while the LiveData may rerun it and goes back to the pool
                // only in finalize.
                _statement.release();
            }
        });
    }

    /**
     * Tells Room this DAO needs no type converters supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
