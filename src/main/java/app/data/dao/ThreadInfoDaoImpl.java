/*
 * Stores thread records in the ThreadInfo table, deleted and updated by threadId, and exposes the
 * whole table as a live RxJava stream. The constructor builds the statement adapters, and each
 * write method runs one adapter or the shared delete statement inside its own transaction.
 * createdAt passes through the RoomTypeConverters instance as a nullable long on both write and
 * read, so the stored value and the sort order of getAllThreads follow whatever dateToLong
 * returns. getAllThreads re-emits the full sorted list whenever Room sees the ThreadInfo table
 * change through this database.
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

import com.bravebex.evry.model.local.entity.ThreadInfo;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ThreadInfoDaoImpl implements ThreadInfoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ThreadInfo> insertAdapter;

  /**
   * The INSERT OR REPLACE adapter behind insertEntity and insertAllEntities. A row that conflicts
   * on a unique key is deleted and replaced by the new one.
   */
  private final EntityInsertionAdapter<ThreadInfo> replaceAdapter;

  /**
   * A single converter instance shared by the write adapters and the read path, so createdAt goes
   * through the same dateToLong and longToDate pair in both directions.
   */
  private final RoomTypeConverters converters = new RoomTypeConverters();

  /**
   * Deletes by threadId alone; the other fields of the entity passed in are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ThreadInfo> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<ThreadInfo> updateAdapter;

  /**
   * A reusable DELETE by threadId for deleteThread; acquire and release must bracket each use.
   */
  private final SharedSQLiteStatement deleteByIdStatement;

  public ThreadInfoDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<ThreadInfo>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThreadInfo entity) {
        if (entity.getThreadId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getThreadId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResourceId());
        }
        if (entity.getResourceUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResourceUrl());
        }
        if (entity.getResourceTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResourceTitle());
        }
        if (entity.getMagicChatThreadId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMagicChatThreadId());
        }
        // A null result from dateToLong is bound as SQL NULL; any other value is stored as an
        // INTEGER in column 7.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR FAIL INTO `ThreadInfo` (`threadId`,`userId`,`resourceId`,`resourceUrl`,`resourceTitle`,`magicChatThreadId`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<ThreadInfo>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThreadInfo entity) {
        if (entity.getThreadId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getThreadId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResourceId());
        }
        if (entity.getResourceUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResourceUrl());
        }
        if (entity.getResourceTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResourceTitle());
        }
        if (entity.getMagicChatThreadId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMagicChatThreadId());
        }
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 7 follow this column list and the bind order above, so both must
        // change together.
        return "INSERT OR REPLACE INTO `ThreadInfo` (`threadId`,`userId`,`resourceId`,`resourceUrl`,`resourceTitle`,`magicChatThreadId`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ThreadInfo>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThreadInfo entity) {
        // Only the key is bound because the DELETE matches on threadId alone.
        if (entity.getThreadId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getThreadId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ThreadInfo` WHERE `threadId` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ThreadInfo>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ThreadInfo entity) {
        if (entity.getThreadId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getThreadId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResourceId());
        }
        if (entity.getResourceUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResourceUrl());
        }
        if (entity.getResourceTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResourceTitle());
        }
        if (entity.getMagicChatThreadId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getMagicChatThreadId());
        }
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        // Placeholder 8 repeats the entity's threadId for the WHERE clause. The update therefore
        // rewrites the row stored under that id, and the threadId itself never changes.
        if (entity.getThreadId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getThreadId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // If no row has this threadId, nothing is written and no error is raised. A constraint
        // violation aborts the statement with an exception.
        return "UPDATE OR ABORT `ThreadInfo` SET `threadId` = ?,`userId` = ?,`resourceId` = ?,`resourceUrl` = ?,`resourceTitle` = ?,`magicChatThreadId` = ?,`createdAt` = ? WHERE `threadId` = ?";
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ThreadInfo WHERE threadId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllEntities(final List<? extends ThreadInfo> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole batch runs in one transaction, so a failing entity rolls back every earlier
      // insert from the same call.
      this.replaceAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteThread(final String threadId) {
    this.database.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins. The outer finally returns it to
    // deleteByIdStatement even if the delete throws.
    final SupportSQLiteStatement statement = this.deleteByIdStatement.acquire();
    // A null threadId binds NULL, which matches no row, so the call then deletes nothing.
    if (threadId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, threadId);
    }
    try {
      this.database.beginTransaction();
      try {
        // Zero matching rows is not an error, and the affected count is discarded.
        statement.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByIdStatement.release(statement);
    }
  }

  @Override
  public Flowable<List<ThreadInfo>> getAllThreads() {
    // Sorts newest first by the stored createdAt value: rows stored as 2000 and 1000 come out as
    // 2000, then 1000. SQLite sorts NULL below every value, so rows with no date come last.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ThreadInfo ORDER BY createdAt DESC", 0);
    // false means the query is not wrapped in a transaction. The table-name array tells Room which
    // table's changes trigger a re-run of call, and each re-run emits a fresh list.
    return RxRoom.createFlowable(this.database, false, new String[]{"ThreadInfo"}, new Callable<List<ThreadInfo>>() {
      @Override
      @NonNull
      public List<ThreadInfo> call() throws Exception {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final List<ThreadInfo> result;
        try {
          final int threadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "threadId");
          final int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
          final int resourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
          final int resourceUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceUrl");
          final int resourceTitleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceTitle");
          final int magicChatThreadIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "magicChatThreadId");
          final int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
          // The list is sized to the row count so it never grows while filling. An empty table
          // yields an empty list rather than an error.
          result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            final String threadId = cursor.isNull(threadIdIndex) ? null : cursor.getString(threadIdIndex);
            final String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
            final String resourceId = cursor.isNull(resourceIdIndex) ? null : cursor.getString(resourceIdIndex);
            final String resourceUrl = cursor.isNull(resourceUrlIndex) ? null : cursor.getString(resourceUrlIndex);
            final String resourceTitle = cursor.isNull(resourceTitleIndex) ? null : cursor.getString(resourceTitleIndex);
            final String magicChatThreadId = cursor.isNull(magicChatThreadIdIndex) ? null : cursor.getString(magicChatThreadIdIndex);
            // The isNull check keeps a NULL column as null instead of 0, so longToDate receives
            // null for rows stored without a date.
            final Long _tmp = cursor.isNull(createdAtIndex) ? null : Long.valueOf(cursor.getLong(createdAtIndex));
            final Date createdAt = converters.longToDate(_tmp);
            result.add(new ThreadInfo(threadId, userId, resourceId, resourceUrl, resourceTitle, magicChatThreadId, createdAt));
          }
        } finally {
          // The cursor is closed even if a column lookup throws.
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        // The pooled query is returned only when this Callable is garbage-collected. It must stay
        // bound until then because every emission re-runs it.
        query.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters have to be supplied from outside; this class creates its own
    // RoomTypeConverters instance.
    return Collections.emptyList();
  }

  @Override
  public long insertEntity(final ThreadInfo entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite rowid that insertAndReturnId reports for the inserted or replacing row.
      final long _result = this.replaceAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final ThreadInfo entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the threadId and runs the DELETE. Its row count is dropped, so deleting an
      // absent thread succeeds silently.
      this.deleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final ThreadInfo entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The update matches on the entity's own threadId. If no row has it, nothing changes and no
      // error reaches the caller.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
