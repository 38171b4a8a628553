/*
 * Stores and reads EqIndexStatusEntity rows in the SQLite table table_eq_index_status through
 * Room, matching rows by their address column. The constructor builds three statement holders over
 * one shared RoomDatabase: an insert-or-replace adapter, an update adapter and a delete-all
 * statement. Each write runs inside its own transaction that is committed only if the statement
 * does not throw. The two reads bind their arguments, run the query, and copy the 18 cursor
 * columns into the entity constructor in a fixed order. They always close the cursor and release
 * the statement afterwards.
 */
package ble.ab155x.com.epicair.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements EqIndexStatusDao over a single RoomDatabase; every method below goes through __db and
 * runs synchronously on the calling thread.
 */
public final class EqIndexStatusDao_Impl implements EqIndexStatusDao {
  /**
   * Every public operation calls assertNotSuspendingTransaction on this handle before touching the
   * database.
   */
  private final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so inserting an entity that hits a uniqueness conflict replaces
   * the existing row instead of failing.
   */
  private final EntityInsertionAdapter<EqIndexStatusEntity> __insertionAdapterOfEqIndexStatusEntity;

  /**
   * Used only for updates here; it reuses one compiled UPDATE statement whose WHERE clause matches
   * on address.
   */
  private final EntityDeletionOrUpdateAdapter<EqIndexStatusEntity> __updateAdapterOfEqIndexStatusEntity;

