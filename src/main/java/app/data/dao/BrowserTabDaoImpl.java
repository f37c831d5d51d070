/*
 * Stores and reads browser tabs in the BrowserTab table through a single RoomDatabase handle.
 * Whole-entity writes go through three adapters built once in the constructor. Bulk deletes and
 * the selection reset reuse shared SharedSQLiteStatement objects. Each write runs in its own
 * transaction, which is marked successful only after the statement returns. Reads map each cursor
 * row to a BrowserTab by column name: the Single methods query once per subscription, the Flowable
 * methods query again whenever Room reports a change to BrowserTab, and findTabByModeAndUrl
 * queries synchronously on the calling thread.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.BrowserTab;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of BrowserTabDao, bound to the BrowserTab table.
 */
public final class BrowserTabDaoImpl implements BrowserTabDao {
  /**
   * Used by every adapter, statement and query below, so all transactions and change tracking go
   * through this one handle.
   */
  private final RoomDatabase __db;

  /**
   * Used by both insertEntity and insertAllEntities, so single and batch inserts follow the same
   * replace-on-conflict rule.
   */
  private final EntityInsertionAdapter<BrowserTab> __insertionAdapterOfBrowserTab;

  /**
   * Deletes by id alone; the other fields of the passed tab are not read.
   */
  private final EntityDeletionOrUpdateAdapter<BrowserTab> __deletionAdapterOfBrowserTab;

  /**
   * Rewrites every column of the row whose id matches the passed tab.
   */
  private final EntityDeletionOrUpdateAdapter<BrowserTab> __updateAdapterOfBrowserTab;

  /**
   * Kept for the life of the DAO so the delete-by-mode SQL is compiled once and then borrowed for
   * each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTabsByMode;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Shared statement that writes one isSelected value into every row.
   */
  private final SharedSQLiteStatement __preparedStmtOfResetSelections;

