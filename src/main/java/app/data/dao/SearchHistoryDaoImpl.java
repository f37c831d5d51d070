/*
 * Stores and reads search-history rows in the SearchHistory table through Room. The constructor
 * builds one adapter or shared statement per write operation. Each write method asserts it is not
 * inside a suspending transaction, opens a transaction around that adapter, and commits only if
 * the call returns without throwing. getAllSearchHistory returns a Single that runs its query on
 * each subscription and rebuilds entities from the cursor, newest updatedAt first.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.SearchHistory;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SearchHistoryDao, bound to the SearchHistory table.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __deletionAdapterOfSearchHistory;

  private final EntityDeletionOrUpdateAdapter<SearchHistory> __updateAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchHistoryById;

  private final SharedSQLiteStatement __preparedStmtOfClearSearchHistory;

  public SearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity that was never given an id leaves the
        // key to the table. Any other id hits OR REPLACE, which deletes a conflicting row and
        // writes this one in its place.
        return "INSERT OR REPLACE INTO `SearchHistory` (`url`,`updatedAt`,`title`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        // updatedAt is a primitive and is always bound, never NULL. It is the sort key used by
        // getAllSearchHistory.
        statement.bindLong(2, entity.getUpdatedAt());
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        statement.bindLong(4, entity.getId());
      }
    };
    this.__deletionAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on id alone, so the other fields of the passed entity play no part.
        return "DELETE FROM `SearchHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistory entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfSearchHistory = new EntityDeletionOrUpdateAdapter<SearchHistory>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT stops the statement on a constraint conflict. The exception then skips
        // setTransactionSuccessful in updateEntity, so nothing is committed.
        return "UPDATE OR ABORT `SearchHistory` SET `url` = ?,`updatedAt` = ?,`title` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SearchHistory entity) {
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
        statement.bindLong(4, entity.getId());
        // Placeholder 5 is the WHERE key and gets the same id as placeholder 4, so an update never
        // moves a row to another id. If no row has that id, nothing changes.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteSearchHistoryById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSearchHistory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final SearchHistory entity) {
    // The check runs before the transaction opens, so a blocking call from inside a suspending
    // transaction fails without touching the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the SQLite row id of the written row. With id 0, that is the key the
      // table assigned.
      final long _result = __insertionAdapterOfSearchHistory.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final SearchHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final SearchHistory entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSearchHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends SearchHistory> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, endTransaction runs
      // without a successful mark and none of the rows are kept. An empty list writes nothing.
      __insertionAdapterOfSearchHistory.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<SearchHistory>> getAllSearchHistory() {
    final String _sql = "SELECT * FROM SearchHistory ORDER BY updatedAt DESC";
    // The second argument is the placeholder count, zero here because the query has no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing runs now. The query runs on each subscription, and an empty table yields an empty
    // list, not null.
    return RxRoom.createSingle(new Callable<List<SearchHistory>>() {
      @Override
      @NonNull
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the row count. For example, 12 stored searches give a capacity
          // of 12.
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistory _item;
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The constructor takes no id, so the id read from the row is set afterwards. Without
            // setId the entity would not match its row for update or delete.
            _item = new SearchHistory(_tmpUrl, _tmpUpdatedAt, _tmpTitle);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is finalized, so it stays bound for
        // every resubscription.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteSearchHistoryById(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the compiled statement shared by all calls. The outer finally returns it
    // to Room even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchHistoryById.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSearchHistoryById.release(_stmt);
    }
  }

  @Override
  public void clearSearchHistory() {
    __db.assertNotSuspendingTransaction();
    // Every row is removed in one transaction. Clearing an empty table is not an error, and the
    // deleted-row count is ignored.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearSearchHistory.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // This DAO needs no type converters, since every column maps to a String or a long.
    return Collections.emptyList();
  }
}
