/*
 * Stores OwnSpaceEntity rows and reads them back, flattening each row's Space value into the type,
 * tag and counter columns on write and rebuilding a Space from those columns on read. The
 * constructor builds one insertion adapter, one deletion adapter, one update adapter and one
 * shared DELETE statement. Each write method wraps its adapter or statement in a transaction that
 * commits only once setTransactionSuccessful is reached, so an exception rolls the change back.
 * getOwnSpaceEntities returns an RxJava Single and does not run its query until that Single is
 * subscribed.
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

import com.bravebex.evry.model.data.Space;
import com.bravebex.evry.model.local.entity.OwnSpaceEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of OwnSpaceDao, bound to the OwnSpaceEntity table.
 */
public final class OwnSpaceDaoImpl implements OwnSpaceDao {
  /**
   * Database handle shared by every adapter and method here; each transaction below is opened and
   * closed on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OwnSpaceEntity> __insertionAdapterOfOwnSpaceEntity;

  private final EntityDeletionOrUpdateAdapter<OwnSpaceEntity> __deletionAdapterOfOwnSpaceEntity;

  private final EntityDeletionOrUpdateAdapter<OwnSpaceEntity> __updateAdapterOfOwnSpaceEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OwnSpaceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnSpaceEntity = new EntityInsertionAdapter<OwnSpaceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id goes through nullif, so an id of 0 is stored as NULL while an id of 7 stays 7. OR
        // REPLACE makes a row whose key already exists be overwritten instead of rejected.
        return "INSERT OR REPLACE INTO `OwnSpaceEntity` (`id`,`type`,`tag`,`counter`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OwnSpaceEntity entity) {
        statement.bindLong(1, entity.getId());
        // Type and tag are nullable strings, so each one is bound as SQL NULL when absent. Counter
        // is a primitive and is always bound as a number.
        if (entity.getSpace().getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSpace().getType());
        }
        if (entity.getSpace().getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSpace().getTag());
        }
        statement.bindLong(4, entity.getSpace().getCounter());
      }
    };
    this.__deletionAdapterOfOwnSpaceEntity = new EntityDeletionOrUpdateAdapter<OwnSpaceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `OwnSpaceEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OwnSpaceEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfOwnSpaceEntity = new EntityDeletionOrUpdateAdapter<OwnSpaceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The id is written in SET and used again in WHERE, both from the same getter, so the row
        // is found by its current key and that key stays the same. OR ABORT makes a constraint
        // failure throw, and the transaction then ends without committing.
        return "UPDATE OR ABORT `OwnSpaceEntity` SET `id` = ?,`type` = ?,`tag` = ?,`counter` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OwnSpaceEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSpace().getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSpace().getType());
        }
        if (entity.getSpace().getTag() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSpace().getTag());
        }
        statement.bindLong(4, entity.getSpace().getCounter());
        // Position 5 feeds the WHERE clause. If no row has this id, the update changes zero rows
        // and raises no error.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM OwnSpaceEntity";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final OwnSpaceEntity entity) {
    // Room's guard against running this blocking call inside a suspending transaction. It runs
    // before beginTransaction, so nothing needs undoing if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives back SQLite's row id for the inserted row. The row is only committed later, when
      // endTransaction runs after success has been flagged.
      final long _result = __insertionAdapterOfOwnSpaceEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final OwnSpaceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here. An entity whose id is
      // not stored simply deletes nothing.
      __deletionAdapterOfOwnSpaceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final OwnSpaceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfOwnSpaceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends OwnSpaceEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so if any element fails, the ones already inserted are
      // rolled back. An empty list commits with no change.
      __insertionAdapterOfOwnSpaceEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared and reused, so it is borrowed here and handed back in the
    // outer finally even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Single<List<OwnSpaceEntity>> getOwnSpaceEntities(final int limit) {
    // There is no ORDER BY, so SQLite decides which rows fall inside the limit. A limit of 3
    // yields at most three rows, 0 yields none, and a negative value removes the upper bound.
    final String _sql = "SELECT * FROM OwnSpaceEntity LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    // The query runs on each subscription rather than here, and each run reuses the statement
    // bound above.
    return RxRoom.createSingle(new Callable<List<OwnSpaceEntity>>() {
      @Override
      @NonNull
      public List<OwnSpaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "counter");
          // Sized from the cursor count so the loop can add every row without the list growing.
          final List<OwnSpaceEntity> _result = new ArrayList<OwnSpaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OwnSpaceEntity _item;
            final long _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpTag = _cursor.isNull(_cursorIndexOfTag) ? null : _cursor.getString(_cursorIndexOfTag);
            final int _tmpCounter = _cursor.getInt(_cursorIndexOfCounter);
            // Each row becomes an entity wrapping a new Space, which reverses the flattening done
            // in the insert and update bindings.
            _item = new OwnSpaceEntity(_tmpId, new Space(_tmpType, _tmpTag, _tmpCounter));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is garbage collected, because the
        // Single may call it more than once.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because this DAO needs no converter instances supplied from outside.
    return Collections.emptyList();
  }
}
