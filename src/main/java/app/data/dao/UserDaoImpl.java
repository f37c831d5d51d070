/*
 * Persists User rows with an id, a displayName and an achievements list. RoomTypeConverters
 * flattens that list into one string column on write and restores it on read. The insert, delete
 * and update adapters and one shared delete-all statement each run inside their own transaction.
 * searchByDisplayName returns a Single that runs its query only on subscription. Delete and update
 * locate rows by id.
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

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserDao, bound to the User table.
 */
public final class UserDaoImpl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __deletionAdapterOfUser;

  private final EntityDeletionOrUpdateAdapter<User> __updateAdapterOfUser;

  /**
   * Created here rather than supplied by the database builder, which is why getRequiredConverters
   * stays empty. It turns the list into a string on every write and back into a list on every
   * read.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * One compiled DELETE statement reused across calls; each acquire has to be paired with a
   * release so the next clear can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public UserDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`id`,`displayName`,`achievements`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        // The converter decides the stored text, and a null result is stored as SQL NULL. The
        // update adapter goes through the same converter, so insert and update store achievements
        // identically.
        final String _tmp_3 = __roomTypeConverters.stringListToString(entity.getAchievements());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
      }
    };
    // Only the id is bound. A null id binds NULL, which never equals a stored value, so nothing is
    // deleted.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `User` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    // The id is bound twice, at index 1 for SET and index 4 for WHERE, so the matched row keeps
    // its id. An id that is not stored updates nothing and raises no error.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `User` SET `id` = ?,`displayName` = ?,`achievements` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final User entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDisplayName());
        }
        final String _tmp_3 = __roomTypeConverters.stringListToString(entity.getAchievements());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id. The commit is marked only if the insert did not throw;
      // otherwise endTransaction rolls back.
      final long _result = __insertionAdapterOfUser.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final User entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUser.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends User> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so a failure on any user keeps none of them.
      __insertionAdapterOfUser.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to its shared slot even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every User row; the affected-row count it returns is not used.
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
  public Single<List<User>> searchByDisplayName(final String query) {
    // The argument goes to LIKE unchanged, with no % added, so callers supply any wildcards
    // themselves. For example, "ann" matches only a displayName equal to "ann" ignoring ASCII
    // case, while "ann%" also matches "Annabel". A null query matches nothing.
    final String _sql = "SELECT * FROM User WHERE displayName LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (query == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, query);
    }
    return RxRoom.createSingle(new Callable<List<User>>() {
      @Override
      @NonNull
      public List<User> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfAchievements = CursorUtil.getColumnIndexOrThrow(_cursor, "achievements");
          final List<User> _result = new ArrayList<User>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final User _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpDisplayName = _cursor.isNull(_cursorIndexOfDisplayName) ? null : _cursor.getString(_cursorIndexOfDisplayName);
            final String _tmpAchievements_raw = _cursor.isNull(_cursorIndexOfAchievements) ? null : _cursor.getString(_cursorIndexOfAchievements);
            // The raw text, which may be null, goes through the converter, so the list handed to
            // User is whatever stringToList builds from it.
            final List<String> _tmpAchievements = __roomTypeConverters.stringToList(_tmpAchievements_raw);
            _item = new User(_tmpId, _tmpDisplayName, _tmpAchievements);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement stays bound for every later subscription and is returned to Room's pool only
      // when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list, because the one converter this DAO uses is created inside the class.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
