/*
 * Keeps review drafts keyed by resourceId in the ReviewDraft table, each holding a title, a text
 * and a createdTs number. Besides the insert, update and delete adapters, it can delete drafts by
 * resourceId through a shared statement. It reads one draft through an RxJava Single that fails
 * when no row matches. Each write runs inside a transaction that commits only if the adapter or
 * statement finishes without throwing. Inserts use OR REPLACE, so saving a draft for a resourceId
 * that is already stored overwrites the earlier one.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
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

import com.bravebex.evry.model.data.comments.ReviewDraft;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;

/**
 * Room implementation of ReviewDraftDao, bound to the ReviewDraft table.
 */
public final class ReviewDraftDaoImpl implements ReviewDraftDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReviewDraft> __insertionAdapterOfReviewDraft;

  private final EntityDeletionOrUpdateAdapter<ReviewDraft> __deletionAdapterOfReviewDraft;

  private final EntityDeletionOrUpdateAdapter<ReviewDraft> __updateAdapterOfReviewDraft;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReviewDraftsByResource;

  public ReviewDraftDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReviewDraft = new EntityInsertionAdapter<ReviewDraft>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE overwrites an existing draft with the same resourceId instead of failing.
        return "INSERT OR REPLACE INTO `ReviewDraft` (`resourceId`,`title`,`text`,`createdTs`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewDraft entity) {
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
        // createdTs is a primitive and is always bound, while title and text may be stored as
        // NULL.
        statement.bindLong(4, entity.getCreatedTs());
      }
    };
    this.__deletionAdapterOfReviewDraft = new EntityDeletionOrUpdateAdapter<ReviewDraft>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `ReviewDraft` WHERE `resourceId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewDraft entity) {
        if (entity.getResourceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getResourceId());
        }
      }
    };
    this.__updateAdapterOfReviewDraft = new EntityDeletionOrUpdateAdapter<ReviewDraft>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // resourceId appears in both SET and WHERE, taken from the same getter, so the row is
        // found and kept under its current key. OR ABORT throws on a constraint failure.
        return "UPDATE OR ABORT `ReviewDraft` SET `resourceId` = ?,`title` = ?,`text` = ?,`createdTs` = ? WHERE `resourceId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ReviewDraft entity) {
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
        statement.bindLong(4, entity.getCreatedTs());
        if (entity.getResourceId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getResourceId());
        }
      }
    };
    this.__preparedStmtOfDeleteReviewDraftsByResource = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes the drafts for one resourceId when only the key is known, with no ReviewDraft
        // object needed.
        final String _query = "DELETE FROM ReviewDraft WHERE resourceId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final ReviewDraft entity) {
    // Room's guard against making this blocking call inside a suspending transaction. It runs
    // before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the inserted row, not the resourceId string.
      final long _result = __insertionAdapterOfReviewDraft.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final ReviewDraft entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfReviewDraft.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final ReviewDraft entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfReviewDraft.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends ReviewDraft> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole batch is written in one transaction, so one failing element rolls back all the
      // others.
      __insertionAdapterOfReviewDraft.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReviewDraftsByResource(final String resourceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReviewDraftsByResource.acquire();
    // The argument is bound before the try. A null is bound as NULL, and resourceId = NULL matches
    // no row, so nothing is deleted.
    if (resourceId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, resourceId);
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
      // The shared statement is released even if the delete throws, so the next call can borrow it
      // again.
      __preparedStmtOfDeleteReviewDraftsByResource.release(_stmt);
    }
  }

  @Override
  public Single<ReviewDraft> getReviewDraft(final String resourceId) {
    // The query is acquired and bound now but runs only when the Single is subscribed.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM ReviewDraft WHERE resourceId = ?", 1);
    if (resourceId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, resourceId);
    }
    // Each subscription reruns the query and produces one value or one error. It does not emit
    // again when the table changes later.
    return RxRoom.createSingle(() -> {
      final Cursor cursor = DBUtil.query(__db, query, false, null);
      try {
        // An empty cursor makes the Single fail with EmptyResultSetException, whose message
        // includes the SQL text. Callers get that error, not a null draft.
        if (!cursor.moveToFirst()) {
          throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
        }
        // Only the first row is read. Title and text are null-checked, while resourceId and
        // createdTs are read directly.
        final int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
        final int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        return new ReviewDraft(
            cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "resourceId")),
            cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
            cursor.isNull(textIndex) ? null : cursor.getString(textIndex),
            cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createdTs")));
      } finally {
        // The cursor is closed on both the success path and the empty-result path.
        cursor.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because this DAO needs no converter instances supplied from outside.
    return Collections.emptyList();
  }
}