  /**
   * Acquired and released on each deleteAll call so the compiled DELETE can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EqIndexStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEqIndexStatusEntity = new EntityInsertionAdapter<EqIndexStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here defines the bind positions 1 to 18 used in bind below, so adding
        // or reordering a column means changing both together.
        return "INSERT OR REPLACE INTO `table_eq_index_status` (`address`,`eqState`,`supportedSampleRate`,`spkEqSaveNumber`,`eqEntryNumber`,`spkNormalIndexMap`,`eqEntryIndex`,`gamingModeEqEntryNumber`,`spkGamingIndexMap`,`gamingModeEqEntryIndex`,`spkAncEqEntryNumber`,`spkAncIndexMap`,`spkAncEqEntryIndex`,`micEqSaveNumber`,`micAptModeEqEntryNumber`,`micAptIndexMap`,`micAptModeEqEntryIndex`,`syncData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqIndexStatusEntity value) {
        // Address is the only value checked for null and bound as text. Every other field is bound
        // with bindLong, so byte and int values are widened without change.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // eqState is written as a plain integer. It comes back through getShort followed by a byte
        // cast, so a value in -128..127 reads back unchanged.
        stmt.bindLong(2, value.getEqState());
        stmt.bindLong(3, value.getSupportedSampleRate());
        stmt.bindLong(4, value.getSpkEqSaveNumber());
        stmt.bindLong(5, value.getEqEntryNumber());
        stmt.bindLong(6, value.getSpkNormalIndexMap());
        stmt.bindLong(7, value.getEqEntryIndex());
        stmt.bindLong(8, value.getGamingModeEqEntryNumber());
        stmt.bindLong(9, value.getSpkGamingIndexMap());
        stmt.bindLong(10, value.getGamingModeEqEntryIndex());
        stmt.bindLong(11, value.getSpkAncEqEntryNumber());
        stmt.bindLong(12, value.getSpkAncIndexMap());
        stmt.bindLong(13, value.getSpkAncEqEntryIndex());
        stmt.bindLong(14, value.getMicEqSaveNumber());
        stmt.bindLong(15, value.getMicAptModeEqEntryNumber());
        stmt.bindLong(16, value.getMicAptIndexMap());
        stmt.bindLong(17, value.getMicAptModeEqEntryIndex());
        stmt.bindLong(18, value.getSyncData());
      }
    };
    // handle() binds and runs the UPDATE for one entity. Rows are found by address, so changing an
    // entity's address through update cannot move it to a new row.
    this.__updateAdapterOfEqIndexStatusEntity = new EntityDeletionOrUpdateAdapter<EqIndexStatusEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and that exception reaches the
        // caller. The address column is also set, to the same value used in the WHERE clause.
        return "UPDATE OR ABORT `table_eq_index_status` SET `address` = ?,`eqState` = ?,`supportedSampleRate` = ?,`spkEqSaveNumber` = ?,`eqEntryNumber` = ?,`spkNormalIndexMap` = ?,`eqEntryIndex` = ?,`gamingModeEqEntryNumber` = ?,`spkGamingIndexMap` = ?,`gamingModeEqEntryIndex` = ?,`spkAncEqEntryNumber` = ?,`spkAncIndexMap` = ?,`spkAncEqEntryIndex` = ?,`micEqSaveNumber` = ?,`micAptModeEqEntryNumber` = ?,`micAptIndexMap` = ?,`micAptModeEqEntryIndex` = ?,`syncData` = ? WHERE `address` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqIndexStatusEntity value) {
        // Positions 1 to 18 follow the same column order as the insert adapter.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getEqState());
        stmt.bindLong(3, value.getSupportedSampleRate());
        stmt.bindLong(4, value.getSpkEqSaveNumber());
        stmt.bindLong(5, value.getEqEntryNumber());
        stmt.bindLong(6, value.getSpkNormalIndexMap());
        stmt.bindLong(7, value.getEqEntryIndex());
        stmt.bindLong(8, value.getGamingModeEqEntryNumber());
        stmt.bindLong(9, value.getSpkGamingIndexMap());
        stmt.bindLong(10, value.getGamingModeEqEntryIndex());
        stmt.bindLong(11, value.getSpkAncEqEntryNumber());
        stmt.bindLong(12, value.getSpkAncIndexMap());
        stmt.bindLong(13, value.getSpkAncEqEntryIndex());
        stmt.bindLong(14, value.getMicEqSaveNumber());
        stmt.bindLong(15, value.getMicAptModeEqEntryNumber());
        stmt.bindLong(16, value.getMicAptIndexMap());
        stmt.bindLong(17, value.getMicAptModeEqEntryIndex());
        stmt.bindLong(18, value.getSyncData());
        // Position 19 feeds WHERE address = ?. A null address binds NULL, and in SQL `address =
        // NULL` is never true, so updating an entity with a null address changes no rows.
        if (value.getAddress() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAddress());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM table_eq_index_status";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EqIndexStatusEntity eqIndex) {
    // This is Room's guard against running a blocking DAO call while a suspending transaction is
    // in progress on the database.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert did not throw. Otherwise
    // endTransaction in the finally block rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEqIndexStatusEntity.insert(eqIndex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EqIndexStatusEntity eqIndex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of updated rows returned by handle is dropped, so callers cannot tell whether
      // any row matched the address.
      __updateAdapterOfEqIndexStatusEntity.handle(eqIndex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded; the method gives no feedback on whether the table held
      // any rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns every row as a new entity. The query has no ORDER BY, so the list order is whatever
   * SQLite yields.
   */
  @Override
  public List<EqIndexStatusEntity> getEqIndexs() {
    final String _sql = "SELECT * FROM table_eq_index_status ";
    // The query has zero bind arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory, and null means the query
    // cannot be cancelled. The cursor therefore stays open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. If any expected column is
      // missing from the result, this throws before any row is read.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqState = CursorUtil.getColumnIndexOrThrow(_cursor, "eqState");
      final int _cursorIndexOfSupportedSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedSampleRate");
      final int _cursorIndexOfSpkEqSaveNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spkEqSaveNumber");
      final int _cursorIndexOfEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eqEntryNumber");
      final int _cursorIndexOfSpkNormalIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkNormalIndexMap");
      final int _cursorIndexOfEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqEntryIndex");
      final int _cursorIndexOfGamingModeEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gamingModeEqEntryNumber");
      final int _cursorIndexOfSpkGamingIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkGamingIndexMap");
      final int _cursorIndexOfGamingModeEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gamingModeEqEntryIndex");
      final int _cursorIndexOfSpkAncEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncEqEntryNumber");
      final int _cursorIndexOfSpkAncIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncIndexMap");
      final int _cursorIndexOfSpkAncEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncEqEntryIndex");
      final int _cursorIndexOfMicEqSaveNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "micEqSaveNumber");
      final int _cursorIndexOfMicAptModeEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptModeEqEntryNumber");
      final int _cursorIndexOfMicAptIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptIndexMap");
      final int _cursorIndexOfMicAptModeEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptModeEqEntryIndex");
      final int _cursorIndexOfSyncData = CursorUtil.getColumnIndexOrThrow(_cursor, "syncData");
      // The list is sized from the row count. An empty table yields an empty list, never null.
      final List<EqIndexStatusEntity> _result = new ArrayList<EqIndexStatusEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EqIndexStatusEntity _item;
        final String _tmpAddress;
        // Only address is read with a null check; the remaining columns go straight to getShort or
        // getInt.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final byte _tmpEqState;
        // The stored value is read as a short and narrowed to byte, so anything outside -128..127
        // wraps: a stored 200 becomes 200 - 256 = -56.
        _tmpEqState = (byte) _cursor.getShort(_cursorIndexOfEqState);
        final int _tmpSupportedSampleRate;
        _tmpSupportedSampleRate = _cursor.getInt(_cursorIndexOfSupportedSampleRate);
        final int _tmpSpkEqSaveNumber;
        _tmpSpkEqSaveNumber = _cursor.getInt(_cursorIndexOfSpkEqSaveNumber);
        final int _tmpEqEntryNumber;
        _tmpEqEntryNumber = _cursor.getInt(_cursorIndexOfEqEntryNumber);
        final int _tmpSpkNormalIndexMap;
        _tmpSpkNormalIndexMap = _cursor.getInt(_cursorIndexOfSpkNormalIndexMap);
        final int _tmpEqEntryIndex;
        _tmpEqEntryIndex = _cursor.getInt(_cursorIndexOfEqEntryIndex);
        final int _tmpGamingModeEqEntryNumber;
        _tmpGamingModeEqEntryNumber = _cursor.getInt(_cursorIndexOfGamingModeEqEntryNumber);
        final int _tmpSpkGamingIndexMap;
        _tmpSpkGamingIndexMap = _cursor.getInt(_cursorIndexOfSpkGamingIndexMap);
        final int _tmpGamingModeEqEntryIndex;
        _tmpGamingModeEqEntryIndex = _cursor.getInt(_cursorIndexOfGamingModeEqEntryIndex);
        final int _tmpSpkAncEqEntryNumber;
        _tmpSpkAncEqEntryNumber = _cursor.getInt(_cursorIndexOfSpkAncEqEntryNumber);
        final int _tmpSpkAncIndexMap;
        _tmpSpkAncIndexMap = _cursor.getInt(_cursorIndexOfSpkAncIndexMap);
        final int _tmpSpkAncEqEntryIndex;
        _tmpSpkAncEqEntryIndex = _cursor.getInt(_cursorIndexOfSpkAncEqEntryIndex);
        final int _tmpMicEqSaveNumber;
        _tmpMicEqSaveNumber = _cursor.getInt(_cursorIndexOfMicEqSaveNumber);
        final int _tmpMicAptModeEqEntryNumber;
        _tmpMicAptModeEqEntryNumber = _cursor.getInt(_cursorIndexOfMicAptModeEqEntryNumber);
        final int _tmpMicAptIndexMap;
        _tmpMicAptIndexMap = _cursor.getInt(_cursorIndexOfMicAptIndexMap);
        final int _tmpMicAptModeEqEntryIndex;
        _tmpMicAptModeEqEntryIndex = _cursor.getInt(_cursorIndexOfMicAptModeEqEntryIndex);
        final int _tmpSyncData;
        _tmpSyncData = _cursor.getInt(_cursorIndexOfSyncData);
        // Constructor arguments must follow the same 18-column order as the insert binding; a
        // mismatch would silently swap fields of the same type.
        _item = new EqIndexStatusEntity(_tmpAddress,_tmpEqState,_tmpSupportedSampleRate,_tmpSpkEqSaveNumber,_tmpEqEntryNumber,_tmpSpkNormalIndexMap,_tmpEqEntryIndex,_tmpGamingModeEqEntryNumber,_tmpSpkGamingIndexMap,_tmpGamingModeEqEntryIndex,_tmpSpkAncEqEntryNumber,_tmpSpkAncIndexMap,_tmpSpkAncEqEntryIndex,_tmpMicEqSaveNumber,_tmpMicAptModeEqEntryNumber,_tmpMicAptIndexMap,_tmpMicAptModeEqEntryIndex,_tmpSyncData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up at most one row by exact address match.
   */
  @Override
  public EqIndexStatusEntity getEqIndex(final String address) {
    // LIMIT 1 stops after the first match. If several rows share an address, only one is returned
    // and which one is not fixed by any ordering.
    final String _sql = "SELECT * FROM table_eq_index_status WHERE address=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null address binds NULL, and address=NULL matches nothing, so a null argument always ends
    // with a null result.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    __db.assertNotSuspendingTransaction();
    // Same cursor handling as getEqIndexs: the cursor is not copied, cannot be cancelled, and is
    // closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups run before checking for a row, so a missing column throws even when no row
      // matches.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqState = CursorUtil.getColumnIndexOrThrow(_cursor, "eqState");
      final int _cursorIndexOfSupportedSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedSampleRate");
      final int _cursorIndexOfSpkEqSaveNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spkEqSaveNumber");
      final int _cursorIndexOfEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "eqEntryNumber");
      final int _cursorIndexOfSpkNormalIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkNormalIndexMap");
      final int _cursorIndexOfEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqEntryIndex");
      final int _cursorIndexOfGamingModeEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "gamingModeEqEntryNumber");
      final int _cursorIndexOfSpkGamingIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkGamingIndexMap");
      final int _cursorIndexOfGamingModeEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "gamingModeEqEntryIndex");
      final int _cursorIndexOfSpkAncEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncEqEntryNumber");
      final int _cursorIndexOfSpkAncIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncIndexMap");
      final int _cursorIndexOfSpkAncEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "spkAncEqEntryIndex");
      final int _cursorIndexOfMicEqSaveNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "micEqSaveNumber");
      final int _cursorIndexOfMicAptModeEqEntryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptModeEqEntryNumber");
      final int _cursorIndexOfMicAptIndexMap = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptIndexMap");
      final int _cursorIndexOfMicAptModeEqEntryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "micAptModeEqEntryIndex");
      final int _cursorIndexOfSyncData = CursorUtil.getColumnIndexOrThrow(_cursor, "syncData");
      final EqIndexStatusEntity _result;
      // moveToFirst returns false when the query matched nothing, which leads to the null result
      // below.
      if(_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final byte _tmpEqState;
        // eqState goes through the same short-to-byte narrowing as in getEqIndexs.
        _tmpEqState = (byte) _cursor.getShort(_cursorIndexOfEqState);
        final int _tmpSupportedSampleRate;
        _tmpSupportedSampleRate = _cursor.getInt(_cursorIndexOfSupportedSampleRate);
        final int _tmpSpkEqSaveNumber;
        _tmpSpkEqSaveNumber = _cursor.getInt(_cursorIndexOfSpkEqSaveNumber);
        final int _tmpEqEntryNumber;
        _tmpEqEntryNumber = _cursor.getInt(_cursorIndexOfEqEntryNumber);
        final int _tmpSpkNormalIndexMap;
        _tmpSpkNormalIndexMap = _cursor.getInt(_cursorIndexOfSpkNormalIndexMap);
        final int _tmpEqEntryIndex;
        _tmpEqEntryIndex = _cursor.getInt(_cursorIndexOfEqEntryIndex);
        final int _tmpGamingModeEqEntryNumber;
        _tmpGamingModeEqEntryNumber = _cursor.getInt(_cursorIndexOfGamingModeEqEntryNumber);
        final int _tmpSpkGamingIndexMap;
        _tmpSpkGamingIndexMap = _cursor.getInt(_cursorIndexOfSpkGamingIndexMap);
        final int _tmpGamingModeEqEntryIndex;
        _tmpGamingModeEqEntryIndex = _cursor.getInt(_cursorIndexOfGamingModeEqEntryIndex);
        final int _tmpSpkAncEqEntryNumber;
        _tmpSpkAncEqEntryNumber = _cursor.getInt(_cursorIndexOfSpkAncEqEntryNumber);
        final int _tmpSpkAncIndexMap;
        _tmpSpkAncIndexMap = _cursor.getInt(_cursorIndexOfSpkAncIndexMap);
        final int _tmpSpkAncEqEntryIndex;
        _tmpSpkAncEqEntryIndex = _cursor.getInt(_cursorIndexOfSpkAncEqEntryIndex);
        final int _tmpMicEqSaveNumber;
        _tmpMicEqSaveNumber = _cursor.getInt(_cursorIndexOfMicEqSaveNumber);
        final int _tmpMicAptModeEqEntryNumber;
        _tmpMicAptModeEqEntryNumber = _cursor.getInt(_cursorIndexOfMicAptModeEqEntryNumber);
        final int _tmpMicAptIndexMap;
        _tmpMicAptIndexMap = _cursor.getInt(_cursorIndexOfMicAptIndexMap);
        final int _tmpMicAptModeEqEntryIndex;
        _tmpMicAptModeEqEntryIndex = _cursor.getInt(_cursorIndexOfMicAptModeEqEntryIndex);
        final int _tmpSyncData;
        _tmpSyncData = _cursor.getInt(_cursorIndexOfSyncData);
        // Same 18-argument order as the list query; the two mappings must be kept in step when the
        // entity changes.
        _result = new EqIndexStatusEntity(_tmpAddress,_tmpEqState,_tmpSupportedSampleRate,_tmpSpkEqSaveNumber,_tmpEqEntryNumber,_tmpSpkNormalIndexMap,_tmpEqEntryIndex,_tmpGamingModeEqEntryNumber,_tmpSpkGamingIndexMap,_tmpGamingModeEqEntryIndex,_tmpSpkAncEqEntryNumber,_tmpSpkAncIndexMap,_tmpSpkAncEqEntryIndex,_tmpMicEqSaveNumber,_tmpMicAptModeEqEntryNumber,_tmpMicAptIndexMap,_tmpMicAptModeEqEntryIndex,_tmpSyncData);
      } else {
        // A missing address is reported as null rather than an exception, so callers must check
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both the found and not-found paths and when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps straight to a String, byte or int without a
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
