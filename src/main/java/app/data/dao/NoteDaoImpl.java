/*
 * Stores notes keyed by id and serves all notes, newest first, as a live stream. The constructor
 * builds an insert-or-replace adapter over seven columns, a delete-by-id adapter, an update-by-id
 * adapter and one shared delete-by-id statement, all on the same database. The createdAt date
 * passes through a shared converter on the way in and out. Each write asserts it is not inside a
 * suspending transaction and runs in its own transaction. getAllNotes wraps a query in a Flowable
 * that re-runs whenever the Note table changes, so each committed write is followed by a fresh
 * full list.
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

import com.bravebex.evry.ai.notes.model.Note;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of NoteDao, bound to the Note table.
 */
public final class NoteDaoImpl implements NoteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Note> __insertionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter<Note> __deletionAdapterOfNote;

  private final EntityDeletionOrUpdateAdapter<Note> __updateAdapterOfNote;

  /**
   * One converter instance for both writing and reading createdAt, so stored longs turn back into
   * the same dates.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * Reusable compiled delete for deleteNoteById; it needs only an id string, unlike deleteEntity,
   * which takes a whole note.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNoteById;

  public NoteDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertionAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A note saved again with the same id replaces the stored row, so this insert also acts as
        // an upsert.
        return "INSERT OR REPLACE INTO `Note` (`id`,`resourceId`,`resourceUrl`,`previewUrl`,`title`,`text`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Note entity) {
        // Placeholder numbers follow the column list: id 1, resourceId 2, resourceUrl 3,
        // previewUrl 4, title 5, text 6, createdAt 7; null strings are stored as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        if (entity.getResourceUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResourceUrl());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPreviewUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getText());
        }
        // If the converter yields null, createdAt is stored as NULL, and such a note sorts after
        // every dated note in getAllNotes.
        final Long _tmp_7 = __roomTypeConverters.dateToLong(entity.getCreatedAt());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_7);
        }
      }
    };
    this.__deletionAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null id binds NULL, which matches no row, so nothing is deleted.
        return "DELETE FROM `Note` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Note entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfNote = new EntityDeletionOrUpdateAdapter<Note>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, and the enclosing transaction
        // then rolls back.
        return "UPDATE OR ABORT `Note` SET `id` = ?,`resourceId` = ?,`resourceUrl` = ?,`previewUrl` = ?,`title` = ?,`text` = ?,`createdAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Note entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getResourceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getResourceId());
        }
        if (entity.getResourceUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getResourceUrl());
        }
        if (entity.getPreviewUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPreviewUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getText() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getText());
        }
        final Long _tmp_7 = __roomTypeConverters.dateToLong(entity.getCreatedAt());
        if (_tmp_7 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_7);
        }
        // Placeholder 8 fills the WHERE clause with the same id written into SET, so the note
        // keeps its key and an unknown id updates nothing.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteNoteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM Note WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final Note entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Commits only after setTransactionSuccessful; an exception in the adapter leaves the table
      // unchanged once endTransaction runs.
      final long _result = __insertionAdapterOfNote.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final Note entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNote.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final Note entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNote.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends Note> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All notes go in under one transaction; duplicate ids in the list leave one row holding the
      // values of the later note.
      __insertionAdapterOfNote.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Note>> getAllNotes() {
    // DESC puts the newest note first, and SQLite ranks NULL below every value, so undated notes
    // come last: stored createdAt values 3000, NULL and 5000 are emitted as 5000, 3000, NULL.
    final String _sql = "SELECT * FROM Note ORDER BY createdAt DESC";
    // No bind arguments are needed, so the pooled query is acquired with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flowable watches the Note table: each committed insert, update or delete re-runs call()
    // and emits the full sorted list again.
    return RxRoom.createFlowable(__db, false, new String[] {"Note"}, new Callable<List<Note>>() {
      @Override
      @NonNull
      public List<Note> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run and the lookup throws if the table
          // lacks one, since the query selects every column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
          final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          // Sized by the row count; an empty table yields an empty list, which is still emitted.
          final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Note _item;
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpResourceId = _cursor.isNull(_cursorIndexOfResourceId) ? null : _cursor.getString(_cursorIndexOfResourceId);
            final String _tmpResourceUrl = _cursor.isNull(_cursorIndexOfResourceUrl) ? null : _cursor.getString(_cursorIndexOfResourceUrl);
            final String _tmpPreviewUrl = _cursor.isNull(_cursorIndexOfPreviewUrl) ? null : _cursor.getString(_cursorIndexOfPreviewUrl);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
            // A NULL createdAt cell stays null instead of being read by getLong, so the converter
            // decides what an absent date becomes.
            final Long _tmpCreatedAt_raw = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpCreatedAt = __roomTypeConverters.longToDate(_tmpCreatedAt_raw);
            // Arguments must follow the constructor's parameter order; the five string fields
            // could be swapped without a compile error.
            _item = new Note(_tmpId, _tmpResourceId, _tmpResourceUrl, _tmpPreviewUrl, _tmpTitle, _tmpText, _tmpCreatedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back only when this callable is garbage collected, since every
        // re-run of the Flowable reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNoteById(final String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and returned in the outer finally even if
    // the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoteById.acquire();
    // A null id binds NULL, and id = NULL matches no row, so nothing is deleted.
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        // The deleted-row count is ignored; the table change still makes getAllNotes emit a list
        // without this note.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteNoteById.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
