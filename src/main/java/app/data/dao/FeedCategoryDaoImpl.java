/*
 * Persists FeedCategory objects keyed by a String id and reads them all back as an RxJava Single.
 * Write methods share one pattern: assert there is no suspending transaction, begin a transaction,
 * run the insert-or-replace, delete or update adapter or the shared delete-all statement, mark
 * success, then end the transaction. The read method defers its query until subscription and turns
 * each cursor row into a FeedCategory through the four-argument constructor. The column order in
 * the adapters and the order of the constructor arguments must therefore stay aligned with the
 * table's columns.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.FeedCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

@SuppressWarnings("unchecked")
public final class FeedCategoryDaoImpl implements FeedCategoryDao {
  /**
   * Database shared by all adapters, the delete-all statement and the read query.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FeedCategory> insertAdapter;

  /**
   * Backs both insert methods; a category whose id is already stored overwrites that row.
   */
  private final EntityInsertionAdapter<FeedCategory> insertOrReplaceAdapter;

  /**
   * Deletes by id only; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FeedCategory> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<FeedCategory> updateAdapter;

  /**
   * Compiled once and reused through acquire and release by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public FeedCategoryDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FeedCategory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedCategory value) {
        // Column positions are 1 id, 2 title, 3 iconUrl, 4 isEnable, matching the createQuery
        // list; null strings are bound as SQL NULL.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIconUrl());
        }
        final int _tmp;
        // isEnable is stored as 1 for true and 0 for false.
        _tmp = value.isEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The String id is bound as given, with no nullif step, so the caller must supply the key.
        return "INSERT OR FAIL INTO `FeedCategory` (`id`,`title`,`iconUrl`,`isEnable`) VALUES (?,?,?,?)";
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<FeedCategory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedCategory value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIconUrl());
        }
        final int _tmp;
        _tmp = value.isEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a category whose id matches a stored key replaces that row entirely,
        // e.g. saving id "news" again with a new title leaves one row holding the new title.
        return "INSERT OR REPLACE INTO `FeedCategory` (`id`,`title`,`iconUrl`,`isEnable`) VALUES (?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<FeedCategory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedCategory value) {
        // A null id binds NULL, and WHERE id = NULL is never true in SQL, so such an entity
        // deletes nothing.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `FeedCategory` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<FeedCategory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull FeedCategory value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getTitle());
        }
        if (value.getIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIconUrl());
        }
        final int _tmp;
        _tmp = value.isEnable() ? 1 : 0;
        statement.bindLong(4, _tmp);
        // The id is bound again as the WHERE argument at position 5; a null id therefore matches
        // no row and the update changes nothing.
        if (value.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT undoes this statement and throws on a constraint violation, such as setting an
        // id another row already holds.
        return "UPDATE OR ABORT `FeedCategory` SET `id` = ?,`title` = ?,`iconUrl` = ?,`isEnable` = ? WHERE `id` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM FeedCategory";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No columns here need type converters, so the list is empty.
    return Collections.emptyList();
  }

  @Override
  public Single<List<FeedCategory>> getAllFeedCategories() {
    // Reads the whole table with no ORDER BY, so rows come back in whatever order SQLite returns
    // them.
    final String _sql = "SELECT * FROM FeedCategory";
    // 0 is the number of bind arguments; the query object comes from Room's pool and is released
    // later in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle runs the callable on each subscription rather than now; the callable
    // never returns null, so the Single emits a list, which is empty when the table has no rows.
    return RxRoom.createSingle(new Callable<List<FeedCategory>>() {
      @Override
      @Nullable
      public List<FeedCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved once before the loop, and a missing column throws instead
          // of reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
          // The list capacity is presized to the cursor's row count.
          final List<FeedCategory> _result = new ArrayList<FeedCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FeedCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpIsEnable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
            // Any nonzero stored value reads as enabled, e.g. 1 gives true and 0 gives false.
            _tmpIsEnable = _tmp != 0;
            _item = new FeedCategory(_tmpId,_tmpTitle,_tmpIconUrl,_tmpIsEnable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the callable is finalized, so repeated
        // subscriptions to the same Single can keep reusing it.
        _statement.release();
      }
    });
  }

  @Override
  public void insertAllEntities(final List<? extends FeedCategory> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All items go in under one transaction, so a failure on any item also rolls back the ones
      // inserted before it.
      this.insertOrReplaceAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns to its slot even if the delete
    // or the commit throws.
    final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public long insertEntity(final FeedCategory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row, which for this String-keyed table is not the
      // id itself.
      final long _result = this.insertOrReplaceAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final FeedCategory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The deleted-row count is discarded, so an unknown or null id is a silent no-op.
      this.deleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final FeedCategory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The updated-row count is discarded as well, so a missing row goes unnoticed.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
