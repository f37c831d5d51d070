/*
 * Stores rows that pair a url with an isAllowed flag in the HandleIntentRule table, using the
 * RoomDatabase passed to the constructor. Each write goes through an insertion, deletion or update
 * adapter inside its own transaction, which commits only when the adapter returns normally. The
 * delete and update statements match rows by url, and isAllowed is stored as the integer 1 or 0.
 * getRulesByUrl binds its argument when called but queries only when the returned Single is
 * subscribed, and it maps each row back into a HandleIntentRule.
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

import com.bravebex.evry.model.data.HandleIntentRule;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of HandleIntentRuleDao, bound to the HandleIntentRule table.
 */
public final class HandleIntentRuleDaoImpl implements HandleIntentRuleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HandleIntentRule> __insertionAdapterOfHandleIntentRule;

  private final EntityDeletionOrUpdateAdapter<HandleIntentRule> __deletionAdapterOfHandleIntentRule;

  private final EntityDeletionOrUpdateAdapter<HandleIntentRule> __updateAdapterOfHandleIntentRule;

  public HandleIntentRuleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHandleIntentRule = new EntityInsertionAdapter<HandleIntentRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With REPLACE, a rule that clashes with an existing row on a unique or primary-key column
        // overwrites that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `HandleIntentRule` (`url`,`isAllowed`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HandleIntentRule entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        // The boolean is stored as an integer, with true as 1 and false as 0. The read path turns
        // any nonzero value back into true.
        final int _tmp_2 = entity.isAllowed() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
      }
    };
    this.__deletionAdapterOfHandleIntentRule = new EntityDeletionOrUpdateAdapter<HandleIntentRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only url identifies the row to delete. A null url binds NULL, and url = NULL never
        // matches, so nothing is removed.
        return "DELETE FROM `HandleIntentRule` WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HandleIntentRule entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
      }
    };
    this.__updateAdapterOfHandleIntentRule = new EntityDeletionOrUpdateAdapter<HandleIntentRule>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `HandleIntentRule` SET `url` = ?,`isAllowed` = ? WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HandleIntentRule entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        final int _tmp_2 = entity.isAllowed() ? 1 : 0;
        statement.bindLong(2, _tmp_2);
        // The same getUrl value fills the WHERE clause, so the row with that url gets a new
        // isAllowed and keeps an identical url. A url with no row changes nothing, and OR ABORT
        // undoes the statement on a constraint violation.
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
      }
    };
  }

  @Override
  public long insertEntity(final HandleIntentRule entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id that SQLite assigns. If the insert throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the change back.
      final long _result = __insertionAdapterOfHandleIntentRule.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final HandleIntentRule entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHandleIntentRule.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final HandleIntentRule entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHandleIntentRule.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends HandleIntentRule> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing rule leaves none of the list
      // stored.
      __insertionAdapterOfHandleIntentRule.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<HandleIntentRule>> getRulesByUrl(final String url) {
    final String _sql = "SELECT * FROM HandleIntentRule WHERE url=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null url binds NULL, and url=NULL never matches, so passing null returns an empty list.
    if (url == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, url);
    }
    // The query reruns on each subscription with this bound statement. It returns all matching
    // rows as a list, which is empty when none match.
    return RxRoom.createSingle(new Callable<List<HandleIntentRule>>() {
      @Override
      @NonNull
      public List<HandleIntentRule> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowed");
          final List<HandleIntentRule> _result = new ArrayList<HandleIntentRule>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HandleIntentRule _item;
            final String _tmpUrl = _cursor.isNull(_cursorIndexOfUrl) ? null : _cursor.getString(_cursorIndexOfUrl);
            // isAllowed is read without a null check; for example, 1 gives true and 0 gives false.
            final boolean _tmpIsAllowed = _cursor.getInt(_cursorIndexOfIsAllowed) != 0;
            _item = new HandleIntentRule(_tmpUrl, _tmpIsAllowed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when this callable is collected, because every
      // subscription reruns the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns Collections.emptyList on every call, which cannot be modified.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
