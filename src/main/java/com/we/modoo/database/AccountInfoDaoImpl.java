/*
 * Stores and reads single string values keyed by a string in the account_info table. Writes go
 * through one insertion adapter inside a Room transaction and run as suspend calls on Room's
 * executor. Reads either suspend once for the current value, or return LiveData that reruns the
 * same query whenever account_info changes. All work goes through the one RoomDatabase passed to
 * the constructor.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.eltedor.video.db.entity.AccountInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AccountInfoDaoImpl implements AccountInfoDao {
    /**
     * Each write below opens its own transaction on this database, so a failing insert rolls back
     * everything that call wrote.
     */
    public final RoomDatabase database;

    public final EntityInsertionAdapter<AccountInfo> insertionAdapter;

    public final SharedSQLiteStatement clearStatement;

    public final SharedSQLiteStatement deleteByKeyStatement;

    public AccountInfoDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<AccountInfo>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that clashes on a unique or primary key column is deleted
                // and replaced by the new one instead of raising an error.
                return "INSERT OR REPLACE INTO `account_info` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AccountInfo value) {
                // The key goes to parameter 1 and the value to parameter 2, and a null field is
                // stored as SQL NULL rather than skipped.
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
            }
        };
        this.clearStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from account_info";
                return _query;
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from account_info where `key`=?";
                return _query;
            }
        };
    }

    @Override
    public Object insertAll(final List<AccountInfo> infos,
            final Continuation<? super Unit> continuation) {
        // Passing true runs the callable on Room's transaction executor and suspends the caller
        // until it ends; the returned Object is either the result or the coroutine suspension
        // marker.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The whole list is inserted in one transaction: if any row throws,
                // setTransactionSuccessful is skipped and endTransaction rolls back every row; an
                // empty list commits nothing.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(infos);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final AccountInfo info, final Continuation<? super Unit> continuation) {
        // Same transactional path as insertAll, for one entity.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(info);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<String> observeValue(String key) {
        final String _sql = "select value from account_info where `key`=?";
        // This pooled query is kept for the life of the LiveData because the callable reruns it
        // after every change; it goes back to the pool only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds SQL NULL, and `key`=NULL matches no row, so the LiveData then only
        // emits null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The tracker reruns the callable whenever account_info is invalidated while the LiveData
        // is active; false means the read is not wrapped in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"account_info"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    // Null comes back both when no row has this key and when the stored value is
                    // NULL, so callers cannot tell the two apart; only the first row is read.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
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
    public Object getValue(String key, Continuation<? super String> continuation) {
        final String _sql = "select value from account_info where `key`=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false keeps this a plain read outside a transaction; the cancellation signal lets
        // cancelling the coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getString(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike observeValue this query runs only once, so the pooled statement is
                    // returned as soon as the cursor is closed.
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Tells Room this DAO needs no type converters supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
