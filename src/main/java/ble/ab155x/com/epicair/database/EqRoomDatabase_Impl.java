/*
 * Defines the concrete storage for two tables: EQ index entries keyed by address, type, mode and
 * mode index, and one EQ status row per address. The open helper creates, validates and drops
 * these tables through a delegate that the Room open helper calls as the database is created,
 * opened or migrated. Opening records the database and starts the invalidation tracker, which
 * watches both tables. The two DAO accessors lazily build one shared implementation each, bound to
 * this database. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package ble.ab155x.com.epicair.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EqRoomDatabase_Impl extends EqRoomDatabase {
  // Volatile so a DAO built under the lock in eqIndexDao is seen by threads taking the unlocked
  // fast path; null until first requested.
  private volatile EqIndexDao _eqIndexDao;

  private volatile EqIndexStatusDao _eqIndexStatusDao;

  // Builds the schema delegate, wraps it in a RoomOpenHelper callback, and has the configured
  // factory build the helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the first string after the delegate is the same value written into
    // room_master_table below, and the open helper checks it against the stored one on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // All columns are NOT NULL; a row is unique only by the four-column key, so one address
        // can hold many rows across types, modes and mode indexes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_eq_index` (`address` TEXT NOT NULL, `eqBud` INTEGER NOT NULL, `eqType` INTEGER NOT NULL, `eqMode` INTEGER NOT NULL, `eqGlobalIndex` INTEGER NOT NULL, `eqModeIndex` INTEGER NOT NULL, `indexShareEnabled` INTEGER NOT NULL, `socSaveEnabled` INTEGER NOT NULL, `nickName` TEXT NOT NULL, `sampleRate` INTEGER NOT NULL, `defaultEqData` TEXT NOT NULL, `defaultAudioEq` TEXT NOT NULL, `customizeEqData` TEXT NOT NULL, `customizeAudioEq` TEXT NOT NULL, `rightCustomizeEqData` TEXT NOT NULL, `rightCustomizeAudioEq` TEXT NOT NULL, PRIMARY KEY(`address`, `eqType`, `eqMode`, `eqModeIndex`))");
        // One status row per address, since address alone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_eq_index_status` (`address` TEXT NOT NULL, `eqState` INTEGER NOT NULL, `supportedSampleRate` INTEGER NOT NULL, `spkEqSaveNumber` INTEGER NOT NULL, `eqEntryNumber` INTEGER NOT NULL, `spkNormalIndexMap` INTEGER NOT NULL, `eqEntryIndex` INTEGER NOT NULL, `gamingModeEqEntryNumber` INTEGER NOT NULL, `spkGamingIndexMap` INTEGER NOT NULL, `gamingModeEqEntryIndex` INTEGER NOT NULL, `spkAncEqEntryNumber` INTEGER NOT NULL, `spkAncIndexMap` INTEGER NOT NULL, `spkAncEqEntryIndex` INTEGER NOT NULL, `micEqSaveNumber` INTEGER NOT NULL, `micAptModeEqEntryNumber` INTEGER NOT NULL, `micAptIndexMap` INTEGER NOT NULL, `micAptModeEqEntryIndex` INTEGER NOT NULL, `syncData` INTEGER NOT NULL, PRIMARY KEY(`address`))");
        // room_master_table is kept separate from the entity tables and is not dropped by
        // dropAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on fixed id 42 keeps exactly one identity row, overwriting any earlier
        // value instead of failing.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f133283320946ea112ab946a73106392')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, then tells each registered callback that a destructive
        // migration happened on this database.
        _db.execSQL("DROP TABLE IF EXISTS `table_eq_index`");
        _db.execSQL("DROP TABLE IF EXISTS `table_eq_index_status`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after the tables exist, letting registered callbacks seed or inspect the fresh
        // database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database must be stored and the invalidation tracker set up before callbacks run, so
        // callback code that queries or observes already works.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears FTS sync triggers before a migration; none of this schema's tables are FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // No extra work is needed after migrating this schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Describes each table as it is expected and compares it with the layout read from the
      // opened file; the first mismatch returns a failure whose message holds both descriptions.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTableEqIndex = new HashMap<String, TableInfo.Column>(16);
        // The fourth argument is the column's position in the primary key: address 1, eqType 2,
        // eqMode 3, eqModeIndex 4, and 0 for non-key columns; it must follow the PRIMARY KEY order
        // in the CREATE statement, or validation fails.
        _columnsTableEqIndex.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("eqBud", new TableInfo.Column("eqBud", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("eqType", new TableInfo.Column("eqType", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("eqMode", new TableInfo.Column("eqMode", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("eqGlobalIndex", new TableInfo.Column("eqGlobalIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("eqModeIndex", new TableInfo.Column("eqModeIndex", "INTEGER", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("indexShareEnabled", new TableInfo.Column("indexShareEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("socSaveEnabled", new TableInfo.Column("socSaveEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("nickName", new TableInfo.Column("nickName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("sampleRate", new TableInfo.Column("sampleRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("defaultEqData", new TableInfo.Column("defaultEqData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("defaultAudioEq", new TableInfo.Column("defaultAudioEq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("customizeEqData", new TableInfo.Column("customizeEqData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("customizeAudioEq", new TableInfo.Column("customizeAudioEq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("rightCustomizeEqData", new TableInfo.Column("rightCustomizeEqData", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndex.put("rightCustomizeAudioEq", new TableInfo.Column("rightCustomizeAudioEq", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index added to the CREATE statement must
        // also be listed here or the check will fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableEqIndex = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableEqIndex = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableEqIndex = new TableInfo("table_eq_index", _columnsTableEqIndex, _foreignKeysTableEqIndex, _indicesTableEqIndex);
        final TableInfo _existingTableEqIndex = TableInfo.read(_db, "table_eq_index");
        // A missing table reads as a description with no columns, so it also fails this
        // comparison.
        if (!_infoTableEqIndex.equals(_existingTableEqIndex)) {
          return new RoomOpenHelper.ValidationResult(false, "table_eq_index(ble.ab155x.com.epicair.database.EqIndexEntity).\n"
                  + " Expected:\n" + _infoTableEqIndex + "\n"
                  + " Found:\n" + _existingTableEqIndex);
        }
        // Capacity 18 matches the eighteen columns of the status table; only address is a key
        // column, at position 1.
        final HashMap<String, TableInfo.Column> _columnsTableEqIndexStatus = new HashMap<String, TableInfo.Column>(18);
        _columnsTableEqIndexStatus.put("address", new TableInfo.Column("address", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("eqState", new TableInfo.Column("eqState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("supportedSampleRate", new TableInfo.Column("supportedSampleRate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkEqSaveNumber", new TableInfo.Column("spkEqSaveNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("eqEntryNumber", new TableInfo.Column("eqEntryNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkNormalIndexMap", new TableInfo.Column("spkNormalIndexMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("eqEntryIndex", new TableInfo.Column("eqEntryIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("gamingModeEqEntryNumber", new TableInfo.Column("gamingModeEqEntryNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkGamingIndexMap", new TableInfo.Column("spkGamingIndexMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("gamingModeEqEntryIndex", new TableInfo.Column("gamingModeEqEntryIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkAncEqEntryNumber", new TableInfo.Column("spkAncEqEntryNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkAncIndexMap", new TableInfo.Column("spkAncIndexMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("spkAncEqEntryIndex", new TableInfo.Column("spkAncEqEntryIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("micEqSaveNumber", new TableInfo.Column("micEqSaveNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("micAptModeEqEntryNumber", new TableInfo.Column("micAptModeEqEntryNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("micAptIndexMap", new TableInfo.Column("micAptIndexMap", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("micAptModeEqEntryIndex", new TableInfo.Column("micAptModeEqEntryIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableEqIndexStatus.put("syncData", new TableInfo.Column("syncData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableEqIndexStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableEqIndexStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableEqIndexStatus = new TableInfo("table_eq_index_status", _columnsTableEqIndexStatus, _foreignKeysTableEqIndexStatus, _indicesTableEqIndexStatus);
        final TableInfo _existingTableEqIndexStatus = TableInfo.read(_db, "table_eq_index_status");
        // Reached only when the index table matched, so the message names at most one table.
        if (!_infoTableEqIndexStatus.equals(_existingTableEqIndexStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "table_eq_index_status(ble.ab155x.com.epicair.database.EqIndexStatusEntity).\n"
                  + " Expected:\n" + _infoTableEqIndexStatus + "\n"
                  + " Found:\n" + _existingTableEqIndexStatus);
        }
        // Both tables matched, so the open proceeds with no error message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f133283320946ea112ab946a73106392", "ce8bf35576717638f1b0a2f7c66e4b83");
    // The file name and context come from the configuration the caller built, and the wrapped
    // callback receives the create, open and migrate events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the configuration builds the actual helper, so the SQLite backend can
    // be swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty and only the two named
    // tables are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_eq_index","table_eq_index_status");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so a failure leaves neither table partly cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_eq_index`");
      _db.execSQL("DELETE FROM `table_eq_index_status`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally after the transaction ends, flushing the write-ahead log into the main
      // file even when a delete threw.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer transaction; the data is then gone but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converter classes its implementation asks for, so the
    // base class can check that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(EqIndexDao.class, EqIndexDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EqIndexStatusDao.class, EqIndexStatusDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked locking: the unlocked read serves later calls, and the second null check under
  // the lock makes sure only one implementation is ever built.
  @Override
  public EqIndexDao eqIndexDao() {
    if (_eqIndexDao != null) {
      return _eqIndexDao;
    } else {
      synchronized(this) {
        if(_eqIndexDao == null) {
          _eqIndexDao = new EqIndexDao_Impl(this);
        }
        return _eqIndexDao;
      }
    }
  }

  // Same lazy pattern as eqIndexDao, on its own field but locking the same database object.
  @Override
  public EqIndexStatusDao eqIndexStatusDao() {
    if (_eqIndexStatusDao != null) {
      return _eqIndexStatusDao;
    } else {
      synchronized(this) {
        if(_eqIndexStatusDao == null) {
          _eqIndexStatusDao = new EqIndexStatusDao_Impl(this);
        }
        return _eqIndexStatusDao;
      }
    }
  }
}
