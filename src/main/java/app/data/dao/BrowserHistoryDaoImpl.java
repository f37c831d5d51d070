/*
 * Stores visited pages in the BrowserHistory table through Room and reads them back by id or as
 * pages, newest updatedAt first. The paging data sources are invalidated when the table changes,
 * so a write made through any method here appears on the next load. Writes check that no
 * suspending transaction is open and run in their own transaction. Rows read back get their id set
 * after construction, because the BrowserHistory constructor takes only url, updatedAt, title and
 * icon.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.BrowserHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of BrowserHistoryDao, bound to the BrowserHistory table.
 */
public final class BrowserHistoryDaoImpl implements BrowserHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrowserHistory> __insertionAdapterOfBrowserHistory;

  private final EntityDeletionOrUpdateAdapter<BrowserHistory> __deletionAdapterOfBrowserHistory;

  private final EntityDeletionOrUpdateAdapter<BrowserHistory> __updateAdapterOfBrowserHistory;

  /**
   * One DELETE statement kept for reuse; clearBrowserHistory acquires it and releases it in a
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearBrowserHistory;

  public BrowserHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowserHistory = new EntityInsertionAdapter<BrowserHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // id comes last in the column list and passes through nullif, so an id of 0 is written as
        // NULL and the key is left to the table, while any other id is written as given. OR
        // REPLACE overwrites a row whose key already exists.
        return "INSERT OR REPLACE INTO `BrowserHistory` (`url`,`updatedAt`,`title`,`icon`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserHistory entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        // updatedAt is a primitive long, so it is bound directly with no null branch.
        statement.bindLong(2, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        statement.bindLong(5, entity.getId());
      }
    };
    this.__deletionAdapterOfBrowserHistory = new EntityDeletionOrUpdateAdapter<BrowserHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `BrowserHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserHistory entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfBrowserHistory = new EntityDeletionOrUpdateAdapter<BrowserHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Sets every column, including id, then matches the old row by that same id. ABORT stops
        // on a constraint conflict, and an id with no matching row changes nothing.
        return "UPDATE OR ABORT `BrowserHistory` SET `url` = ?,`updatedAt` = ?,`title` = ?,`icon` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BrowserHistory entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        statement.bindLong(2, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getIcon() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIcon());
        }
        statement.bindLong(5, entity.getId());
        // The WHERE takes the same id as the SET, so the key is rewritten with itself.
        statement.bindLong(6, entity.getId());
      }
    };
    this.__preparedStmtOfClearBrowserHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM BrowserHistory";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final BrowserHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBrowserHistory.insertAndReturnId(entity);
      // Commits only if the insert returned. An exception skips this line, and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final BrowserHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfBrowserHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final BrowserHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfBrowserHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends BrowserHistory> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list goes in inside this single transaction, so one failure undoes
      // them all. OR REPLACE applies to each row.
      __insertionAdapterOfBrowserHistory.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, BrowserHistory> getHistoryFactory() {
    // Most recently updated first. Entries with equal updatedAt come back in an order SQLite does
    // not fix.
    final String _sql = "SELECT * FROM BrowserHistory ORDER BY updatedAt DESC";
    // Acquired once and shared by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, BrowserHistory>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<BrowserHistory> create() {
        // false runs each page load without its own transaction. true registers the BrowserHistory
        // table observer at once, so any change to that table invalidates this source.
        return new LimitOffsetDataSource<BrowserHistory>(__db, _statement, false, true, "BrowserHistory") {
          @Override
          @NonNull
          protected List<BrowserHistory> convertRows(@NonNull final Cursor _cursor) {
            // Column positions are found by name on each page, so the mapping does not depend on
            // the column order of SELECT *. A missing column throws.
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<BrowserHistory> _result = new ArrayList<BrowserHistory>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BrowserHistory _item;
              final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
              // updatedAt and id are read with getLong and no null check, matching their primitive
              // fields.
              final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
              final String _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
              final long _tmpId = _cursor.getLong(_cursorIndexOfId);
              _item = new BrowserHistory(_tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpIcon);
              // The constructor has no id parameter, so the id read from the row is set
              // afterwards. Without this line, the item would keep whatever id the constructor
              // leaves.
              _item.setId(_tmpId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public BrowserHistory getHistoryById(final long id) {
    // Selects by key. Only the first matching row is read below, and null comes back when no row
    // matches.
    final String _sql = "SELECT * FROM BrowserHistory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final BrowserHistory _result;
      if (_cursor.moveToFirst()) {
        final BrowserHistory _item;
        final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
        final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
        final String _tmpIcon = _cursor.isNull(_cursorIndexOfIcon) ? null : _cursor.getString(_cursorIndexOfIcon);
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item = new BrowserHistory(_tmpUrl, _tmpUpdatedAt, _tmpTitle, _tmpIcon);
        _item.setId(_tmpId);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query goes back to Room's pool, and both happen even when
      // mapping throws.
      _statement.release();
    }
  }

  @Override
  public void clearBrowserHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBrowserHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the whole table. Open paging sources are invalidated by the table observer and
        // reload as empty.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so a failing delete still frees the shared statement.
      __preparedStmtOfClearBrowserHistory.release(_stmt);
    }
  }

  /**
   * Reports that no converters have to be supplied to this DAO from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
