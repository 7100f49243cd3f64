/*
 * Maps DramaProgress objects to and from drama_progress rows by hand for DramaProgressDao. COLUMNS
 * fixes one column order, which the insert statement and bind() share, while readAll turns a
 * select * cursor into objects by column name. getProgress and insert run on Room's coroutine
 * executor, so callers suspend rather than block. queryRecently returns LiveData that reruns its
 * query whenever drama_progress changes. Writes replace any stored row with the same dramaId and
 * source_from.
 */
package com.we.modoo.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.we.modoo.entity.DramaProgress;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements DramaProgressDao on top of the given RoomDatabase.
 */
public final class DramaProgressDaoImpl implements DramaProgressDao {
    /**
     * Order matters: bind() fills placeholders 1 to 16 in exactly this order, so adding a column
     * means changing this array, the placeholder count in createQuery and the bind indexes
     * together.
     */
    static final String[] COLUMNS = {"dramaId", "title", "coverImage", "status", "total", "current", "type", "desc",
            "scriptName", "scriptAuthor", "unlock", "progress", "hasGet", "update_time", "source_from", "ks_innerDataStr"};

    public final RoomDatabase database;

    /**
     * Supplies the INSERT OR REPLACE statement and its binding for insert().
     */
    public final EntityInsertionAdapter<DramaProgress> insertionAdapter;

    public DramaProgressDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DramaProgress>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE matches the REPLACE strategy declared in DramaProgressDao, so a row
                // with an existing dramaId and source_from replaces the stored one. The backticks
                // let the keyword desc serve as a column name.
                return "INSERT OR REPLACE INTO `drama_progress` (`" + String.join("`,`", COLUMNS)
                        + "`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DramaProgress value) {
                // Indexes are 1-based and follow COLUMNS: numeric fields use bindLong and nullable
                // strings go through bindString below.
                statement.bindLong(1, value.getDramaId());
                bindString(statement, 2, value.getTitle());
                bindString(statement, 3, value.getCoverImage());
                statement.bindLong(4, value.getStatus());
                statement.bindLong(5, value.getTotal());
                statement.bindLong(6, value.getCurrent());
                bindString(statement, 7, value.getType());
                bindString(statement, 8, value.getDesc());
                bindString(statement, 9, value.getScriptName());
                bindString(statement, 10, value.getScriptAuthor());
                statement.bindLong(11, value.getUnlock());
                // The Float progress is widened to a double for SQLite's REAL storage.
                statement.bindDouble(12, value.getProgress());
                statement.bindLong(13, value.getHasGet());
                statement.bindLong(14, value.getUpdateTime());
                // sourceFrom and ks_innerDataStr are non-null in DramaProgress, so they are bound
                // directly.
                statement.bindString(15, value.getSourceFrom());
                statement.bindString(16, value.getKs_innerDataStr());
            }
        };
    }

    /**
     * Binds SQL NULL for a null string, so title, coverImage, type, desc, scriptName and
     * scriptAuthor can be stored as missing.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Reads every row of a select * cursor, in cursor order. */
    static List<DramaProgress> readAll(Cursor cursor) {
        // The list is presized to the row count. A cursor starts before its first row, so the loop
        // visits each row once, and an empty cursor gives an empty list.
        final List<DramaProgress> result = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Columns are found by name, so any column order in the cursor works, and a missing
            // column throws IllegalArgumentException. Arguments follow the DramaProgress
            // constructor order.
            result.add(new DramaProgress(cursor.getLong(cursor.getColumnIndexOrThrow("dramaId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("title")), cursor.getString(cursor.getColumnIndexOrThrow("coverImage")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("status")), cursor.getInt(cursor.getColumnIndexOrThrow("total")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("current")), cursor.getString(cursor.getColumnIndexOrThrow("type")),
                    cursor.getString(cursor.getColumnIndexOrThrow("desc")), cursor.getString(cursor.getColumnIndexOrThrow("scriptName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("scriptAuthor")), cursor.getInt(cursor.getColumnIndexOrThrow("unlock")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("progress")), cursor.getInt(cursor.getColumnIndexOrThrow("hasGet")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("update_time")), cursor.getString(cursor.getColumnIndexOrThrow("source_from")),
                    cursor.getString(cursor.getColumnIndexOrThrow("ks_innerDataStr"))));
        }
        return result;
    }

    @Override
    public Object getProgress(final long dramaId, final String sourceFrom, final Continuation<? super DramaProgress> continuation) {
        // The second argument to acquire is the number of placeholders bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from drama_progress where dramaId=? and source_from=?", 2);
        _statement.bindLong(1, dramaId);
        _statement.bindString(2, sourceFrom);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false: a single read needs no transaction. The callable runs off the caller's thread,
        // and its return value resumes the continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DramaProgress>() {
            @Override
            public DramaProgress call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<DramaProgress> rows = readAll(_cursor);
                    // Because of the composite key, at most one row matches; a drama never played
                    // from this source gives null.
                    return rows.isEmpty() ? null : rows.get(0);
                } finally {
                    // The cursor is closed and the pooled statement released in finally, so both
                    // are freed even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final DramaProgress progress, final Continuation<? super Unit> continuation) {
        // true makes Room run this write on its transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back, so OR REPLACE never leaves the old row deleted without the new
                // one.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(progress);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<List<DramaProgress>> queryRecently(int limit) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from drama_progress order by update_time desc limit ?", 1);
        // A limit of 20 yields at most the 20 most recently updated rows; SQLite treats a negative
        // limit as no limit.
        _statement.bindLong(1, limit);
        // Watching drama_progress makes the LiveData rerun call() after each write to that table
        // while it has active observers.
        return database.getInvalidationTracker().createLiveData(new String[]{"drama_progress"}, false, new Callable<List<DramaProgress>>() {
            @Override
            public List<DramaProgress> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    return readAll(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The same statement serves every rerun of call(), so it is released only when
                // this callable is garbage collected, not after each query.
                _statement.release();
            }
        });
    }

    /**
     * No type converters are needed, because every column is a number or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
