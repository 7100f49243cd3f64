/*
 * Implements AppDataBase for Room, supplying the SQLite open helper, the invalidation tracker,
 * bulk clearing and lazily built DAOs. Room calls createOpenHelper and createInvalidationTracker
 * during setup. The delegate then runs createAllTables on a new file and onOpen on every open,
 * which hands the connection to RoomDatabase. TABLES feeds dropping, tracking and clearing, so a
 * table missing from it is neither dropped, observed nor cleared. Each DAO getter builds its
 * implementation on first use and returns that same instance afterwards.
 */
package com.eltedor.video.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.we.modoo.database.AccountInfoDao;
import com.we.modoo.database.AccountInfoDaoImpl;
import com.we.modoo.database.CloudConfigDao;
import com.we.modoo.database.CloudConfigDaoImpl;
import com.we.modoo.database.DeltaAmountRecordDao;
import com.we.modoo.database.DeltaAmountRecordDaoImpl;
import com.we.modoo.database.DramaInfoDao;
import com.we.modoo.database.DramaInfoDaoImpl;
import com.we.modoo.database.DramaProgressDao;
import com.we.modoo.database.DramaProgressDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hand-written counterpart of Room's generated database class. A table is added by one entry in
 * TABLES and one in CREATE_SQL (same position), and a DAO by its getter and converter entry.
 */
public final class AppDataBase_Impl extends AppDataBase {
    static final String[] TABLES = {"account_info", "cloud_config", "delta_amount_record", "binge_drama_info", "event", "drama_progress"};

    /**
     * The composite primary keys of binge_drama_info and drama_progress let one dramaId appear
     * once per source_from value. delta_amount_record and event take their ids from AUTOINCREMENT.
     */
    static final String[] CREATE_SQL = {
            "CREATE TABLE IF NOT EXISTS `account_info` (`key` TEXT, `value` TEXT, PRIMARY KEY(`key`))",
            "CREATE TABLE IF NOT EXISTS `cloud_config` (`nameSpace` TEXT, `key` TEXT, `value` TEXT, `updateTs` INTEGER, PRIMARY KEY(`nameSpace`, `key`))",
            "CREATE TABLE IF NOT EXISTS `delta_amount_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `assetName` TEXT, `day` TEXT, `deltaAmount` REAL NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `binge_drama_info` (`dramaId` INTEGER NOT NULL, `title` TEXT, `coverImage` TEXT, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `current` INTEGER NOT NULL, `type` TEXT, `desc` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT, `unlock` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `source_from` TEXT NOT NULL, `ks_innerDataStr` TEXT NOT NULL, PRIMARY KEY(`dramaId`, `source_from`))",
            "CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `date` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `drama_progress` (`dramaId` INTEGER NOT NULL, `title` TEXT, `coverImage` TEXT, `status` INTEGER NOT NULL, `total` INTEGER NOT NULL, `current` INTEGER NOT NULL, `type` TEXT, `desc` TEXT, `scriptName` TEXT, `scriptAuthor` TEXT, `unlock` INTEGER NOT NULL, `progress` REAL NOT NULL, `hasGet` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, `source_from` TEXT NOT NULL, `ks_innerDataStr` TEXT NOT NULL, PRIMARY KEY(`dramaId`, `source_from`))"
    };

    /** Changes whenever a table's SQL changes, so an old file is rebuilt instead of reused. */
    static final String IDENTITY_HASH = Integer.toHexString(String.join(";", CREATE_SQL).hashCode());

    /**
     * volatile makes a DAO assigned inside the synchronized block visible to threads that read the
     * field without locking.
     */
    private volatile AccountInfoDao accountInfoDao;
    private volatile CloudConfigDao cloudConfigDao;
    private volatile DeltaAmountRecordDao deltaAmountRecordDao;
    private volatile DramaInfoDao dramaInfoDao;
    private volatile DramaProgressDao progressDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Delegate(1) matches the version declared on AppDataBase. The same IDENTITY_HASH is
        // passed as both the identity hash and the legacy hash, which RoomOpenHelper compares with
        // the value stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Creates the entity tables first, then room_master_table holding the current
                // IDENTITY_HASH, so the next open finds the hash it expects.
                for (String sql : CREATE_SQL) {
                    db.execSQL(sql);
                }
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when Room rebuilds the file destructively. room_master_table is not in
                // TABLES, so this loop does not drop it.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open connection in RoomDatabase's mDatabase and sets up the
                // invalidation tracker on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        // The factory comes from the configuration: either Room's default helper or one set on the
        // builder opens the file named config.name.
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so the tracker observes exactly the
        // names in TABLES.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread; the deletes, checkpoint and VACUUM below are
        // blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // DELETE keeps each table and its schema. It does not reset AUTOINCREMENT counters in
            // sqlite_sequence, so new ids continue after the old maximum.
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even when a DELETE throws; the partial deletes are then rolled
            // back, because setTransactionSuccessful was not reached.
            super.endTransaction();
            // A full WAL checkpoint writes the deleted pages back to the main file. VACUUM then
            // compacts the file, and it runs only outside a transaction because SQLite rejects it
            // inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs, so Room can
        // check that those converters were supplied on the builder.
        final HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(AccountInfoDao.class, AccountInfoDaoImpl.getRequiredConverters());
        converters.put(CloudConfigDao.class, CloudConfigDaoImpl.getRequiredConverters());
        converters.put(DeltaAmountRecordDao.class, DeltaAmountRecordDaoImpl.getRequiredConverters());
        converters.put(DramaInfoDao.class, DramaInfoDaoImpl.getRequiredConverters());
        converters.put(DramaProgressDao.class, DramaProgressDaoImpl.getRequiredConverters());
        return converters;
    }

    @Override
    public AccountInfoDao accountInfoDao() {
        // The unsynchronized check skips the lock after the first call. The second check inside
        // the lock keeps two threads from building two instances. The other getters repeat this
        // for their own fields.
        if (accountInfoDao == null) {
            synchronized (this) {
                if (accountInfoDao == null) {
                    accountInfoDao = new AccountInfoDaoImpl(this);
                }
            }
        }
        return accountInfoDao;
    }

    @Override
    public CloudConfigDao cloudConfigDao() {
        if (cloudConfigDao == null) {
            synchronized (this) {
                if (cloudConfigDao == null) {
                    cloudConfigDao = new CloudConfigDaoImpl(this);
                }
            }
        }
        return cloudConfigDao;
    }

    @Override
    public DeltaAmountRecordDao deltaAmountRecordDao() {
        if (deltaAmountRecordDao == null) {
            synchronized (this) {
                if (deltaAmountRecordDao == null) {
                    deltaAmountRecordDao = new DeltaAmountRecordDaoImpl(this);
                }
            }
        }
        return deltaAmountRecordDao;
    }

    @Override
    public DramaInfoDao dramaInfoDao() {
        if (dramaInfoDao == null) {
            synchronized (this) {
                if (dramaInfoDao == null) {
                    dramaInfoDao = new DramaInfoDaoImpl(this);
                }
            }
        }
        return dramaInfoDao;
    }

    @Override
    public DramaProgressDao progressDao() {
        if (progressDao == null) {
            synchronized (this) {
                if (progressDao == null) {
                    progressDao = new DramaProgressDaoImpl(this);
                }
            }
        }
        return progressDao;
    }
}
