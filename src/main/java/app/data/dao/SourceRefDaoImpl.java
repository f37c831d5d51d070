/*
 * Persists SourceRef rows, each holding a sourceId, resourceId and id string, through Room. The
 * constructor builds one adapter or shared statement per write query, and each write method runs
 * its adapter or statement inside its own transaction on the shared database. getSourceRefs binds
 * its arguments at once but runs its query only when the returned RxJava Single is subscribed,
 * mapping each cursor row back to a SourceRefEntity. Shared statements are acquired per call and
 * released in finally blocks so the next call can reuse them.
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

import com.bravebex.evry.model.local.entity.SourceRefEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of SourceRefDao, bound to the SourceRef table.
 */
public final class SourceRefDaoImpl implements SourceRefDao {
  /**
   * Database that every adapter and statement is bound to, and that supplies the transaction for
   * each write method.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so inserting an entity whose id already exists replaces that row
   * instead of failing.
   */
  private final EntityInsertionAdapter<SourceRefEntity> __insertionAdapterOfSourceRefEntity;

  private final EntityDeletionOrUpdateAdapter<SourceRefEntity> __deletionAdapterOfSourceRefEntity;

  /**
   * Matches the row by id; an entity whose id matches no row leaves the table unchanged.
   */
  private final EntityDeletionOrUpdateAdapter<SourceRefEntity> __updateAdapterOfSourceRefEntity;

  /**
   * Compiled once and reused; each caller must pair acquire with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSourceRefsBySource;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSourceRefs;

  public SourceRefDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSourceRefEntity = new EntityInsertionAdapter<SourceRefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SourceRef` (`sourceId`,`resourceId`,`id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceRefEntity entity) {
        // Each null getter binds SQL NULL instead of a string; positions 1 to 3 follow the column
        // order in the INSERT.
        if (entity.getSourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSourceId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfSourceRefEntity = new EntityDeletionOrUpdateAdapter<SourceRefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SourceRef` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceRefEntity entity) {
        // Only the id is used to find the row. A null id binds NULL, and since `id = NULL` is
        // never true in SQL, nothing is deleted.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSourceRefEntity = new EntityDeletionOrUpdateAdapter<SourceRefEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `SourceRef` SET `sourceId` = ?,`resourceId` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceRefEntity entity) {
        if (entity.getSourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSourceId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        // Position 3 is the value written to the id column, and position 4 is the WHERE filter.
        // Both come from getId, so the id stays the same.
        if (entity.getId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId());
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteSourceRefsBySource = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SourceRef WHERE sourceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSourceRefs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SourceRef";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final SourceRefEntity entity) {
    // Room rejects this blocking call when it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfSourceRefEntity.insertAndReturnId(entity);
      // Marks the transaction for commit. If the adapter throws first, endTransaction runs without
      // this mark and the insert is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final SourceRefEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSourceRefEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final SourceRefEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSourceRefEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends SourceRefEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so if a later row fails, the rows before it are
      // rolled back too.
      __insertionAdapterOfSourceRefEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<SourceRefEntity>> getSourceRefs(final String id, final int limit) {
    final String _sql = "SELECT * FROM SourceRef WHERE sourceId = ? LIMIT ?";
    // The second argument is the number of placeholders, which is 2 here: the sourceId and the
    // limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    // For example, limit 10 returns at most 10 rows whose sourceId equals id. SQLite treats a
    // negative LIMIT as no limit.
    _statement.bindLong(2, limit);
    // No query runs here. Each subscription runs the callable and reads the database again.
    return RxRoom.createSingle(new Callable<List<SourceRefEntity>>() {
      @Override
      @NonNull
      public List<SourceRefEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, because SELECT * does not fix the
          // column order for the code.
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized to the cursor's row count before any row is read.
          final List<SourceRefEntity> _result = new ArrayList<SourceRefEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SourceRefEntity _item;
            final String _tmpSourceId = _cursor.isNull(_cursorIndexOfSourceId) ? null : _cursor.getString(_cursorIndexOfSourceId);
            final String _tmpResourceId = _cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            _item = new SourceRefEntity(_tmpSourceId, _tmpResourceId, _tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the callable is finalized, so its bound arguments stay
        // valid for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteSourceRefsBySource(final String id) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens. A null id binds NULL and matches no
    // rows.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSourceRefsBySource.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared slot even if the delete or the transaction throws.
      __preparedStmtOfDeleteSourceRefsBySource.release(_stmt);
    }
  }

  @Override
  public void deleteAllSourceRefs() {
    __db.assertNotSuspendingTransaction();
    // Removes every row in the table in one statement, inside its own transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSourceRefs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release happens after endTransaction, so the statement is not handed out again while the
      // transaction is still open.
      __preparedStmtOfDeleteAllSourceRefs.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    // Every column is read and bound as a string, so this DAO needs no type converters.
    return Collections.emptyList();
  }
}
