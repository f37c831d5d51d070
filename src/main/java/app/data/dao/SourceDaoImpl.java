/*
 * Stores and reads SourceEntity rows in the Source table through Room, carrying the owner User as
 * a string via RoomTypeConverters. The constructor builds four entity adapters and one shared
 * DELETE-by-id statement over the same RoomDatabase. Each adapter's bind step writes the entity's
 * 17 fields into numbered placeholders in one fixed column order, so the SQL text and the bind
 * code must change together. Write methods run one adapter call inside their own transaction.
 * getSourceById binds its argument at call time and defers the read to an RxJava Single that
 * errors when no row matches.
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

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.local.entity.SourceEntity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Single;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SourceDaoImpl implements SourceDao {
  // Shared database handle used by every adapter, by the prepared delete statement and by each
  // method.
  private final RoomDatabase __db;

  // A single converter instance turns the owner User into a column string on write and back into a
  // User on read; all three bind steps and getSourceById go through it.
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  // Pairs INSERT OR FAIL with the 17-column bind order that the replace and update adapters repeat
  // exactly.
  private final EntityInsertionAdapter<SourceEntity> __insertionAdapterOfSourceEntity;

  // Backs insertEntity and insertAllEntities, so a row colliding with an existing row on a key or
  // unique column replaces that row rather than being rejected.
  private final EntityInsertionAdapter<SourceEntity> __upsertionAdapterOfSourceEntity;

  private final EntityDeletionOrUpdateAdapter<SourceEntity> __deletionAdapterOfSourceEntity;

  private final EntityDeletionOrUpdateAdapter<SourceEntity> __updateAdapterOfSourceEntity;

  // Wraps a DELETE matched on id, so the statement can be acquired, bound and run with a bare id
  // string instead of a whole entity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSourceById;

  public SourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSourceEntity = new EntityInsertionAdapter<SourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR FAIL throws on a conflict and keeps the existing row. insertEntity() uses the
        // REPLACE adapter below instead.
        return "INSERT OR FAIL INTO `Source` (`id`,`iconUrl`,`tallIconUrl`,`title`,`type`,`domainId`,`isNotSafe`,`crawlingUrl`,`config`,`crawlingMode`,`requiresAuth`,`status`,`endpointUrl`,`endpointQuery`,`rssUrl`,`owner`,`deckId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceEntity entity) {
        // Placeholders follow the INSERT column list: 1 to 6 are strings from id to domainId, 7
        // isNotSafe, 11 requiresAuth and 12 status are integers, 16 is the converted owner and 17
        // is deckId.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTallIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTallIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
        _tmp = entity.isNotSafe() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getCrawlingUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCrawlingUrl());
        }
        if (entity.getConfig() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getConfig());
        }
        if (entity.getCrawlingMode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCrawlingMode());
        }
        final int _tmp_1;
        _tmp_1 = entity.getRequiresAuth() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        // status is a primitive int, so it is always bound as a number and never as NULL.
        statement.bindLong(12, entity.getStatus());
        if (entity.getEndpointUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEndpointUrl());
        }
        if (entity.getEndpointQuery() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEndpointQuery());
        }
        if (entity.getRssUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRssUrl());
        }
        // The owner is converted before binding; if the converter returns null, the column is
        // stored as SQL NULL.
        final String _tmp_2 = __roomTypeConverters.userToString(entity.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        if (entity.getDeckId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDeckId());
        }
      }
    };
    this.__upsertionAdapterOfSourceEntity = new EntityInsertionAdapter<SourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and bind order as the FAIL adapter above; only the conflict clause
        // differs.
        return "INSERT OR REPLACE INTO `Source` (`id`,`iconUrl`,`tallIconUrl`,`title`,`type`,`domainId`,`isNotSafe`,`crawlingUrl`,`config`,`crawlingMode`,`requiresAuth`,`status`,`endpointUrl`,`endpointQuery`,`rssUrl`,`owner`,`deckId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTallIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTallIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getCrawlingUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCrawlingUrl());
        }
        if (entity.getConfig() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getConfig());
        }
        if (entity.getCrawlingMode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCrawlingMode());
        }
        final int _tmp_1;
        _tmp_1 = entity.getRequiresAuth() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getStatus());
        if (entity.getEndpointUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEndpointUrl());
        }
        if (entity.getEndpointQuery() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEndpointQuery());
        }
        if (entity.getRssUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRssUrl());
        }
        final String _tmp_2 = __roomTypeConverters.userToString(entity.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        if (entity.getDeckId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDeckId());
        }
      }
    };
    this.__deletionAdapterOfSourceEntity = new EntityDeletionOrUpdateAdapter<SourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on id alone; a null id binds NULL and removes nothing, because id = NULL is
        // never true in SQL.
        return "DELETE FROM `Source` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfSourceEntity = new EntityDeletionOrUpdateAdapter<SourceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation, which skips setTransactionSuccessful
        // in updateEntity and rolls its transaction back.
        return "UPDATE OR ABORT `Source` SET `id` = ?,`iconUrl` = ?,`tallIconUrl` = ?,`title` = ?,`type` = ?,`domainId` = ?,`isNotSafe` = ?,`crawlingUrl` = ?,`config` = ?,`crawlingMode` = ?,`requiresAuth` = ?,`status` = ?,`endpointUrl` = ?,`endpointQuery` = ?,`rssUrl` = ?,`owner` = ?,`deckId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SourceEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTallIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTallIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        final int _tmp;
        _tmp = entity.isNotSafe() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getCrawlingUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCrawlingUrl());
        }
        if (entity.getConfig() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getConfig());
        }
        if (entity.getCrawlingMode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCrawlingMode());
        }
        final int _tmp_1;
        _tmp_1 = entity.getRequiresAuth() ? 1 : 0;
        statement.bindLong(11, _tmp_1);
        statement.bindLong(12, entity.getStatus());
        if (entity.getEndpointUrl() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getEndpointUrl());
        }
        if (entity.getEndpointQuery() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getEndpointQuery());
        }
        if (entity.getRssUrl() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getRssUrl());
        }
        final String _tmp_2 = __roomTypeConverters.userToString(entity.getOwner());
        if (_tmp_2 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_2);
        }
        if (entity.getDeckId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDeckId());
        }
        // Placeholder 18 is the WHERE key and repeats the id from placeholder 1, so an update
        // never moves a row to a new id; an entity with a changed id updates whichever row already
        // has that id, if any.
        if (entity.getId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteSourceById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same row selection as the delete adapter, but the caller binds the id string directly.
        final String _query = "DELETE FROM Source WHERE id = ?";
        return _query;
      }
    };
  }

  // Empty because the converter above is created here with new, so nothing has to be supplied to
  // the database builder.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertEntity(final SourceEntity source) {
    // Room's check that this blocking write does not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row; with REPLACE, an existing
      // row with the same key is removed first and the new row takes its place.
      final long _result = __upsertionAdapterOfSourceEntity.insertAndReturnId(source);
      // Reached only if the insert succeeded; otherwise endTransaction in finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<SourceEntity> getSourceById(String sourceId) {
    // Binding happens now, at call time, while the SELECT only runs when the Single is subscribed,
    // and it runs again for each new subscription using this same bound statement.
    final String _sql = "SELECT * FROM Source WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row and therefore ends in EmptyResultSetException.
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    // RxRoom.createSingle calls this Callable for each subscriber and delivers its return value as
    // success or its exception as error, on whatever thread subscribes unless the caller adds a
    // scheduler.
    return RxRoom.createSingle(new Callable<SourceEntity>() {
      @Override
      @Nullable
      public SourceEntity call() throws Exception {
        // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly
        // and the query cannot be cancelled from outside.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column index is resolved by name before the first row is read; a schema lacking
          // any of these columns throws IllegalArgumentException here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfTallIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "tallIconUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDomainId = CursorUtil.getColumnIndexOrThrow(_cursor, "domainId");
          final int _cursorIndexOfIsNotSafe = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotSafe");
          final int _cursorIndexOfCrawlingUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "crawlingUrl");
          final int _cursorIndexOfConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "config");
          final int _cursorIndexOfCrawlingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "crawlingMode");
          final int _cursorIndexOfRequiresAuth = CursorUtil.getColumnIndexOrThrow(_cursor, "requiresAuth");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfEndpointUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "endpointUrl");
          final int _cursorIndexOfEndpointQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "endpointQuery");
          final int _cursorIndexOfRssUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "rssUrl");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfDeckId = CursorUtil.getColumnIndexOrThrow(_cursor, "deckId");
          final SourceEntity _result;
          // Only the first row is turned into an entity; any further matching rows would be
          // ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTallIconUrl;
            if (_cursor.isNull(_cursorIndexOfTallIconUrl)) {
              _tmpTallIconUrl = null;
            } else {
              _tmpTallIconUrl = _cursor.getString(_cursorIndexOfTallIconUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDomainId;
            if (_cursor.isNull(_cursorIndexOfDomainId)) {
              _tmpDomainId = null;
            } else {
              _tmpDomainId = _cursor.getString(_cursorIndexOfDomainId);
            }
            final boolean _tmpIsNotSafe;
            final int _tmp;
            // The stored flag is read back with != 0, so 1 reads as true, 0 as false, and a stored
            // 2 would also read as true.
            _tmp = _cursor.getInt(_cursorIndexOfIsNotSafe);
            _tmpIsNotSafe = _tmp != 0;
            final String _tmpCrawlingUrl;
            if (_cursor.isNull(_cursorIndexOfCrawlingUrl)) {
              _tmpCrawlingUrl = null;
            } else {
              _tmpCrawlingUrl = _cursor.getString(_cursorIndexOfCrawlingUrl);
            }
            final String _tmpConfig;
            if (_cursor.isNull(_cursorIndexOfConfig)) {
              _tmpConfig = null;
            } else {
              _tmpConfig = _cursor.getString(_cursorIndexOfConfig);
            }
            final String _tmpCrawlingMode;
            if (_cursor.isNull(_cursorIndexOfCrawlingMode)) {
              _tmpCrawlingMode = null;
            } else {
              _tmpCrawlingMode = _cursor.getString(_cursorIndexOfCrawlingMode);
            }
            final boolean _tmpRequiresAuth;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfRequiresAuth);
            _tmpRequiresAuth = _tmp_1 != 0;
            final int _tmpStatus;
            // status is read without a null check, matching its primitive bind on write.
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpEndpointUrl;
            if (_cursor.isNull(_cursorIndexOfEndpointUrl)) {
              _tmpEndpointUrl = null;
            } else {
              _tmpEndpointUrl = _cursor.getString(_cursorIndexOfEndpointUrl);
            }
            final String _tmpEndpointQuery;
            if (_cursor.isNull(_cursorIndexOfEndpointQuery)) {
              _tmpEndpointQuery = null;
            } else {
              _tmpEndpointQuery = _cursor.getString(_cursorIndexOfEndpointQuery);
            }
            final String _tmpRssUrl;
            if (_cursor.isNull(_cursorIndexOfRssUrl)) {
              _tmpRssUrl = null;
            } else {
              _tmpRssUrl = _cursor.getString(_cursorIndexOfRssUrl);
            }
            final User _tmpOwner;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOwner)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfOwner);
            }
            // The converter is called even when the column is NULL, so stringToUser receives null
            // and decides what owner value results.
            _tmpOwner = __roomTypeConverters.stringToUser(_tmp_2);
            final String _tmpDeckId;
            if (_cursor.isNull(_cursorIndexOfDeckId)) {
              _tmpDeckId = null;
            } else {
              _tmpDeckId = _cursor.getString(_cursorIndexOfDeckId);
            }
            _result = new SourceEntity(_tmpId,_tmpIconUrl,_tmpTallIconUrl,_tmpTitle,_tmpType,_tmpDomainId,_tmpIsNotSafe,_tmpCrawlingUrl,_tmpConfig,_tmpCrawlingMode,_tmpRequiresAuth,_tmpStatus,_tmpEndpointUrl,_tmpEndpointQuery,_tmpRssUrl,_tmpOwner,_tmpDeckId);
          } else {
            _result = null;
          }
          // An empty result becomes EmptyResultSetException, which the Single reports as an error
          // instead of emitting null; the SQL text goes into the message.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement is kept so that a later
          // subscription can run it again.
          _cursor.close();
        }
      }

      // The query is released only once the Single can no longer run it
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAllEntities(final List<? extends SourceEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list: a failure on any row rolls back every row, and an
      // empty list commits with nothing changed.
      __upsertionAdapterOfSourceEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final SourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity's id into the DELETE; an id that matches no row changes nothing
      // and raises no error.
      __deletionAdapterOfSourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final SourceEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE keyed on the entity's id; if no row has that id, nothing is
      // written and no error is raised.
      __updateAdapterOfSourceEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
