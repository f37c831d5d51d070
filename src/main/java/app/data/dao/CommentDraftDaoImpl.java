/*
 * Stores comment drafts in the CommentDraft table of a Room SQLite database, looked up, updated
 * and deleted by resourceId. The constructor prepares statement adapters tied to the shared
 * database. Each write method runs one adapter or the shared delete statement inside its own
 * transaction, while getCommentDraft defers its query into an RxJava Single that runs on
 * subscription. Inserts use the INSERT OR REPLACE adapter, so a draft that clashes with an
 * existing row's unique key replaces that row instead of failing. Columns are bound by position,
 * so the SQL column lists and the bind order must change together.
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

import com.bravebex.evry.model.data.comments.CommentDraft;

import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class CommentDraftDaoImpl implements CommentDraftDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against; each
   * transaction is opened directly on it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<CommentDraft> insertAdapter;

  /**
   * The INSERT OR REPLACE adapter behind both insertEntity and insertAllEntities. On a unique-key
   * conflict SQLite deletes the old row and inserts the new one, so the stored draft is replaced
   * whole rather than merged.
   */
  private final EntityInsertionAdapter<CommentDraft> replaceAdapter;

  /**
   * Deletes by resourceId alone; every other field of the entity passed in is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CommentDraft> deleteAdapter;

  /**
   * Rewrites every column of the row whose resourceId matches the entity's own.
   */
  private final EntityDeletionOrUpdateAdapter<CommentDraft> updateAdapter;

  /**
   * A reusable DELETE statement for deleteCommentDraft; it must be acquired before each use and
   * released after it.
   */
  private final SharedSQLiteStatement deleteByResourceIdStatement;

  /**
   * Only builds the adapters and the shared statement; no SQL runs in the constructor.
   */
  public CommentDraftDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<CommentDraft>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommentDraft entity) {
        // A null getter result is bound with bindNull because Android's bindString does not accept
        // null; the same pattern repeats for each nullable text column below.
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        // The boolean is stored as INTEGER 1 or 0. getCommentDraft reads it back with `!= 0`, so any
        // non-zero value loads as true.
        final int _tmp;
        _tmp = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getReactionType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReactionType());
        }
        if (entity.getReplyCommentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReplyCommentId());
        }
        if (entity.getReplyCommentText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReplyCommentText());
        }
        if (entity.getReplyUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReplyUserId());
        }
        if (entity.getReplyUserName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getReplyUserName());
        }
        // createdTs is bound with no null check, so its getter must always yield a value.
        statement.bindLong(10, entity.getCreatedTs());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 10 follow this column order and the bind order above; reordering one
        // without the other writes values into the wrong columns.
        return "INSERT OR FAIL INTO `CommentDraft` (`resourceId`,`title`,`text`,`isAnonymous`,`reactionType`,`replyCommentId`,`replyCommentText`,`replyUserId`,`replyUserName`,`createdTs`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<CommentDraft>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommentDraft entity) {
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        final int _tmp;
        _tmp = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getReactionType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReactionType());
        }
        if (entity.getReplyCommentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReplyCommentId());
        }
        if (entity.getReplyCommentText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReplyCommentText());
        }
        if (entity.getReplyUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReplyUserId());
        }
        if (entity.getReplyUserName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getReplyUserName());
        }
        statement.bindLong(10, entity.getCreatedTs());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CommentDraft` (`resourceId`,`title`,`text`,`isAnonymous`,`reactionType`,`replyCommentId`,`replyCommentText`,`replyUserId`,`replyUserName`,`createdTs`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CommentDraft>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommentDraft entity) {
        // Only placeholder 1 is bound because the DELETE matches on resourceId alone.
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `CommentDraft` WHERE `resourceId` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommentDraft>(database) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CommentDraft entity) {
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getText());
        }
        final int _tmp;
        _tmp = entity.isAnonymous() ? 1 : 0;
        statement.bindLong(4, _tmp);
        if (entity.getReactionType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getReactionType());
        }
        if (entity.getReplyCommentId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getReplyCommentId());
        }
        if (entity.getReplyCommentText() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getReplyCommentText());
        }
        if (entity.getReplyUserId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getReplyUserId());
        }
        if (entity.getReplyUserName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getReplyUserName());
        }
        statement.bindLong(10, entity.getCreatedTs());
        // Placeholder 11 feeds the WHERE clause with the same resourceId bound to placeholder 1.
        // An update therefore always targets the row already stored under the entity's key and
        // cannot move a draft to another key.
        if (entity.getResourceId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getResourceId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint violation aborts the statement and throws. If no row has
        // this resourceId, nothing is written and no error is raised.
        return "UPDATE OR ABORT `CommentDraft` SET `resourceId` = ?,`title` = ?,`text` = ?,`isAnonymous` = ?,`reactionType` = ?,`replyCommentId` = ?,`replyCommentText` = ?,`replyUserId` = ?,`replyUserName` = ?,`createdTs` = ? WHERE `resourceId` = ?";
      }
    };
    this.deleteByResourceIdStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Same effect as deleteAdapter, but it takes a bare resourceId, so a caller does not have
        // to build a CommentDraft just to remove one.
        final String _query = "DELETE FROM CommentDraft WHERE resourceId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final CommentDraft draft) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the SQLite rowid that insertAndReturnId reports for the row just written; after a
      // replace, this is the new row's id.
      final long _result = this.replaceAdapter.insertAndReturnId(draft);
      // Without this call, endTransaction in the finally block rolls the insert back. That is
      // exactly what happens when the adapter throws.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Single<CommentDraft> getCommentDraft(final String resourceId) {
    // The query has one argument slot. acquire takes it from Room's shared query pool, and it goes
    // back to the pool only through release in finalize below.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CommentDraft WHERE resourceId = ?", 1);
    // A null resourceId binds SQL NULL. Because resourceId = NULL is never true in SQL, the Single
    // then always fails with EmptyResultSetException.
    if (resourceId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, resourceId);
    }
    // Nothing runs until the Single is subscribed. Each subscription re-executes the query and
    // delivers either one draft or an error.
    return RxRoom.createSingle(new Callable<CommentDraft>() {
      @Override
      @Nullable
      public CommentDraft call() throws Exception {
        CommentDraft result = null;
        // Reads outside a transaction (false) and with no cancellation signal (null).
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // Column positions are looked up by name before any row is read, so the mapping does not
          // depend on the column order of SELECT *. A missing column throws.
          final int resourceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "resourceId");
          final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
          final int isAnonymousIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isAnonymous");
          final int reactionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reactionType");
          final int replyCommentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyCommentId");
          final int replyCommentTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyCommentText");
          final int replyUserIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyUserId");
          final int replyUserNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "replyUserName");
          final int createdTsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdTs");
          // Only the first row is mapped; if several rows share the resourceId, the rest are
          // ignored.
          if (cursor.moveToFirst()) {
            final String draftResourceId = cursor.isNull(resourceIdIndex) ? null : cursor.getString(resourceIdIndex);
            final String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
            final String text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
            final boolean isAnonymous = cursor.getInt(isAnonymousIndex) != 0;
            final String reactionType = cursor.isNull(reactionTypeIndex) ? null : cursor.getString(reactionTypeIndex);
            final String replyCommentId = cursor.isNull(replyCommentIdIndex) ? null : cursor.getString(replyCommentIdIndex);
            final String replyCommentText = cursor.isNull(replyCommentTextIndex) ? null : cursor.getString(replyCommentTextIndex);
            final String replyUserId = cursor.isNull(replyUserIdIndex) ? null : cursor.getString(replyUserIdIndex);
            final String replyUserName = cursor.isNull(replyUserNameIndex) ? null : cursor.getString(replyUserNameIndex);
            final long createdTs = cursor.getLong(createdTsIndex);
            result = new CommentDraft(draftResourceId, title, text, isAnonymous, reactionType, replyCommentId,
                replyCommentText, replyUserId, replyUserName, createdTs);
          }
          // An empty cursor leaves result null. Throwing here makes the Single signal an error
          // instead of emitting null, so subscribers must treat EmptyResultSetException as "no
          // draft saved".
          if (result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
          }
        } finally {
          // The cursor is closed even when the column lookup or the empty-result check throws.
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        // Java calls finalize when this Callable is garbage-collected, and only then is the pooled
        // query returned. It must stay bound until that point because each subscription re-runs
        // it.
        query.release();
      }
    });
  }

  @Override
  public void deleteCommentDraft(final String resourceId) {
    // The statement is bound before the transaction begins. The outer finally hands it back to
    // deleteByResourceIdStatement whether or not the delete commits.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement statement = this.deleteByResourceIdStatement.acquire();
    if (resourceId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, resourceId);
    }
    try {
      this.database.beginTransaction();
      try {
        // Removes every row whose resourceId matches. Zero matches is not an error, and the
        // returned count is discarded.
        statement.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByResourceIdStatement.release(statement);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters have to be supplied from outside; the shared immutable empty list is
    // returned.
    return Collections.emptyList();
  }

  @Override
  public void deleteEntity(final CommentDraft entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the entity through deleteAdapter and runs the DELETE. Its affected-row count
      // is not passed back, so deleting an absent draft succeeds silently.
      this.deleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final CommentDraft entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // As with deleteEntity, the affected-row count is dropped, so updating a draft that was
      // never stored leaves the table unchanged and reports nothing.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends CommentDraft> entities) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All entities are written inside one transaction, so a failure partway through rolls back
      // the whole batch; an empty list commits an empty transaction.
      this.replaceAdapter.insert(entities);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