  public BrowserTabDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowserTab = new EntityInsertionAdapter<BrowserTab>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a tab built with id 0 is inserted without an
        // explicit key, and SQLite assigns one for an integer primary key. Any other id replaces
        // the existing row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `BrowserTab` (`id`,`mode`,`url`,`updatedAt`,`title`,`imageFilePath`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserTab entity) {
        // Positions are 1-based and follow the column list in the query above; reordering either
        // side stores values in the wrong columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMode());
        // url, title and imageFilePath may be null, and each is bound as SQL NULL in that case
        // instead of as text.
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        statement.bindLong(4, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageFilePath());
        }
        // The boolean is stored as an integer, true as 1 and false as 0, which matches the != 0
        // test used when rows are read back.
        final int _tmp_7 = entity.isSelected() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
      }
    };
    this.__deletionAdapterOfBrowserTab = new EntityDeletionOrUpdateAdapter<BrowserTab>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BrowserTab` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserTab entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBrowserTab = new EntityDeletionOrUpdateAdapter<BrowserTab>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw out of handle. The surrounding transaction
        // then ends without being marked successful and rolls back.
        return "UPDATE OR ABORT `BrowserTab` SET `id` = ?,`mode` = ?,`url` = ?,`updatedAt` = ?,`title` = ?,`imageFilePath` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserTab entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getMode());
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        statement.bindLong(4, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getImageFilePath() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImageFilePath());
        }
        final int _tmp_7 = entity.isSelected() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
        // The eighth parameter is the WHERE id, and the same id also goes into SET, so an update
        // never moves a row to another key. A tab whose id has no row updates nothing.
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteTabsByMode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BrowserTab WHERE mode = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BrowserTab";
        return _query;
      }
    };
    this.__preparedStmtOfResetSelections = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every tab of every mode receives the bound value.
        final String _query = "UPDATE BrowserTab SET isSelected=?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final BrowserTab entity) {
    // This is a blocking write, and Room rejects it here when the caller is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfBrowserTab.insertAndReturnId(entity);
      // Without this mark, endTransaction rolls the insert back. If insertAndReturnId throws, the
      // mark is skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final BrowserTab entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A tab whose id has no row deletes nothing and does not throw.
      __deletionAdapterOfBrowserTab.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final BrowserTab entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrowserTab.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends BrowserTab> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are written in one transaction, so a failure on any element also undoes every
      // earlier element of the list.
      __insertionAdapterOfBrowserTab.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<BrowserTab>> getAllTabs() {
    final String _sql = "SELECT * FROM BrowserTab";
    // The query object is acquired and bound when the Single is built, not when it runs. Every
    // subscription reuses it, and it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BrowserTab>>() {
      @Override
      @NonNull
      public List<BrowserTab> call() throws Exception {
        // Runs once per subscription on the subscriber's thread. The false and null arguments mean
        // the cursor is not copied and the query has no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name, so SELECT * works whatever the table's column order; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // An empty table yields an empty list, not an error.
          final List<BrowserTab> _result = new ArrayList<BrowserTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrowserTab _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
            // Any non-zero stored value reads as selected.
            final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive each call to serve repeat subscriptions, so it is returned to the
      // pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<BrowserTab> getTabById(final long id) {
    final String _sql = "SELECT * FROM BrowserTab WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    return RxRoom.createSingle(new Callable<BrowserTab>() {
      @Override
      @Nullable
      public BrowserTab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final BrowserTab _result;
          // The filter is on id, and only the first row the cursor returns is read.
          if (_cursor.moveToFirst()) {
            final BrowserTab _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
            final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
            _result = _item;
          } else {
            _result = null;
          }
          // A Single cannot emit null, so an id with no row makes the Single fail with
          // EmptyResultSetException.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<BrowserTab> getLatestTab() {
    // If several tabs share the greatest updatedAt, for example 100, 250 and 250, one of the two
    // at 250 is returned in whatever order SQLite yields them. On an empty table MAX gives NULL,
    // the comparison matches nothing, and the Single fails with EmptyResultSetException.
    final String _sql = "SELECT * FROM BrowserTab WHERE updatedAt = (SELECT MAX(updatedAt) FROM BrowserTab)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<BrowserTab>() {
      @Override
      @Nullable
      public BrowserTab call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final BrowserTab _result;
          if (_cursor.moveToFirst()) {
            final BrowserTab _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
            final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
            _result = _item;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BrowserTab>> getTabsByMode(final int mode) {
    // Newest first: tabs updated at 300, 100 and 200 come back as 300, 200, 100.
    final String _sql = "SELECT * FROM BrowserTab WHERE mode = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, mode);
    return RxRoom.createSingle(new Callable<List<BrowserTab>>() {
      @Override
      @NonNull
      public List<BrowserTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<BrowserTab> _result = new ArrayList<BrowserTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrowserTab _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
            final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<BrowserTab>> observeTabsByMode(final int mode) {
    final String _sql = "SELECT * FROM BrowserTab WHERE mode = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, mode);
    // Emits on subscription and again after each write Room reports for BrowserTab, including
    // writes that touch only other modes. The false argument means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"BrowserTab"}, new Callable<List<BrowserTab>>() {
      @Override
      @NonNull
      public List<BrowserTab> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<BrowserTab> _result = new ArrayList<BrowserTab>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BrowserTab _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
            final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
            _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public BrowserTab findTabByModeAndUrl(final int mode, final String url) {
    // Runs synchronously on the calling thread and returns null when nothing matches. A null url
    // binds NULL, and url = NULL is never true in SQL, so a null url always returns null. LIMIT 1
    // picks one tab when several share the mode and url.
    final String _sql = "SELECT * FROM BrowserTab WHERE mode = ? AND url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, mode);
    if (url == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final BrowserTab _result;
      if (_cursor.moveToFirst()) {
        final BrowserTab _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpMode = _cursor.getInt(_cursorIndexOfMode);
        final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        final String _tmpImageFilePath = _cursor.isNull(_cursorIndexOfImageFilePath) ? null : _cursor.getString(_cursorIndexOfImageFilePath);
        final boolean _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
        _item = new BrowserTab(_tmpId, _tmpMode, _tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpImageFilePath, _tmpIsSelected);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This query belongs to this call alone, so it is released right after the cursor, unlike
      // the reactive methods, which keep theirs until finalize.
      _statement.release();
    }
  }

  @Override
  public Flowable<Integer> countTabsByMode(final int mode) {
    // COUNT(*) always returns exactly one row, so the null branches below are not reached for this
    // query; a mode with no tabs emits 0.
    final String _sql = "SELECT COUNT(*) FROM BrowserTab WHERE mode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, mode);
    // Re-emits after each reported change to BrowserTab, even when the count for this mode is
    // unchanged.
    return RxRoom.createFlowable(__db, false, new String[] {"BrowserTab"}, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            _result = _cursor.isNull(0) ? null : _cursor.getInt(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteTabsByMode(final int mode) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from its holder and handed back in the outer finally, even when the transaction
    // throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTabsByMode.acquire();
    _stmt.bindLong(1, mode);
    try {
      __db.beginTransaction();
      try {
        // Deletes every tab of the bound mode; a mode with no tabs deletes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTabsByMode.release(_stmt);
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes all tabs of every mode in one statement.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void resetSelections(final boolean isSelected) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetSelections.acquire();
    // true binds 1 and false binds 0, the same encoding the adapters use for isSelected.
    final int _tmp_1 = isSelected ? 1 : 0;
    _stmt.bindLong(1, _tmp_1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetSelections.release(_stmt);
    }
  }

  /**
   * Returns an empty list: no converter classes are named for this DAO, and every BrowserTab
   * column is read as a long, int, String or boolean.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
