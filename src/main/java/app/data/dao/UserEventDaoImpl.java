/*
 * Stores UserEventEntity rows in a 23-column UserEvent table. Nested objects (creator, target
 * user, resource, comment, deck, votes and latest voters) are kept as strings made by
 * RoomTypeConverters. The constructor prepares insert, delete and update adapters, plus five
 * shared statements that clear events, change the read flag in bulk or trim a category. Every
 * write runs in its own transaction. getEventById returns a Single that fails when no row matches.
 * getEventsByCategory returns a Flowable that queries again after every change to the table, so
 * marking events read or trimming a category pushes a fresh list to its subscribers.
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

import app.feed.Resource;
import com.bravebex.evry.model.data.CommentVoteData;
import com.bravebex.evry.model.data.Feed;
import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.data.comments.Comment;
import com.bravebex.evry.model.local.entity.UserEventEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of UserEventDao, bound to the UserEvent table.
 */
public final class UserEventDaoImpl implements UserEventDao {
  /**
   * Shared by all adapters, prepared statements and queries. Its transaction calls frame each
   * write, and its table tracking drives the Flowable in getEventsByCategory.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserEventEntity> __insertionAdapterOfUserEventEntity;

  private final EntityDeletionOrUpdateAdapter<UserEventEntity> __deletionAdapterOfUserEventEntity;

  private final EntityDeletionOrUpdateAdapter<UserEventEntity> __updateAdapterOfUserEventEntity;

  /**
   * One converter instance serves every adapter and query here. Each object column is therefore
   * written and read through a fixed pair of methods, such as userToString and stringToUser for
   * creator and userTarget, or feedToString and stringToFeed for deck.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Each of these SharedSQLiteStatement fields holds one compiled statement reused across calls. A
   * method acquires it, binds values, runs it and releases it in a finally block so the next call
   * can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAllEvents;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadByCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldestByCategory;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReadById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAllRead;

  public UserEventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEventEntity = new EntityInsertionAdapter<UserEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Bind indexes 1 to 23 follow this column list in order, and the update adapter repeats
        // the same order. Adding, removing or reordering a column means changing both bind methods
        // and both read loops together.
        return "INSERT OR REPLACE INTO `UserEvent` (`id`,`type`,`createdAt`,`creator`,`isRead`,`resource`,`comment`,`name`,`text`,`title`,`deck`,`status`,`reason`,`dateTs`,`userTarget`,`isAccepted`,`reactionType`,`watchCount`,`category`,`votes`,`previewUrl`,`latestVoters`,`chatId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEventEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        // createdAt is a primitive long and is always bound; a missing time is stored as whatever
        // value the entity holds, never as NULL.
        statement.bindLong(3, entity.getCreatedAt());
        final String _tmp_4 = __roomTypeConverters.userToString(entity.getCreator());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        // The read flag is stored as 1 or 0. The read side treats any non-zero value as true.
        final int _tmp_5 = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        final String _tmp_6 = __roomTypeConverters.resourceToString(entity.getResource());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_6);
        }
        final String _tmp_7 = __roomTypeConverters.commentToString(entity.getComment());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getText());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        final String _tmp_11 = __roomTypeConverters.feedToString(entity.getDeck());
        if (_tmp_11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_11);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatus());
        }
        if (entity.getReason() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getReason());
        }
        // dateTs is a nullable Long, so an absent value stays NULL in the column instead of
        // becoming 0.
        if (entity.getDateTs() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDateTs());
        }
        final String _tmp_15 = __roomTypeConverters.userToString(entity.getUserTarget());
        if (_tmp_15 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_15);
        }
        // isAccepted keeps three states: null becomes NULL, true becomes 1 and false becomes 0.
        // The read path checks isNull first, so a stored NULL comes back as null rather than
        // false.
        final Integer _tmp_16 = entity.getAccepted() == null ? null : (entity.getAccepted() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_16);
        }
        if (entity.getReactionType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReactionType());
        }
        // watchCount is nullable too; only a non-null count is bound as a number.
        if (entity.getWatchCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getWatchCount());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCategory());
        }
        final String _tmp_20 = __roomTypeConverters.commentVoteDataToString(entity.getVotes());
        if (_tmp_20 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_20);
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPreviewUrl());
        }
        // The latestVoters list goes through its own list converter, separate from the single-user
        // one used for creator and userTarget.
        final String _tmp_22 = __roomTypeConverters.userListToString(entity.getLatestVoters());
        if (_tmp_22 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_22);
        }
        if (entity.getChatId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getChatId());
        }
      }
    };
    // Only the id is bound, so a null id deletes nothing and the other fields of the entity are
    // ignored.
    this.__deletionAdapterOfUserEventEntity = new EntityDeletionOrUpdateAdapter<UserEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `UserEvent` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEventEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfUserEventEntity = new EntityDeletionOrUpdateAdapter<UserEventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are 24 parameters: 23 for SET in the insert order, then the id again for the WHERE
        // clause.
        return "UPDATE OR ABORT `UserEvent` SET `id` = ?,`type` = ?,`createdAt` = ?,`creator` = ?,`isRead` = ?,`resource` = ?,`comment` = ?,`name` = ?,`text` = ?,`title` = ?,`deck` = ?,`status` = ?,`reason` = ?,`dateTs` = ?,`userTarget` = ?,`isAccepted` = ?,`reactionType` = ?,`watchCount` = ?,`category` = ?,`votes` = ?,`previewUrl` = ?,`latestVoters` = ?,`chatId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserEventEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        statement.bindLong(3, entity.getCreatedAt());
        final String _tmp_4 = __roomTypeConverters.userToString(entity.getCreator());
        if (_tmp_4 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_4);
        }
        final int _tmp_5 = entity.isRead() ? 1 : 0;
        statement.bindLong(5, _tmp_5);
        final String _tmp_6 = __roomTypeConverters.resourceToString(entity.getResource());
        if (_tmp_6 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_6);
        }
        final String _tmp_7 = __roomTypeConverters.commentToString(entity.getComment());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_7);
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        if (entity.getText() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getText());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTitle());
        }
        final String _tmp_11 = __roomTypeConverters.feedToString(entity.getDeck());
        if (_tmp_11 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_11);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getStatus());
        }
        if (entity.getReason() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getReason());
        }
        if (entity.getDateTs() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getDateTs());
        }
        final String _tmp_15 = __roomTypeConverters.userToString(entity.getUserTarget());
        if (_tmp_15 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_15);
        }
        final Integer _tmp_16 = entity.getAccepted() == null ? null : (entity.getAccepted() ? 1 : 0);
        if (_tmp_16 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_16);
        }
        if (entity.getReactionType() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getReactionType());
        }
        if (entity.getWatchCount() == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, entity.getWatchCount());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCategory());
        }
        final String _tmp_20 = __roomTypeConverters.commentVoteDataToString(entity.getVotes());
        if (_tmp_20 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_20);
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getPreviewUrl());
        }
        final String _tmp_22 = __roomTypeConverters.userListToString(entity.getLatestVoters());
        if (_tmp_22 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_22);
        }
        if (entity.getChatId() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getChatId());
        }
        // Index 24 repeats the id for the WHERE clause. Index 1 wrote the same id, so the row
        // keeps its key, and an id that is not stored changes no row.
        if (entity.getId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getId());
        }
      }
    };
    this.__preparedStmtOfClearAllEvents = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM UserEvent";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadByCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Index 1 takes the 1 or 0 read flag and index 2 the category. A NULL category never
        // matches, so it changes no row.
        final String _query = "UPDATE UserEvent SET isRead=? WHERE category=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldestByCategory = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // ?1 is used twice for the category and ?2 is the number of events to keep. The subquery
        // picks the ids of the newest ?2 rows in the category, and every other row in that
        // category is deleted. Rows in other categories are never touched.
        final String _query = "DELETE FROM UserEvent WHERE category=?1 AND id NOT IN (SELECT id FROM UserEvent WHERE category=?1 ORDER BY createdAt DESC LIMIT ?2)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE UserEvent SET isRead=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAllRead = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Has no WHERE clause, so the single bound flag is written to every row in the table.
        final String _query = "UPDATE UserEvent SET isRead=?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final UserEventEntity entity) {
    // Returns the SQLite row id of the written event. The commit is marked only if the insert did
    // not throw, so a failure rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserEventEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final UserEventEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserEventEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final UserEventEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUserEventEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list in one transaction, so events are stored all together or not at all. A
   * later event with the same key replaces an earlier one because of OR REPLACE.
   */
  @Override
  public void insertAllEntities(final List<? extends UserEventEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserEventEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearAllEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it is
    // handed back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAllEvents.release(_stmt);
    }
  }

  @Override
  public void updateReadByCategory(final String category, final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadByCategory.acquire();
    // The values are bound on the acquired statement before the transaction starts. Example:
    // updateReadByCategory("likes", true) sets isRead to 1 on every row whose category is "likes".
    final int _tmp_1 = isRead ? 1 : 0;
    _stmt.bindLong(1, _tmp_1);
    if (category == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, category);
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
      __preparedStmtOfUpdateReadByCategory.release(_stmt);
    }
  }

  @Override
  public void deleteOldestByCategory(final String categoryName, final int n) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldestByCategory.acquire();
    // Example with n = 3 and five events in the category at createdAt 10, 20, 30, 40, 50: the
    // subquery keeps 50, 40 and 30, so 20 and 10 are deleted. With n = 0 the subquery is empty and
    // every event in the category is deleted. A negative n means no limit in SQLite, so nothing is
    // deleted. A null categoryName matches no row.
    if (categoryName == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, categoryName);
    }
    // Binding index 2 fills every ?2 in the SQL, here only the LIMIT.
    _stmt.bindLong(2, n);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteOldestByCategory.release(_stmt);
    }
  }

  @Override
  public void updateReadById(final String eventId, final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadById.acquire();
    // Index 1 is the flag and index 2 the id. A null or unknown id changes no row, and the
    // affected count is not reported.
    final int _tmp_1 = isRead ? 1 : 0;
    _stmt.bindLong(1, _tmp_1);
    if (eventId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, eventId);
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
      __preparedStmtOfUpdateReadById.release(_stmt);
    }
  }

  @Override
  public Single<UserEventEntity> getEventById(final String eventId) {
    final String _sql = "SELECT * FROM UserEvent WHERE id=?";
    // The statement is bound here, when the method is called; the lookup itself runs only when the
    // Single is subscribed, and again on every later subscription.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (eventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, eventId);
    }
    return RxRoom.createSingle(new Callable<UserEventEntity>() {
      @Override
      @Nullable
      public UserEventEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDeck = CursorUtil.getColumnIndexOrThrow(_cursor, "deck");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
          final int _cursorIndexOfUserTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "userTarget");
          final int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
          final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionType");
          final int _cursorIndexOfWatchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "watchCount");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "votes");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfLatestVoters = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVoters");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final UserEventEntity _result;
          // Only the first row is read. id is the key that delete and update match on, so at most
          // one row can match.
          if (_cursor.moveToFirst()) {
            final UserEventEntity _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpCreator_raw = _cursor.isNull(_cursorIndexOfCreator) ? null : _cursor.getString(_cursorIndexOfCreator);
            final User _tmpCreator = __roomTypeConverters.stringToUser(_tmpCreator_raw);
            // Any non-zero stored value becomes true; a NULL would read as 0 and so as false.
            final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            final String _tmpResource_raw = _cursor.isNull(_cursorIndexOfResource) ? null : _cursor.getString(_cursorIndexOfResource);
            final Resource _tmpResource = __roomTypeConverters.stringToResource(_tmpResource_raw);
            final String _tmpComment_raw = _cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment);
            final Comment _tmpComment = __roomTypeConverters.stringToComment(_tmpComment_raw);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDeck_raw = _cursor.isNull(_cursorIndexOfDeck) ? null : _cursor.getString(_cursorIndexOfDeck);
            final Feed _tmpDeck = __roomTypeConverters.stringToFeed(_tmpDeck_raw);
            final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
            final String _tmpReason = _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason);
            // The nullable columns (dateTs, isAccepted, watchCount) are checked with isNull first,
            // so NULL comes back as null rather than 0 or false.
            final Long _tmpDateTs = _cursor.isNull(_cursorIndexOfDateTs) ? null : _cursor.getLong(_cursorIndexOfDateTs);
            final String _tmpUserTarget_raw = _cursor.isNull(_cursorIndexOfUserTarget) ? null : _cursor.getString(_cursorIndexOfUserTarget);
            final User _tmpUserTarget = __roomTypeConverters.stringToUser(_tmpUserTarget_raw);
            final Boolean _tmpIsAccepted = _cursor.isNull(_cursorIndexOfIsAccepted) ? null : _cursor.getInt(_cursorIndexOfIsAccepted) != 0;
            final String _tmpReactionType = _cursor.isNull(_cursorIndexOfReactionType) ? null : _cursor.getString(_cursorIndexOfReactionType);
            final Integer _tmpWatchCount = _cursor.isNull(_cursorIndexOfWatchCount) ? null : _cursor.getInt(_cursorIndexOfWatchCount);
            final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            final String _tmpVotes_raw = _cursor.isNull(_cursorIndexOfVotes) ? null : _cursor.getString(_cursorIndexOfVotes);
            final CommentVoteData _tmpVotes = __roomTypeConverters.stringToCommentVoteData(_tmpVotes_raw);
            final String _tmpPreviewUrl = _cursor.isNull(_cursorIndexOfPreviewUrl) ? null : _cursor.getString(_cursorIndexOfPreviewUrl);
            final String _tmpLatestVoters_raw = _cursor.isNull(_cursorIndexOfLatestVoters) ? null : _cursor.getString(_cursorIndexOfLatestVoters);
            final List<User> _tmpLatestVoters = __roomTypeConverters.stringToListUser(_tmpLatestVoters_raw);
            final String _tmpChatId = _cursor.isNull(_cursorIndexOfChatId) ? null : _cursor.getString(_cursorIndexOfChatId);
            // Arguments are passed in the entity constructor's parameter order, which matches the
            // column order of the INSERT.
            _item = new UserEventEntity(_tmpId, _tmpType, _tmpCreatedAt, _tmpCreator, _tmpIsRead, _tmpResource, _tmpComment, _tmpName, _tmpText, _tmpTitle, _tmpDeck, _tmpStatus, _tmpReason, _tmpDateTs, _tmpUserTarget, _tmpIsAccepted, _tmpReactionType, _tmpWatchCount, _tmpCategory, _tmpVotes, _tmpPreviewUrl, _tmpLatestVoters, _tmpChatId);
            _result = _item;
          } else {
            _result = null;
          }
          // With no matching row the Single ends with EmptyResultSetException, so subscribers get
          // an error and never a null value. The exception message carries the SQL text.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the bound statement to Room's pool only once this callable is garbage-collected,
      // because each subscription reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateAllRead(final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAllRead.acquire();
    // Marks every event read or unread in one statement, inside a transaction. Subscribers of
    // getEventsByCategory then receive new lists.
    final int _tmp_1 = isRead ? 1 : 0;
    _stmt.bindLong(1, _tmp_1);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAllRead.release(_stmt);
    }
  }

  @Override
  public Flowable<List<UserEventEntity>> getEventsByCategory(final String categoryName) {
    final String _sql = "SELECT * FROM UserEvent WHERE category=? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (categoryName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, categoryName);
    }
    // Watches the whole UserEvent table, not only the requested category. The query runs once on
    // subscription and again after each write to the table. A change to another category can
    // therefore emit a list equal to the previous one.
    return RxRoom.createFlowable(__db, false, new String[] {"UserEvent"}, new Callable<List<UserEventEntity>>() {
      @Override
      @NonNull
      public List<UserEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCreator = CursorUtil.getColumnIndexOrThrow(_cursor, "creator");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfResource = CursorUtil.getColumnIndexOrThrow(_cursor, "resource");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDeck = CursorUtil.getColumnIndexOrThrow(_cursor, "deck");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfDateTs = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTs");
          final int _cursorIndexOfUserTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "userTarget");
          final int _cursorIndexOfIsAccepted = CursorUtil.getColumnIndexOrThrow(_cursor, "isAccepted");
          final int _cursorIndexOfReactionType = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionType");
          final int _cursorIndexOfWatchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "watchCount");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfVotes = CursorUtil.getColumnIndexOrThrow(_cursor, "votes");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfLatestVoters = CursorUtil.getColumnIndexOrThrow(_cursor, "latestVoters");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          // Each emission is a new list sized from the cursor, newest createdAt first. It is empty
          // when the category has no events or categoryName is null.
          final List<UserEventEntity> _result = new ArrayList<UserEventEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserEventEntity _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final long _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            final String _tmpCreator_raw = _cursor.isNull(_cursorIndexOfCreator) ? null : _cursor.getString(_cursorIndexOfCreator);
            final User _tmpCreator = __roomTypeConverters.stringToUser(_tmpCreator_raw);
            final boolean _tmpIsRead = _cursor.getInt(_cursorIndexOfIsRead) != 0;
            final String _tmpResource_raw = _cursor.isNull(_cursorIndexOfResource) ? null : _cursor.getString(_cursorIndexOfResource);
            final Resource _tmpResource = __roomTypeConverters.stringToResource(_tmpResource_raw);
            final String _tmpComment_raw = _cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment);
            final Comment _tmpComment = __roomTypeConverters.stringToComment(_tmpComment_raw);
            final String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDeck_raw = _cursor.isNull(_cursorIndexOfDeck) ? null : _cursor.getString(_cursorIndexOfDeck);
            final Feed _tmpDeck = __roomTypeConverters.stringToFeed(_tmpDeck_raw);
            final String _tmpStatus = _cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus);
            final String _tmpReason = _cursor.isNull(_cursorIndexOfReason) ? null : _cursor.getString(_cursorIndexOfReason);
            final Long _tmpDateTs = _cursor.isNull(_cursorIndexOfDateTs) ? null : _cursor.getLong(_cursorIndexOfDateTs);
            final String _tmpUserTarget_raw = _cursor.isNull(_cursorIndexOfUserTarget) ? null : _cursor.getString(_cursorIndexOfUserTarget);
            final User _tmpUserTarget = __roomTypeConverters.stringToUser(_tmpUserTarget_raw);
            final Boolean _tmpIsAccepted = _cursor.isNull(_cursorIndexOfIsAccepted) ? null : _cursor.getInt(_cursorIndexOfIsAccepted) != 0;
            final String _tmpReactionType = _cursor.isNull(_cursorIndexOfReactionType) ? null : _cursor.getString(_cursorIndexOfReactionType);
            final Integer _tmpWatchCount = _cursor.isNull(_cursorIndexOfWatchCount) ? null : _cursor.getInt(_cursorIndexOfWatchCount);
            final String _tmpCategory = _cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory);
            final String _tmpVotes_raw = _cursor.isNull(_cursorIndexOfVotes) ? null : _cursor.getString(_cursorIndexOfVotes);
            final CommentVoteData _tmpVotes = __roomTypeConverters.stringToCommentVoteData(_tmpVotes_raw);
            final String _tmpPreviewUrl = _cursor.isNull(_cursorIndexOfPreviewUrl) ? null : _cursor.getString(_cursorIndexOfPreviewUrl);
            final String _tmpLatestVoters_raw = _cursor.isNull(_cursorIndexOfLatestVoters) ? null : _cursor.getString(_cursorIndexOfLatestVoters);
            final List<User> _tmpLatestVoters = __roomTypeConverters.stringToListUser(_tmpLatestVoters_raw);
            final String _tmpChatId = _cursor.isNull(_cursorIndexOfChatId) ? null : _cursor.getString(_cursorIndexOfChatId);
            // Every row is mapped the same way as in getEventById, through the same converter
            // methods, so the same row read by either method gives equal field values.
            _item = new UserEventEntity(_tmpId, _tmpType, _tmpCreatedAt, _tmpCreator, _tmpIsRead, _tmpResource, _tmpComment, _tmpName, _tmpText, _tmpTitle, _tmpDeck, _tmpStatus, _tmpReason, _tmpDateTs, _tmpUserTarget, _tmpIsAccepted, _tmpReactionType, _tmpWatchCount, _tmpCategory, _tmpVotes, _tmpPreviewUrl, _tmpLatestVoters, _tmpChatId);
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
   * Returns an empty list: the converter this DAO needs is created inside the class, so the
   * database builder does not have to supply one.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
