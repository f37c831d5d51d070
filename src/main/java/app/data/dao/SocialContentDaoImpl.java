/*
 * Stores and reads SocialContent rows in the SocialContent table through Room. The constructor
 * builds four statement adapters over the shared RoomDatabase. Each adapter pairs an SQL string
 * with a bind step that copies the entity's four string fields into numbered placeholders. Each
 * write method runs a single adapter call inside its own transaction. Inserts use the INSERT OR
 * REPLACE adapter, delete and update match rows by url, and the lookup by url turns at most one
 * row back into a new SocialContent.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.SocialContent;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialContentDaoImpl implements SocialContentDao {
  // Shared database handle; every adapter is built on it, and every method opens its transactions
  // and queries through it.
  private final RoomDatabase __db;

  // Pairs INSERT OR FAIL with the same four-column bind order as the replace adapter, so the two
  // must change together.
  private final EntityInsertionAdapter<SocialContent> __insertionAdapterOfSocialContent;

  // Backs both insertEntity and insertAllEntities, so a row that collides with an existing row on
  // a key or unique column replaces that row instead of failing.
  private final EntityInsertionAdapter<SocialContent> __upsertionAdapterOfSocialContent;

  private final EntityDeletionOrUpdateAdapter<SocialContent> __deletionAdapterOfSocialContent;

  private final EntityDeletionOrUpdateAdapter<SocialContent> __updateAdapterOfSocialContent;

  public SocialContentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocialContent = new EntityInsertionAdapter<SocialContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR FAIL throws on a conflict and keeps the existing row. insertEntity() uses the
        // REPLACE adapter below instead.
        return "INSERT OR FAIL INTO `SocialContent` (`url`,`authorName`,`authorAvatar`,`videoDuration`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SocialContent entity) {
        // Placeholders are numbered from 1 in the column order of the INSERT text; a null field
        // goes through bindNull so the column holds SQL NULL.
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthorName());
        }
        if (entity.getAuthorAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthorAvatar());
        }
        if (entity.getVideoDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoDuration());
        }
      }
    };
    this.__upsertionAdapterOfSocialContent = new EntityInsertionAdapter<SocialContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SocialContent` (`url`,`authorName`,`authorAvatar`,`videoDuration`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SocialContent entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthorName());
        }
        if (entity.getAuthorAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthorAvatar());
        }
        if (entity.getVideoDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoDuration());
        }
      }
    };
    this.__deletionAdapterOfSocialContent = new EntityDeletionOrUpdateAdapter<SocialContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched on url alone, and the other fields of the passed entity play no part; a
        // null url binds NULL, and since url = NULL is never true in SQL, nothing is deleted.
        return "DELETE FROM `SocialContent` WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SocialContent entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
      }
    };
    this.__updateAdapterOfSocialContent = new EntityDeletionOrUpdateAdapter<SocialContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation, which skips setTransactionSuccessful
        // in updateEntity and so rolls its transaction back.
        return "UPDATE OR ABORT `SocialContent` SET `url` = ?,`authorName` = ?,`authorAvatar` = ?,`videoDuration` = ? WHERE `url` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SocialContent entity) {
        if (entity.getUrl() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUrl());
        }
        if (entity.getAuthorName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getAuthorName());
        }
        if (entity.getAuthorAvatar() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getAuthorAvatar());
        }
        if (entity.getVideoDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getVideoDuration());
        }
        // Placeholder 5 is the WHERE key and takes the same url as the SET clause, so an update
        // rewrites url to itself; an entity given a new url targets the row with that new url, not
        // its old row.
        if (entity.getUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUrl());
        }
      }
    };
  }

  // Empty: this DAO needs no type converter supplied to the database builder.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long insertEntity(final SocialContent socialContent) {
    // Room's check that this blocking write is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId gives the SQLite row id of the written row; with REPLACE, a colliding
      // row is removed first, so the id belongs to the freshly inserted row.
      final long _result = __upsertionAdapterOfSocialContent.insertAndReturnId(socialContent);
      // Reached only if the insert succeeded; on an exception it is skipped, and endTransaction in
      // finally rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends SocialContent> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back every row; an
      // empty list commits with no change.
      __upsertionAdapterOfSocialContent.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SocialContent findSocialContentByUrl(String url) {
    // Runs outside any transaction and reads only the first matching row; a null url matches
    // nothing, so null is returned.
    final String _sql = "SELECT * FROM SocialContent WHERE url = ?";
    // Borrows a pooled query sized for one argument; release() in finally hands it back to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws before any row is
      // read.
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
      final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "authorAvatar");
      final int _cursorIndexOfVideoDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "videoDuration");
      final SocialContent _result;
      // With no matching row, _result stays null and the method returns null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpAuthorAvatar;
        if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
          _tmpAuthorAvatar = null;
        } else {
          _tmpAuthorAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
        }
        final String _tmpVideoDuration;
        if (_cursor.isNull(_cursorIndexOfVideoDuration)) {
          _tmpVideoDuration = null;
        } else {
          _tmpVideoDuration = _cursor.getString(_cursorIndexOfVideoDuration);
        }
        _result = new SocialContent(_tmpUrl,_tmpAuthorName,_tmpAuthorAvatar,_tmpVideoDuration);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query returns to the pool, on both the normal return path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteEntity(final SocialContent entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSocialContent.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final SocialContent entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSocialContent.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
