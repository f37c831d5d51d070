/*
 * Keeps Suggestion rows (url, text, updatedAt, engineType) and reads them back as lists, newest
 * updatedAt first. The constructor builds the insert, delete and update adapters once. Each write
 * method runs its adapter inside its own transaction, so a failure in one call rolls back only
 * that call. The two read methods bind their arguments at once but run the query only when the
 * returned Single is subscribed. Delete and update find rows by url.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.data.Suggestion;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SuggestionDao, bound to the Suggestion table.
 */
public final class SuggestionDaoImpl implements SuggestionDao {
  /**
   * Every adapter and query runs against this database, and its transaction calls frame each write
   * method.
   */
  private final RoomDatabase __db;

  /**
   * Reused for single and batch inserts. OR REPLACE means a row that clashes on a unique key such
   * as url is overwritten instead of failing the insert.
   */
  private final EntityInsertionAdapter<Suggestion> __insertionAdapterOfSuggestion;

  private final EntityDeletionOrUpdateAdapter<Suggestion> __deletionAdapterOfSuggestion;

  private final EntityDeletionOrUpdateAdapter<Suggestion> __updateAdapterOfSuggestion;

  public SuggestionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuggestion = new EntityInsertionAdapter<Suggestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Suggestion` (`url`,`text`,`updatedAt`,`engineType`) VALUES (?,?,?,?)";
      }

      // Bind indexes follow the column order in the INSERT text, so a column added to the SQL
      // needs a bind at the matching index or values shift into the wrong columns. Null strings
      // become SQL NULL, while updatedAt is a primitive long and is always bound.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getUpdatedAt());
        if (entity.getEngineType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEngineType());
        }
      }
    };
    // Only the url is bound, so the other fields of the passed entity play no part in choosing the
    // row to delete.
    this.__deletionAdapterOfSuggestion = new EntityDeletionOrUpdateAdapter<Suggestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `Suggestion` WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
      }
    };
    // Index 5 repeats the url for the WHERE clause. Index 1 writes that same value, so the row
    // keeps its url and only text, updatedAt and engineType change. An entity whose url is not
    // stored changes no row and raises no error.
    this.__updateAdapterOfSuggestion = new EntityDeletionOrUpdateAdapter<Suggestion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `Suggestion` SET `url` = ?,`text` = ?,`updatedAt` = ?,`engineType` = ? WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Suggestion entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getText() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getText());
        }
        statement.bindLong(3, entity.getUpdatedAt());
        if (entity.getEngineType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEngineType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
      }
    };
  }

  @Override
  public long insertEntity(final Suggestion entity) {
    // Room's guard against being called from inside a suspending transaction; it throws before any
    // work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row. setTransactionSuccessful is reached only if
      // this line does not throw, so endTransaction in the finally block commits on success and
      // rolls back otherwise.
      final long _result = __insertionAdapterOfSuggestion.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final Suggestion entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and this method drops it; deleting a url that
      // is not stored is a silent no-op.
      __deletionAdapterOfSuggestion.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final Suggestion entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSuggestion.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends Suggestion> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written inside this one transaction, so if any insert throws, none of
      // the list is kept. An empty list commits with no change.
      __insertionAdapterOfSuggestion.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Suggestion>> getSuggestionsByEngine(final String searchEngineType) {
    // A null engineType binds NULL, and engineType = NULL is never true in SQL, so a null argument
    // yields an empty list, not the rows that have no engine.
    final String _sql = "SELECT * FROM Suggestion WHERE engineType = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (searchEngineType == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, searchEngineType);
    }
    // The query runs again on each subscription, using the already bound statement. It emits the
    // full list, or an empty list when nothing matches.
    return RxRoom.createSingle(new Callable<List<Suggestion>>() {
      @Override
      @NonNull
      public List<Suggestion> call() throws Exception {
        // Column indexes are looked up by name once per run; getColumnIndexOrThrow fails fast if a
        // column is missing instead of reading the wrong one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "engineType");
          final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Suggestion _item;
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpEngineType = _cursor.isNull(_cursorIndexOfEngineType) ? null : _cursor.getString(_cursorIndexOfEngineType);
            _item = new Suggestion(_tmpUrl, _tmpText, _tmpUpdatedAt, _tmpEngineType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement must outlive this method for later subscriptions, so it goes back to
      // Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Suggestion>> searchSuggestions(final String query, final String searchEngineType) {
    // The argument is wrapped in % on both sides, so it matches anywhere in text: query "new"
    // matches "Renew list". SQLite LIKE ignores ASCII case, and a % or _ inside query still acts
    // as a wildcard. A null query or engine makes the condition NULL and returns no rows.
    final String _sql = "SELECT * FROM Suggestion WHERE text like '%' || ? || '%' AND engineType = ? ORDER BY updatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    if (searchEngineType == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, searchEngineType);
    }
    return RxRoom.createSingle(new Callable<List<Suggestion>>() {
      @Override
      @NonNull
      public List<Suggestion> call() throws Exception {
        // Builds Suggestion objects in the row order the SQL sorts by, so the first element has
        // the largest updatedAt for that engine.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfEngineType = CursorUtil.getColumnIndexOrThrow(_cursor, "engineType");
          final List<Suggestion> _result = new ArrayList<Suggestion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Suggestion _item;
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final long _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final String _tmpEngineType = _cursor.isNull(_cursorIndexOfEngineType) ? null : _cursor.getString(_cursorIndexOfEngineType);
            _item = new Suggestion(_tmpUrl, _tmpText, _tmpUpdatedAt, _tmpEngineType);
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

  /**
   * Returns an empty list, so the database builder does not have to supply any type converter for
   * this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
