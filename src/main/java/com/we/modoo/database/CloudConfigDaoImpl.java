/*
 * Persists configuration entries identified by a name space plus a key, each with a string value
 * and an update time, in the cloud_config table. Writes and deletes run as suspend calls, each in
 * its own transaction, using one insertion adapter and two reusable delete statements. A lookup
 * converts one row back into a CloudConfig, and a LiveData count reruns whenever the table
 * changes. The shared DateConverter turns the update time into a stored long on the way in and
 * back into a Date on the way out.
 */
package com.we.modoo.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.we.modoo.converter.DateConverter;
import com.we.modoo.entity.CloudConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class CloudConfigDaoImpl implements CloudConfigDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<CloudConfig> insertionAdapter;

    /**
     * One converter is used in both directions: toTimestamp when binding inserts and toDate when
     * reading rows back.
     */
    public final DateConverter converter = new DateConverter();

    public final SharedSQLiteStatement clearAllStatement;

    public final SharedSQLiteStatement deleteByKeyStatement;

    public CloudConfigDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<CloudConfig>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE a row that clashes on a unique or primary key is replaced, so
                // saving the same name space and key again overwrites the old value.
                return "INSERT OR REPLACE INTO `cloud_config` (`nameSpace`,`key`,`value`,`updateTs`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CloudConfig value) {
                if (value.getNs() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getNs());
                }
                if (value.getK() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getK());
                }
                if (value.getV() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getV());
                }
                // The Date becomes a nullable Long; a null result binds SQL NULL instead of a
                // number.
                final Long _tmp = converter.toTimestamp(value.getUpdateTs());
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp);
                }
            }
        };
        // Compiled once and reused across calls; acquire hands out the statement and release makes
        // it available again.
        this.clearAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from cloud_config";
                return _query;
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The row is matched on both columns, so the same key in another name space is
                // left alone.
                final String _query = "delete from cloud_config where nameSpace=? and `key`=?";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<CloudConfig> configs,
            final Continuation<? super Unit> continuation) {
        // One transaction for the whole list: a throwing insert skips setTransactionSuccessful and
        // endTransaction rolls back all rows written so far.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(configs);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in finally
                // after endTransaction, so it returns for reuse whether or not the delete
                // succeeds.
                final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every row; the affected row count is not used.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    clearAllStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final String nameSpace, final String key,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
                // Name space is parameter 1 and key parameter 2. A null in either binds NULL,
                // which equals nothing in SQL, so delete(null, "k") removes no rows while
                // delete("ns", "k") removes only the row holding both values.
                int _argIndex = 1;
                if (nameSpace == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, nameSpace);
                }
                _argIndex = 2;
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, key);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteByKeyStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<Integer> getCount() {
        // count(*) returns exactly one non-null row, 0 for an empty table, so the null branches
        // below are not reached by this query.
        final String _sql = "select count(*) from cloud_config";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData reruns the count whenever cloud_config is invalidated while observed; the
        // query is held until finalize because it is reused for every rerun.
        return database.getInvalidationTracker().createLiveData(new String[]{"cloud_config"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object getConfig(String nameSpace, String key, Continuation<? super CloudConfig> continuation) {
        // Uses the same name space and key pair as the delete statement, with the same rule that a
        // null argument matches no row.
        final String _sql = "select * from cloud_config where  nameSpace=? and `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (nameSpace == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, nameSpace);
        }
        _argIndex = 2;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The signal is tied to the coroutine so cancelling it can abort the query while it runs.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CloudConfig>() {
            @Override
            public CloudConfig call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read; a
                    // missing column throws instead of reading the wrong field.
                    final int _cursorIndexOfNs = CursorUtil.getColumnIndexOrThrow(_cursor, "nameSpace");
                    final int _cursorIndexOfK = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
                    final int _cursorIndexOfV = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfUpdateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTs");
                    final CloudConfig _result;
                    // No matching row gives null; if several rows matched only the first would be
                    // converted.
                    if (_cursor.moveToFirst()) {
                        final String _tmpNs;
                        if (_cursor.isNull(_cursorIndexOfNs)) {
                            _tmpNs = null;
                        } else {
                            _tmpNs = _cursor.getString(_cursorIndexOfNs);
                        }
                        final String _tmpK;
                        if (_cursor.isNull(_cursorIndexOfK)) {
                            _tmpK = null;
                        } else {
                            _tmpK = _cursor.getString(_cursorIndexOfK);
                        }
                        final String _tmpV;
                        if (_cursor.isNull(_cursorIndexOfV)) {
                            _tmpV = null;
                        } else {
                            _tmpV = _cursor.getString(_cursorIndexOfV);
                        }
                        // A NULL updateTs is read as a null Long and handed to the converter, the
                        // reverse of toTimestamp on the insert path.
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfUpdateTs)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfUpdateTs);
                        }
                        final Date _tmpUpdateTs;
                        _tmpUpdateTs = converter.toDate(_tmp);
                        _result = new CloudConfig(_tmpNs,_tmpK,_tmpV,_tmpUpdateTs);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // The query runs only once, so it goes back to the pool right after the cursor
                    // is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Reports no extra type converters; this class creates its own DateConverter instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
