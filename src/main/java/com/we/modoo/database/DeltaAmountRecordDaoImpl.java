/*
 * Adds single records of an asset name, a day string and a numeric change amount to the
 * delta_amount_record table. The one insert runs as a suspend call inside a transaction, and a row
 * whose id is 0 gets its id from the database.
 */
package com.we.modoo.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.we.modoo.entity.DeltaAmountRecord;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeltaAmountRecordDaoImpl implements DeltaAmountRecordDao {
    public final RoomDatabase database;

    public final EntityInsertionAdapter<DeltaAmountRecord> insertionAdapter;

    public DeltaAmountRecordDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertionAdapter<DeltaAmountRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, which lets SQLite assign a new row id for an
                // INTEGER PRIMARY KEY column. OR IGNORE silently skips a row that clashes on a
                // unique or primary key, keeping the existing row and raising no error.
                return "INSERT OR IGNORE INTO `delta_amount_record` (`id`,`assetName`,`day`,`deltaAmount`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DeltaAmountRecord value) {
                // The id and deltaAmount are primitives bound directly; only the two strings need
                // a null check.
                statement.bindLong(1, value.getId());
                if (value.getAssetName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAssetName());
                }
                if (value.getDay() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getDay());
                }
                statement.bindDouble(4, value.getDeltaAmount());
            }
        };
    }

    @Override
    public Object insert(final DeltaAmountRecord record, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the transaction back.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(record);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
