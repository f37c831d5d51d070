/*
 * Stores chat messages keyed by id and grouped by threadId, and serves one thread's messages as a
 * live stream. Writes go through three entity adapters (insert-or-replace, delete by id, update by
 * id) and two shared statements that delete one thread's messages or the whole table. Each write
 * runs in its own transaction after asserting the caller is not inside a suspending transaction.
 * Values that are not plain text pass through one converter instance: the created date becomes a
 * long, and the search-result list and both string lists become strings. getMessagesByThread
 * reverses those conversions inside a Flowable that re-runs whenever the MagicChatMessage table
 * changes.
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

import com.bravebex.evry.model.local.entity.GoogleSearchResult;
import com.bravebex.evry.model.local.entity.MagicChatMessage;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of MagicChatMessageDao, bound to the MagicChatMessage table.
 */
public final class MagicChatMessageDaoImpl implements MagicChatMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MagicChatMessage> __insertionAdapterOfMagicChatMessage;

  private final EntityDeletionOrUpdateAdapter<MagicChatMessage> __deletionAdapterOfMagicChatMessage;

  private final EntityDeletionOrUpdateAdapter<MagicChatMessage> __updateAdapterOfMagicChatMessage;

  /**
   * One converter instance serves the insert, update and read paths, so a value is read back by
   * the same rules that wrote it.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Shared statements are compiled once and reused; each call must acquire one before binding and
   * release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByThread;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

  public MagicChatMessageDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMagicChatMessage = new EntityInsertionAdapter<MagicChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An existing id is replaced outright, so saving an edited message with the same id
        // overwrites the stored row instead of failing.
        return "INSERT OR REPLACE INTO `MagicChatMessage` (`id`,`threadId`,`sender`,`message`,`created`,`type`,`google`,`imageUrls`,`followUpQuestions`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagicChatMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getThreadId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThreadId());
        }
        if (entity.getSender() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSender());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        // The date is converted before binding; if the converter yields null, the column is stored
        // as NULL.
        final Long _tmp_5 = __roomTypeConverters.dateToLong(entity.getCreated());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_5);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        // The search-result list is stored as one string in the google column, and imageUrls and
        // followUpQuestions are flattened the same way; the read path must apply the matching
        // reverse conversions or the lists will not round-trip.
        final String _tmp_7 = __roomTypeConverters.googleSearchResultListToString(entity.getGoogle());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(entity.getImageUrls());
        if (_tmp_8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.stringListToString(entity.getFollowUpQuestions());
        if (_tmp_9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_9);
        }
      }
    };
    this.__deletionAdapterOfMagicChatMessage = new EntityDeletionOrUpdateAdapter<MagicChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `MagicChatMessage` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagicChatMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfMagicChatMessage = new EntityDeletionOrUpdateAdapter<MagicChatMessage>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, and the enclosing transaction
        // then rolls back.
        return "UPDATE OR ABORT `MagicChatMessage` SET `id` = ?,`threadId` = ?,`sender` = ?,`message` = ?,`created` = ?,`type` = ?,`google` = ?,`imageUrls` = ?,`followUpQuestions` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final MagicChatMessage entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getThreadId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getThreadId());
        }
        if (entity.getSender() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSender());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMessage());
        }
        final Long _tmp_5 = __roomTypeConverters.dateToLong(entity.getCreated());
        if (_tmp_5 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_5);
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        final String _tmp_7 = __roomTypeConverters.googleSearchResultListToString(entity.getGoogle());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        final String _tmp_8 = __roomTypeConverters.stringListToString(entity.getImageUrls());
        if (_tmp_8 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_8);
        }
        final String _tmp_9 = __roomTypeConverters.stringListToString(entity.getFollowUpQuestions());
        if (_tmp_9 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_9);
        }
        // Placeholder 10 puts the entity's own id into the WHERE clause, the same value written
        // into SET, so the row keeps its key and a message whose id is not stored changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteMessagesByThread = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MagicChatMessage WHERE threadId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MagicChatMessage";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final MagicChatMessage entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert commits only once setTransactionSuccessful runs; if the adapter throws,
      // endTransaction in the finally rolls the insert back.
      final long _result = __insertionAdapterOfMagicChatMessage.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final MagicChatMessage entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so a message that was never stored passes silently.
      __deletionAdapterOfMagicChatMessage.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final MagicChatMessage entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMagicChatMessage.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends MagicChatMessage> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages go in under one transaction; if the list holds two messages with the same id,
      // the later one replaces the earlier, leaving one row.
      __insertionAdapterOfMagicChatMessage.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<MagicChatMessage>> getMessagesByThread(final String threadId) {
    // There is no ORDER BY, so the emitted list follows whatever order SQLite returns, not
    // necessarily the created date.
    final String _sql = "SELECT * FROM MagicChatMessage WHERE threadId = ?";
    // The pooled query has one bind slot, bound once here and reused by every re-run of the
    // callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (threadId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, threadId);
    }
    // The Flowable watches the MagicChatMessage table: each committed write re-runs call() and
    // emits the whole list for this thread again, not only the changed rows.
    return RxRoom.createFlowable(__db, false, new String[] {"MagicChatMessage"}, new Callable<List<MagicChatMessage>>() {
      @Override
      @NonNull
      public List<MagicChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run and the lookup throws if the table
          // lacks one, since the query selects every column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfThreadId = CursorUtil.getColumnIndexOrThrow(_cursor, "threadId");
          final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfGoogle = CursorUtil.getColumnIndexOrThrow(_cursor, "google");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
          final int _cursorIndexOfFollowUpQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "followUpQuestions");
          // Sized by the row count; a thread with no messages yields an empty list, which is still
          // emitted.
          final List<MagicChatMessage> _result = new ArrayList<MagicChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MagicChatMessage _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpThreadId = _cursor.isNull(_cursorIndexOfThreadId) ? null : _cursor.getString(_cursorIndexOfThreadId);
            final String _tmpSender = _cursor.isNull(_cursorIndexOfSender) ? null : _cursor.getString(_cursorIndexOfSender);
            final String _tmpMessage = _cursor.isNull(_cursorIndexOfMessage) ? null : _cursor.getString(_cursorIndexOfMessage);
            // A NULL created cell stays null instead of being read by getLong, so the converter
            // decides what an absent date becomes.
            final Long _tmpCreated_raw = _cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated = __roomTypeConverters.longToDate(_tmpCreated_raw);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpGoogle_raw = _cursor.isNull(_cursorIndexOfGoogle) ? null : _cursor.getString(_cursorIndexOfGoogle);
            final List<GoogleSearchResult> _tmpGoogle = __roomTypeConverters.stringToGoogleSearchResult(_tmpGoogle_raw);
            final String _tmpImageUrls_raw = _cursor.isNull(_cursorIndexOfImageUrls) ? null : _cursor.getString(_cursorIndexOfImageUrls);
            final List<String> _tmpImageUrls = __roomTypeConverters.stringToList(_tmpImageUrls_raw);
            final String _tmpFollowUpQuestions_raw = _cursor.isNull(_cursorIndexOfFollowUpQuestions) ? null : _cursor.getString(_cursorIndexOfFollowUpQuestions);
            final List<String> _tmpFollowUpQuestions = __roomTypeConverters.stringToList(_tmpFollowUpQuestions_raw);
            // Arguments must follow the constructor's parameter order; swapping two string fields
            // would compile yet put each value in the other's place.
            _item = new MagicChatMessage(_tmpId, _tmpThreadId, _tmpSender, _tmpMessage, _tmpCreated, _tmpType, _tmpGoogle, _tmpImageUrls, _tmpFollowUpQuestions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a converter throws while mapping a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage collected, because every
        // re-emission of the Flowable reuses it until then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteMessagesByThread(final String threadId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and returned in the outer finally even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByThread.acquire();
    // A null threadId binds NULL, and threadId = NULL matches no row, so messages stored without a
    // thread cannot be removed here.
    if (threadId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, threadId);
    }
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is ignored; the table change re-runs any getMessagesByThread
        // stream, so its observers receive an empty list for this thread.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMessagesByThread.release(_stmt);
    }
  }

  @Override
  public void deleteAllMessages() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every message across all threads in one statement; open message streams then
        // emit empty lists.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllMessages.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
