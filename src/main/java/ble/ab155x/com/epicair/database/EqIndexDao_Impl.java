/*
 * Maps EqIndexEntity objects to and from the table_eq_index SQLite table through a Room
 * RoomDatabase. Writes use two entity adapters and two shared delete statements that the
 * constructor builds once; each write runs in its own transaction that is marked successful only
 * after the statement returns, so an exception rolls it back. Reads bind the device address plus
 * integer filters into a pooled query, resolve each column index once, then rebuild each row by
 * passing the sixteen columns, in table order, to the EqIndexEntity constructor. Booleans travel
 * as 1/0 integers, and the sample rate travels as a signed byte widened to a long.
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
 * Implements EqIndexDao against the Room database it is given; every method here blocks the
 * calling thread until SQLite finishes, and the instance holds no state beyond the database and
 * its four reusable statements.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EqIndexDao_Impl implements EqIndexDao {
  // Database that owns the connection, the transactions and the statement pools used by every
  // method below.
  private final RoomDatabase __db;

  // Writes a whole entity with INSERT OR REPLACE, so a row that collides with an existing key or
  // unique constraint replaces that row instead of failing.
  private final EntityInsertionAdapter<EqIndexEntity> __insertionAdapterOfEqIndexEntity;

  // Rewrites an existing row, located by address, eqType, eqMode and eqModeIndex, with every
  // column of the given entity.
  private final EntityDeletionOrUpdateAdapter<EqIndexEntity> __updateAdapterOfEqIndexEntity;

  // Reusable compiled statement that empties the whole table; deleteAll acquires it and must
  // release it in every case.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable compiled delete filtered by address; acquire and release calls must pair up so that
  // later callers can reuse the compiled form.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAddress;

  // Only builds the adapters and statements; the SQL text from each createQuery is compiled by the
  // library when the statement is first needed, not here.
  public EqIndexDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method below must use the same column order as the INSERT column list: position 1
    // is address and position 16 is rightCustomizeAudioEq, sixteen placeholders in all.
    this.__insertionAdapterOfEqIndexEntity = new EntityInsertionAdapter<EqIndexEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a repeated insert of the same key leaves one row holding the latest
        // values rather than throwing a constraint error.
        return "INSERT OR REPLACE INTO `table_eq_index` (`address`,`eqBud`,`eqType`,`eqMode`,`eqGlobalIndex`,`eqModeIndex`,`indexShareEnabled`,`socSaveEnabled`,`nickName`,`sampleRate`,`defaultEqData`,`defaultAudioEq`,`customizeEqData`,`customizeAudioEq`,`rightCustomizeEqData`,`rightCustomizeAudioEq`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqIndexEntity value) {
        // String columns bind SQL NULL when the getter returns null, because a string bind does
        // not accept a Java null.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // The int fields are widened to long for binding; SQLite stores them as INTEGER with no
        // loss.
        stmt.bindLong(2, value.getEqBud());
        stmt.bindLong(3, value.getEqType());
        stmt.bindLong(4, value.getEqMode());
        stmt.bindLong(5, value.getEqGlobalIndex());
        stmt.bindLong(6, value.getEqModeIndex());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers below
        // turn any non-zero value back into true.
        _tmp = value.getIndexShareEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSocSaveEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getNickName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNickName());
        }
        // The byte sample rate is sign-extended to a long, so a byte of -1 is stored as -1 and not
        // as 255; the query that filters on sampleRate binds the same way, so the two agree.
        stmt.bindLong(10, value.getSampleRate());
        // The remaining six string columns follow the same null-or-string rule, keeping positions
        // 11 to 16 aligned with the column list.
        if (value.getDefaultEqData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDefaultEqData());
        }
        if (value.getDefaultAudioEq() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDefaultAudioEq());
        }
        if (value.getCustomizeEqData() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomizeEqData());
        }
        if (value.getCustomizeAudioEq() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomizeAudioEq());
        }
        if (value.getRightCustomizeEqData() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRightCustomizeEqData());
        }
        if (value.getRightCustomizeAudioEq() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRightCustomizeAudioEq());
        }
      }
    };
    // Uses the same sixteen SET positions as the insert, plus four WHERE positions (17 to 20)
    // taken from the same entity.
    this.__updateAdapterOfEqIndexEntity = new EntityDeletionOrUpdateAdapter<EqIndexEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and stop the statement; the transaction in
        // update is then never marked successful, and endTransaction rolls it back.
        return "UPDATE OR ABORT `table_eq_index` SET `address` = ?,`eqBud` = ?,`eqType` = ?,`eqMode` = ?,`eqGlobalIndex` = ?,`eqModeIndex` = ?,`indexShareEnabled` = ?,`socSaveEnabled` = ?,`nickName` = ?,`sampleRate` = ?,`defaultEqData` = ?,`defaultAudioEq` = ?,`customizeEqData` = ?,`customizeAudioEq` = ?,`rightCustomizeEqData` = ?,`rightCustomizeAudioEq` = ? WHERE `address` = ? AND `eqType` = ? AND `eqMode` = ? AND `eqModeIndex` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EqIndexEntity value) {
        // Positions 1 to 16 repeat the insert binding exactly, so any column added to one adapter
        // must be added to both, in the same order.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getEqBud());
        stmt.bindLong(3, value.getEqType());
        stmt.bindLong(4, value.getEqMode());
        stmt.bindLong(5, value.getEqGlobalIndex());
        stmt.bindLong(6, value.getEqModeIndex());
        final int _tmp;
        _tmp = value.getIndexShareEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSocSaveEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        if (value.getNickName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNickName());
        }
        stmt.bindLong(10, value.getSampleRate());
        if (value.getDefaultEqData() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDefaultEqData());
        }
        if (value.getDefaultAudioEq() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDefaultAudioEq());
        }
        if (value.getCustomizeEqData() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCustomizeEqData());
        }
        if (value.getCustomizeAudioEq() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCustomizeAudioEq());
        }
        if (value.getRightCustomizeEqData() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRightCustomizeEqData());
        }
        if (value.getRightCustomizeAudioEq() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRightCustomizeAudioEq());
        }
        // The WHERE values come from the same getters as the SET values, so this update can only
        // rewrite the row that already has this entity's address, eqType, eqMode and eqModeIndex;
        // it cannot move a row to new key values.
        if (value.getAddress() == null) {
          // With a null address the clause becomes address = NULL, which SQL never treats as true,
          // so no row is updated and no error is raised.
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAddress());
        }
        // Positions 18 to 20 match eqType, eqMode and eqModeIndex; for example, an entity with
        // type 1, mode 2 and mode index 3 only touches the row that already holds 1, 2 and 3 for
        // that address.
        stmt.bindLong(18, value.getEqType());
        stmt.bindLong(19, value.getEqMode());
        stmt.bindLong(20, value.getEqModeIndex());
      }
    };
    // Plain DELETE with no WHERE clause; it takes no arguments, so the shared statement needs no
    // binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_eq_index";
        return _query;
      }
    };
    // The single placeholder is bound by deleteByAddress on each use; the shared statement is
    // reused, so a stale binding is replaced on the next call.
    this.__preparedStmtOfDeleteByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_eq_index WHERE address=?";
        return _query;
      }
    };
  }

  // Runs the insert alone in a transaction so that a failure during bind or execute leaves the
  // table unchanged.
  @Override
  public void insert(final EqIndexEntity eqIndexEntity) {
    // Checks that the call is not made from inside a suspending Room transaction, where a blocking
    // call on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's sixteen values into the INSERT OR REPLACE statement and executes it;
      // the row id it returns is discarded.
      __insertionAdapterOfEqIndexEntity.insert(eqIndexEntity);
      // Must come after the write and before endTransaction; if it is skipped because of an
      // exception, the finally block ends the transaction as a rollback.
      __db.setTransactionSuccessful();
    } finally {
      // Always closes the transaction, whether or not it was marked successful, so that the
      // connection is not left inside an open transaction.
      __db.endTransaction();
    }
  }

  // Updates in place; if no row matches the four key values, nothing changes, and the affected-row
  // count from handle is ignored, so callers cannot tell a miss from a hit.
  @Override
  public void update(final EqIndexEntity eqIndexEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE and executes it inside the transaction opened just
      // above.
      __updateAdapterOfEqIndexEntity.handle(eqIndexEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row for every device in one transaction.
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released after the transaction
    // ends, so the shared compiled statement is held for the whole delete.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Executes the delete; the number of rows removed is ignored, so an empty table simply
      // results in zero deletions.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing returns the statement to the shared slot; leaving it out would force every later
      // call to compile a fresh copy.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Deletes all rows for one address across every eqType, eqMode and index.
  @Override
  public void deleteByAddress(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAddress.acquire();
    int _argIndex = 1;
    // A null deviceId binds NULL, and address = NULL matches no row, so passing null deletes
    // nothing rather than deleting the rows that have a null address.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    // Binding happens before the transaction; only the execution itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, in the finally block, so an exception during the delete
      // still returns the statement.
      __preparedStmtOfDeleteByAddress.release(_stmt);
    }
  }

  // Returns every stored entry for one device, eqType and eqMode, sorted by eqModeIndex, or an
  // empty list when none match; the result is never null.
  @Override
  public List<EqIndexEntity> getEqIndexs(final String deviceId, final int type, final int mode) {
    // The ascending sort is what gives callers index order; without it, SQLite may return the rows
    // in any order.
    final String _sql = "SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqMode=?  ORDER BY eqModeIndex ASC";
    // Takes a query object from the shared pool, sized for three arguments; it must be released in
    // the finally block so that the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // As in the deletes, a null deviceId binds NULL, so the query returns an empty list rather
    // than rows with a null address.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mode);
    // Checked after binding but before the cursor is opened, so that a misuse throws before any
    // database work is done.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor into memory and null supplies no cancellation
    // signal, so the caller reads the live cursor, which must be closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws at
      // this point instead of in the middle of a row.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqBud = CursorUtil.getColumnIndexOrThrow(_cursor, "eqBud");
      final int _cursorIndexOfEqType = CursorUtil.getColumnIndexOrThrow(_cursor, "eqType");
      final int _cursorIndexOfEqMode = CursorUtil.getColumnIndexOrThrow(_cursor, "eqMode");
      final int _cursorIndexOfEqGlobalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqGlobalIndex");
      final int _cursorIndexOfEqModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqModeIndex");
      final int _cursorIndexOfIndexShareEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "indexShareEnabled");
      final int _cursorIndexOfSocSaveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "socSaveEnabled");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfDefaultEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEqData");
      final int _cursorIndexOfDefaultAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioEq");
      final int _cursorIndexOfCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeEqData");
      final int _cursorIndexOfCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeAudioEq");
      final int _cursorIndexOfRightCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeEqData");
      final int _cursorIndexOfRightCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeAudioEq");
      // Presized to the cursor's row count so that the list does not grow while rows are added.
      final List<EqIndexEntity> _result = new ArrayList<EqIndexEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns the
      // empty list.
      while (_cursor.moveToNext()) {
        final EqIndexEntity _item;
        final String _tmpAddress;
        // address and the six text columns are checked with isNull first, so that a SQL NULL comes
        // back as a Java null.
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpEqBud;
        _tmpEqBud = _cursor.getInt(_cursorIndexOfEqBud);
        final int _tmpEqType;
        _tmpEqType = _cursor.getInt(_cursorIndexOfEqType);
        final int _tmpEqMode;
        _tmpEqMode = _cursor.getInt(_cursorIndexOfEqMode);
        final int _tmpEqGlobalIndex;
        _tmpEqGlobalIndex = _cursor.getInt(_cursorIndexOfEqGlobalIndex);
        final int _tmpEqModeIndex;
        _tmpEqModeIndex = _cursor.getInt(_cursorIndexOfEqModeIndex);
        final boolean _tmpIndexShareEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIndexShareEnabled);
        // Any non-zero stored value reads as true; for example, a stored 2 gives true and a stored
        // 0 gives false.
        _tmpIndexShareEnabled = _tmp != 0;
        final boolean _tmpSocSaveEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSocSaveEnabled);
        _tmpSocSaveEnabled = _tmp_1 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final byte _tmpSampleRate;
        // Reads the column as a short and then narrows it to a byte, which wraps values outside
        // -128 to 127; a stored 300, for example, comes back as 44, while values written by insert
        // round-trip unchanged.
        _tmpSampleRate = (byte) _cursor.getShort(_cursorIndexOfSampleRate);
        final String _tmpDefaultEqData;
        if (_cursor.isNull(_cursorIndexOfDefaultEqData)) {
          _tmpDefaultEqData = null;
        } else {
          _tmpDefaultEqData = _cursor.getString(_cursorIndexOfDefaultEqData);
        }
        final String _tmpDefaultAudioEq;
        if (_cursor.isNull(_cursorIndexOfDefaultAudioEq)) {
          _tmpDefaultAudioEq = null;
        } else {
          _tmpDefaultAudioEq = _cursor.getString(_cursorIndexOfDefaultAudioEq);
        }
        final String _tmpCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfCustomizeEqData)) {
          _tmpCustomizeEqData = null;
        } else {
          _tmpCustomizeEqData = _cursor.getString(_cursorIndexOfCustomizeEqData);
        }
        final String _tmpCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfCustomizeAudioEq)) {
          _tmpCustomizeAudioEq = null;
        } else {
          _tmpCustomizeAudioEq = _cursor.getString(_cursorIndexOfCustomizeAudioEq);
        }
        final String _tmpRightCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeEqData)) {
          _tmpRightCustomizeEqData = null;
        } else {
          _tmpRightCustomizeEqData = _cursor.getString(_cursorIndexOfRightCustomizeEqData);
        }
        final String _tmpRightCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeAudioEq)) {
          _tmpRightCustomizeAudioEq = null;
        } else {
          _tmpRightCustomizeAudioEq = _cursor.getString(_cursorIndexOfRightCustomizeAudioEq);
        }
        // The constructor arguments follow the table's column order; this call must change
        // together with the entity constructor and with both bind methods.
        _item = new EqIndexEntity(_tmpAddress,_tmpEqBud,_tmpEqType,_tmpEqMode,_tmpEqGlobalIndex,_tmpEqModeIndex,_tmpIndexShareEnabled,_tmpSocSaveEnabled,_tmpNickName,_tmpSampleRate,_tmpDefaultEqData,_tmpDefaultAudioEq,_tmpCustomizeEqData,_tmpCustomizeAudioEq,_tmpRightCustomizeEqData,_tmpRightCustomizeAudioEq);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the query frees the native cursor first; the query
      // object goes back to the pool and must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single entry for a device, eqType, eqMode and eqModeIndex; returns null when
  // nothing matches.
  @Override
  public EqIndexEntity getEqIndex(final String deviceId, final int type, final int mode,
      final int index) {
    // These four filters are the same columns that the update adapter uses in its WHERE clause, so
    // this read finds the row that update would rewrite.
    final String _sql = "SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqMode=? and eqModeIndex=? LIMIT 1";
    // The pooled query is sized for four arguments, which matches the four placeholders bound
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, mode);
    _argIndex = 4;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqBud = CursorUtil.getColumnIndexOrThrow(_cursor, "eqBud");
      final int _cursorIndexOfEqType = CursorUtil.getColumnIndexOrThrow(_cursor, "eqType");
      final int _cursorIndexOfEqMode = CursorUtil.getColumnIndexOrThrow(_cursor, "eqMode");
      final int _cursorIndexOfEqGlobalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqGlobalIndex");
      final int _cursorIndexOfEqModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqModeIndex");
      final int _cursorIndexOfIndexShareEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "indexShareEnabled");
      final int _cursorIndexOfSocSaveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "socSaveEnabled");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfDefaultEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEqData");
      final int _cursorIndexOfDefaultAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioEq");
      final int _cursorIndexOfCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeEqData");
      final int _cursorIndexOfCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeAudioEq");
      final int _cursorIndexOfRightCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeEqData");
      final int _cursorIndexOfRightCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeAudioEq");
      final EqIndexEntity _result;
      // moveToFirst returns false on an empty result, which selects the null branch below; when
      // several rows match, LIMIT 1 returns one of them, and with no ORDER BY SQL does not say
      // which.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpEqBud;
        _tmpEqBud = _cursor.getInt(_cursorIndexOfEqBud);
        final int _tmpEqType;
        _tmpEqType = _cursor.getInt(_cursorIndexOfEqType);
        final int _tmpEqMode;
        _tmpEqMode = _cursor.getInt(_cursorIndexOfEqMode);
        final int _tmpEqGlobalIndex;
        _tmpEqGlobalIndex = _cursor.getInt(_cursorIndexOfEqGlobalIndex);
        final int _tmpEqModeIndex;
        _tmpEqModeIndex = _cursor.getInt(_cursorIndexOfEqModeIndex);
        final boolean _tmpIndexShareEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIndexShareEnabled);
        _tmpIndexShareEnabled = _tmp != 0;
        final boolean _tmpSocSaveEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSocSaveEnabled);
        _tmpSocSaveEnabled = _tmp_1 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final byte _tmpSampleRate;
        _tmpSampleRate = (byte) _cursor.getShort(_cursorIndexOfSampleRate);
        final String _tmpDefaultEqData;
        if (_cursor.isNull(_cursorIndexOfDefaultEqData)) {
          _tmpDefaultEqData = null;
        } else {
          _tmpDefaultEqData = _cursor.getString(_cursorIndexOfDefaultEqData);
        }
        final String _tmpDefaultAudioEq;
        if (_cursor.isNull(_cursorIndexOfDefaultAudioEq)) {
          _tmpDefaultAudioEq = null;
        } else {
          _tmpDefaultAudioEq = _cursor.getString(_cursorIndexOfDefaultAudioEq);
        }
        final String _tmpCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfCustomizeEqData)) {
          _tmpCustomizeEqData = null;
        } else {
          _tmpCustomizeEqData = _cursor.getString(_cursorIndexOfCustomizeEqData);
        }
        final String _tmpCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfCustomizeAudioEq)) {
          _tmpCustomizeAudioEq = null;
        } else {
          _tmpCustomizeAudioEq = _cursor.getString(_cursorIndexOfCustomizeAudioEq);
        }
        final String _tmpRightCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeEqData)) {
          _tmpRightCustomizeEqData = null;
        } else {
          _tmpRightCustomizeEqData = _cursor.getString(_cursorIndexOfRightCustomizeEqData);
        }
        final String _tmpRightCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeAudioEq)) {
          _tmpRightCustomizeAudioEq = null;
        } else {
          _tmpRightCustomizeAudioEq = _cursor.getString(_cursorIndexOfRightCustomizeAudioEq);
        }
        _result = new EqIndexEntity(_tmpAddress,_tmpEqBud,_tmpEqType,_tmpEqMode,_tmpEqGlobalIndex,_tmpEqModeIndex,_tmpIndexShareEnabled,_tmpSocSaveEnabled,_tmpNickName,_tmpSampleRate,_tmpDefaultEqData,_tmpDefaultAudioEq,_tmpCustomizeEqData,_tmpCustomizeAudioEq,_tmpRightCustomizeEqData,_tmpRightCustomizeAudioEq);
      } else {
        // Null means no stored row for this combination; callers must check for it before using
        // the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all entries for one device and eqType that share an eqGlobalIndex, possibly spanning
  // several eqMode values; returns an empty list when none match.
  @Override
  public List<EqIndexEntity> getGlobalEqIndex(final String deviceId, final int type,
      final int globalIndex) {
    // There is no ORDER BY here, so the order of the returned rows is up to SQLite; callers that
    // need a particular order must sort the list themselves.
    final String _sql = "SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqGlobalIndex=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, globalIndex);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqBud = CursorUtil.getColumnIndexOrThrow(_cursor, "eqBud");
      final int _cursorIndexOfEqType = CursorUtil.getColumnIndexOrThrow(_cursor, "eqType");
      final int _cursorIndexOfEqMode = CursorUtil.getColumnIndexOrThrow(_cursor, "eqMode");
      final int _cursorIndexOfEqGlobalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqGlobalIndex");
      final int _cursorIndexOfEqModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqModeIndex");
      final int _cursorIndexOfIndexShareEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "indexShareEnabled");
      final int _cursorIndexOfSocSaveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "socSaveEnabled");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfDefaultEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEqData");
      final int _cursorIndexOfDefaultAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioEq");
      final int _cursorIndexOfCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeEqData");
      final int _cursorIndexOfCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeAudioEq");
      final int _cursorIndexOfRightCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeEqData");
      final int _cursorIndexOfRightCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeAudioEq");
      // The rows are converted exactly as in getEqIndexs, with the same column lookups and the
      // same rules for null, boolean and byte values.
      final List<EqIndexEntity> _result = new ArrayList<EqIndexEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EqIndexEntity _item;
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpEqBud;
        _tmpEqBud = _cursor.getInt(_cursorIndexOfEqBud);
        final int _tmpEqType;
        _tmpEqType = _cursor.getInt(_cursorIndexOfEqType);
        final int _tmpEqMode;
        _tmpEqMode = _cursor.getInt(_cursorIndexOfEqMode);
        final int _tmpEqGlobalIndex;
        _tmpEqGlobalIndex = _cursor.getInt(_cursorIndexOfEqGlobalIndex);
        final int _tmpEqModeIndex;
        _tmpEqModeIndex = _cursor.getInt(_cursorIndexOfEqModeIndex);
        final boolean _tmpIndexShareEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIndexShareEnabled);
        _tmpIndexShareEnabled = _tmp != 0;
        final boolean _tmpSocSaveEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSocSaveEnabled);
        _tmpSocSaveEnabled = _tmp_1 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final byte _tmpSampleRate;
        _tmpSampleRate = (byte) _cursor.getShort(_cursorIndexOfSampleRate);
        final String _tmpDefaultEqData;
        if (_cursor.isNull(_cursorIndexOfDefaultEqData)) {
          _tmpDefaultEqData = null;
        } else {
          _tmpDefaultEqData = _cursor.getString(_cursorIndexOfDefaultEqData);
        }
        final String _tmpDefaultAudioEq;
        if (_cursor.isNull(_cursorIndexOfDefaultAudioEq)) {
          _tmpDefaultAudioEq = null;
        } else {
          _tmpDefaultAudioEq = _cursor.getString(_cursorIndexOfDefaultAudioEq);
        }
        final String _tmpCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfCustomizeEqData)) {
          _tmpCustomizeEqData = null;
        } else {
          _tmpCustomizeEqData = _cursor.getString(_cursorIndexOfCustomizeEqData);
        }
        final String _tmpCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfCustomizeAudioEq)) {
          _tmpCustomizeAudioEq = null;
        } else {
          _tmpCustomizeAudioEq = _cursor.getString(_cursorIndexOfCustomizeAudioEq);
        }
        final String _tmpRightCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeEqData)) {
          _tmpRightCustomizeEqData = null;
        } else {
          _tmpRightCustomizeEqData = _cursor.getString(_cursorIndexOfRightCustomizeEqData);
        }
        final String _tmpRightCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeAudioEq)) {
          _tmpRightCustomizeAudioEq = null;
        } else {
          _tmpRightCustomizeAudioEq = _cursor.getString(_cursorIndexOfRightCustomizeAudioEq);
        }
        _item = new EqIndexEntity(_tmpAddress,_tmpEqBud,_tmpEqType,_tmpEqMode,_tmpEqGlobalIndex,_tmpEqModeIndex,_tmpIndexShareEnabled,_tmpSocSaveEnabled,_tmpNickName,_tmpSampleRate,_tmpDefaultEqData,_tmpDefaultAudioEq,_tmpCustomizeEqData,_tmpCustomizeAudioEq,_tmpRightCustomizeEqData,_tmpRightCustomizeAudioEq);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Unlike the four-argument overload, this lookup omits eqMode, so it can match entries from any
  // mode that share the given eqModeIndex.
  @Override
  public EqIndexEntity getEqIndex(final String deviceId, final int type, final int index) {
    // When more than one mode has this index, LIMIT 1 without ORDER BY returns a row that SQL does
    // not pin down, so the result may differ between runs or database states.
    final String _sql = "SELECT * FROM table_eq_index WHERE address=? and eqType=? and eqModeIndex=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, type);
    _argIndex = 3;
    _statement.bindLong(_argIndex, index);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqBud = CursorUtil.getColumnIndexOrThrow(_cursor, "eqBud");
      final int _cursorIndexOfEqType = CursorUtil.getColumnIndexOrThrow(_cursor, "eqType");
      final int _cursorIndexOfEqMode = CursorUtil.getColumnIndexOrThrow(_cursor, "eqMode");
      final int _cursorIndexOfEqGlobalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqGlobalIndex");
      final int _cursorIndexOfEqModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqModeIndex");
      final int _cursorIndexOfIndexShareEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "indexShareEnabled");
      final int _cursorIndexOfSocSaveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "socSaveEnabled");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfDefaultEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEqData");
      final int _cursorIndexOfDefaultAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioEq");
      final int _cursorIndexOfCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeEqData");
      final int _cursorIndexOfCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeAudioEq");
      final int _cursorIndexOfRightCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeEqData");
      final int _cursorIndexOfRightCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeAudioEq");
      final EqIndexEntity _result;
      // The single row is converted in the same column order as the list queries; an empty cursor
      // leads to null.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpEqBud;
        _tmpEqBud = _cursor.getInt(_cursorIndexOfEqBud);
        final int _tmpEqType;
        _tmpEqType = _cursor.getInt(_cursorIndexOfEqType);
        final int _tmpEqMode;
        _tmpEqMode = _cursor.getInt(_cursorIndexOfEqMode);
        final int _tmpEqGlobalIndex;
        _tmpEqGlobalIndex = _cursor.getInt(_cursorIndexOfEqGlobalIndex);
        final int _tmpEqModeIndex;
        _tmpEqModeIndex = _cursor.getInt(_cursorIndexOfEqModeIndex);
        final boolean _tmpIndexShareEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIndexShareEnabled);
        _tmpIndexShareEnabled = _tmp != 0;
        final boolean _tmpSocSaveEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSocSaveEnabled);
        _tmpSocSaveEnabled = _tmp_1 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final byte _tmpSampleRate;
        _tmpSampleRate = (byte) _cursor.getShort(_cursorIndexOfSampleRate);
        final String _tmpDefaultEqData;
        if (_cursor.isNull(_cursorIndexOfDefaultEqData)) {
          _tmpDefaultEqData = null;
        } else {
          _tmpDefaultEqData = _cursor.getString(_cursorIndexOfDefaultEqData);
        }
        final String _tmpDefaultAudioEq;
        if (_cursor.isNull(_cursorIndexOfDefaultAudioEq)) {
          _tmpDefaultAudioEq = null;
        } else {
          _tmpDefaultAudioEq = _cursor.getString(_cursorIndexOfDefaultAudioEq);
        }
        final String _tmpCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfCustomizeEqData)) {
          _tmpCustomizeEqData = null;
        } else {
          _tmpCustomizeEqData = _cursor.getString(_cursorIndexOfCustomizeEqData);
        }
        final String _tmpCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfCustomizeAudioEq)) {
          _tmpCustomizeAudioEq = null;
        } else {
          _tmpCustomizeAudioEq = _cursor.getString(_cursorIndexOfCustomizeAudioEq);
        }
        final String _tmpRightCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeEqData)) {
          _tmpRightCustomizeEqData = null;
        } else {
          _tmpRightCustomizeEqData = _cursor.getString(_cursorIndexOfRightCustomizeEqData);
        }
        final String _tmpRightCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeAudioEq)) {
          _tmpRightCustomizeAudioEq = null;
        } else {
          _tmpRightCustomizeAudioEq = _cursor.getString(_cursorIndexOfRightCustomizeAudioEq);
        }
        _result = new EqIndexEntity(_tmpAddress,_tmpEqBud,_tmpEqType,_tmpEqMode,_tmpEqGlobalIndex,_tmpEqModeIndex,_tmpIndexShareEnabled,_tmpSocSaveEnabled,_tmpNickName,_tmpSampleRate,_tmpDefaultEqData,_tmpDefaultAudioEq,_tmpCustomizeEqData,_tmpCustomizeAudioEq,_tmpRightCustomizeEqData,_tmpRightCustomizeAudioEq);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up an entry by device, eqModeIndex and sample rate while ignoring eqType and eqMode;
  // returns null when no row matches.
  @Override
  public EqIndexEntity getEqIndex(final String deviceId, final int index, final byte sampleRate) {
    // Like the other single-row lookups, LIMIT 1 keeps only one of several possible matches, with
    // no order to decide which.
    final String _sql = "SELECT * FROM table_eq_index WHERE address=? and eqModeIndex=? and sampleRate=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, index);
    _argIndex = 3;
    // The byte is sign-extended exactly as the adapters do when writing, so a stored -1 is matched
    // by passing (byte) -1.
    _statement.bindLong(_argIndex, sampleRate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfEqBud = CursorUtil.getColumnIndexOrThrow(_cursor, "eqBud");
      final int _cursorIndexOfEqType = CursorUtil.getColumnIndexOrThrow(_cursor, "eqType");
      final int _cursorIndexOfEqMode = CursorUtil.getColumnIndexOrThrow(_cursor, "eqMode");
      final int _cursorIndexOfEqGlobalIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqGlobalIndex");
      final int _cursorIndexOfEqModeIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "eqModeIndex");
      final int _cursorIndexOfIndexShareEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "indexShareEnabled");
      final int _cursorIndexOfSocSaveEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "socSaveEnabled");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
      final int _cursorIndexOfSampleRate = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleRate");
      final int _cursorIndexOfDefaultEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultEqData");
      final int _cursorIndexOfDefaultAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAudioEq");
      final int _cursorIndexOfCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeEqData");
      final int _cursorIndexOfCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "customizeAudioEq");
      final int _cursorIndexOfRightCustomizeEqData = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeEqData");
      final int _cursorIndexOfRightCustomizeAudioEq = CursorUtil.getColumnIndexOrThrow(_cursor, "rightCustomizeAudioEq");
      final EqIndexEntity _result;
      // On a match the row is converted with the same rules as the other readers; otherwise null
      // is returned.
      if (_cursor.moveToFirst()) {
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final int _tmpEqBud;
        _tmpEqBud = _cursor.getInt(_cursorIndexOfEqBud);
        final int _tmpEqType;
        _tmpEqType = _cursor.getInt(_cursorIndexOfEqType);
        final int _tmpEqMode;
        _tmpEqMode = _cursor.getInt(_cursorIndexOfEqMode);
        final int _tmpEqGlobalIndex;
        _tmpEqGlobalIndex = _cursor.getInt(_cursorIndexOfEqGlobalIndex);
        final int _tmpEqModeIndex;
        _tmpEqModeIndex = _cursor.getInt(_cursorIndexOfEqModeIndex);
        final boolean _tmpIndexShareEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIndexShareEnabled);
        _tmpIndexShareEnabled = _tmp != 0;
        final boolean _tmpSocSaveEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSocSaveEnabled);
        _tmpSocSaveEnabled = _tmp_1 != 0;
        final String _tmpNickName;
        if (_cursor.isNull(_cursorIndexOfNickName)) {
          _tmpNickName = null;
        } else {
          _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        }
        final byte _tmpSampleRate;
        // The same narrowing applies as in the other readers, so the returned sample rate equals
        // the byte that was searched for whenever the stored value came from insert.
        _tmpSampleRate = (byte) _cursor.getShort(_cursorIndexOfSampleRate);
        final String _tmpDefaultEqData;
        if (_cursor.isNull(_cursorIndexOfDefaultEqData)) {
          _tmpDefaultEqData = null;
        } else {
          _tmpDefaultEqData = _cursor.getString(_cursorIndexOfDefaultEqData);
        }
        final String _tmpDefaultAudioEq;
        if (_cursor.isNull(_cursorIndexOfDefaultAudioEq)) {
          _tmpDefaultAudioEq = null;
        } else {
          _tmpDefaultAudioEq = _cursor.getString(_cursorIndexOfDefaultAudioEq);
        }
        final String _tmpCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfCustomizeEqData)) {
          _tmpCustomizeEqData = null;
        } else {
          _tmpCustomizeEqData = _cursor.getString(_cursorIndexOfCustomizeEqData);
        }
        final String _tmpCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfCustomizeAudioEq)) {
          _tmpCustomizeAudioEq = null;
        } else {
          _tmpCustomizeAudioEq = _cursor.getString(_cursorIndexOfCustomizeAudioEq);
        }
        final String _tmpRightCustomizeEqData;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeEqData)) {
          _tmpRightCustomizeEqData = null;
        } else {
          _tmpRightCustomizeEqData = _cursor.getString(_cursorIndexOfRightCustomizeEqData);
        }
        final String _tmpRightCustomizeAudioEq;
        if (_cursor.isNull(_cursorIndexOfRightCustomizeAudioEq)) {
          _tmpRightCustomizeAudioEq = null;
        } else {
          _tmpRightCustomizeAudioEq = _cursor.getString(_cursorIndexOfRightCustomizeAudioEq);
        }
        _result = new EqIndexEntity(_tmpAddress,_tmpEqBud,_tmpEqType,_tmpEqMode,_tmpEqGlobalIndex,_tmpEqModeIndex,_tmpIndexShareEnabled,_tmpSocSaveEnabled,_tmpNickName,_tmpSampleRate,_tmpDefaultEqData,_tmpDefaultAudioEq,_tmpCustomizeEqData,_tmpCustomizeAudioEq,_tmpRightCustomizeEqData,_tmpRightCustomizeAudioEq);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a string, an integer or a boolean
  // stored as an integer, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
