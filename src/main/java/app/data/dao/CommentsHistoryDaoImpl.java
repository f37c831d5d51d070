/*
 * Stores comment-history rows in the CommentsHistory table of a Room database and reads them back
 * as an RxJava stream. The constructor prepares one statement adapter per write kind
 * (insert-or-fail, insert-or-replace, delete by id, update by id) plus a shared delete-all
 * statement. Each public write method runs one of these inside its own transaction on the shared
 * database, after asserting it is not inside a suspending transaction. getCommentsHistory re-runs
 * its query whenever Room reports a change to the CommentsHistory table, and maps contentMeta back
 * through the same converter instance the write path used to serialize it.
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

import com.bravebex.evry.model.data.ContentMeta;
import com.bravebex.evry.model.local.entity.CommentsHistory;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Implements CommentsHistoryDao with hand-bound SQL; in every adapter the position of each ? in
 * the query must match the index passed to the bind call, or values land in the wrong columns.
 */
public final class CommentsHistoryDaoImpl implements CommentsHistoryDao {
    /**
     * Shared by every adapter and statement below; all transactions are begun and ended through
     * it.
     */
    private final RoomDatabase database;

    /**
     * INSERT OR FAIL variant: a constraint conflict makes the insert throw instead of touching the
     * existing row.
     */
    private final EntityInsertionAdapter<CommentsHistory> insertAdapter;

    /**
     * Backs both insertEntity and insertAllEntities, so inserting a row whose id already exists
     * replaces that row rather than failing.
     */
    private final EntityInsertionAdapter<CommentsHistory> insertOrReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<CommentsHistory> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<CommentsHistory> updateAdapter;

    /**
     * Compiled once and reused across clearCommentsHistory calls; every acquire must be paired
     * with a release.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Turns ContentMeta into the text stored in the contentMeta column and back; the same instance
     * serves writes and reads so the stored form round-trips.
     */
    private final RoomTypeConverters typeConverters = new RoomTypeConverters();

    public CommentsHistoryDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<CommentsHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Column order fixes the bind indices: id is 1, commentedTime 4, pointsCount 8,
                // repliesCount 9, contentMeta 10.
                return "INSERT OR FAIL INTO `CommentsHistory` (`id`,`resourceUrl`,`resourceId`,`commentedTime`,`comment`,`commentTitle`,`previewUrl`,`pointsCount`,`repliesCount`,`contentMeta`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CommentsHistory entity) {
                // Nullable strings are bound with bindNull, so a null field is stored as SQL NULL
                // rather than passed to bindString.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getResourceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getResourceUrl());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getResourceId());
                }
                // Bound straight through bindLong with no null branch, so this column is never
                // written as NULL.
                statement.bindLong(4, entity.getCommentedTime());
                if (entity.getComment() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getComment());
                }
                if (entity.getCommentTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCommentTitle());
                }
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPreviewUrl());
                }
                // The two counts go through bindLong, which takes a long, so no null branch
                // applies to them.
                statement.bindLong(8, entity.getPointsCount());
                statement.bindLong(9, entity.getRepliesCount());
                final String _tmp;
                // contentMeta is stored as the converter's string; if the converter returns null
                // the column gets NULL.
                _tmp = CommentsHistoryDaoImpl.this.typeConverters.contentMetaToString(entity.getContentMeta());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<CommentsHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same column list and bind indices as the insert-or-fail query; only the conflict
                // action differs, with REPLACE removing the conflicting row before inserting.
                return "INSERT OR REPLACE INTO `CommentsHistory` (`id`,`resourceUrl`,`resourceId`,`commentedTime`,`comment`,`commentTitle`,`previewUrl`,`pointsCount`,`repliesCount`,`contentMeta`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CommentsHistory entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getResourceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getResourceUrl());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getResourceId());
                }
                statement.bindLong(4, entity.getCommentedTime());
                if (entity.getComment() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getComment());
                }
                if (entity.getCommentTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCommentTitle());
                }
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPreviewUrl());
                }
                statement.bindLong(8, entity.getPointsCount());
                statement.bindLong(9, entity.getRepliesCount());
                final String _tmp;
                _tmp = CommentsHistoryDaoImpl.this.typeConverters.contentMetaToString(entity.getContentMeta());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<CommentsHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Rows are matched by id alone, so other fields of the passed entity are ignored;
                // a null id binds NULL, and `id = NULL` matches no row in SQL, so nothing is
                // deleted.
                return "DELETE FROM `CommentsHistory` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CommentsHistory entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<CommentsHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Ten SET placeholders are followed by the WHERE id at index 11; since both take
                // the entity's own id, an update can change every column except which row the id
                // points to.
                return "UPDATE OR ABORT `CommentsHistory` SET `id` = ?,`resourceUrl` = ?,`resourceId` = ?,`commentedTime` = ?,`comment` = ?,`commentTitle` = ?,`previewUrl` = ?,`pointsCount` = ?,`repliesCount` = ?,`contentMeta` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final CommentsHistory entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getResourceUrl() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getResourceUrl());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getResourceId());
                }
                statement.bindLong(4, entity.getCommentedTime());
                if (entity.getComment() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getComment());
                }
                if (entity.getCommentTitle() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCommentTitle());
                }
                if (entity.getPreviewUrl() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPreviewUrl());
                }
                statement.bindLong(8, entity.getPointsCount());
                statement.bindLong(9, entity.getRepliesCount());
                final String _tmp;
                _tmp = CommentsHistoryDaoImpl.this.typeConverters.contentMetaToString(entity.getContentMeta());
                if (_tmp == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, _tmp);
                }
                // Binds the id a second time for the WHERE clause; for an entity with id "a", the
                // row with id "a" is overwritten with all ten fields.
                if (entity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getId());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                return "DELETE FROM CommentsHistory";
            }
        };
    }

    /**
     * All entities are written in one transaction: if any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the whole batch, so a partial list is never kept.
     */
    @Override
    public void insertAllEntities(final List<? extends CommentsHistory> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Observable<List<CommentsHistory>> getCommentsHistory() {
        // Newest comments first: rows with commentedTime 200 and 100 come out in that order.
        final String _sql = "SELECT * FROM CommentsHistory ORDER BY commentedTime DESC";
        // The query has no ? placeholders, hence zero bind arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table name array tells Room which table's invalidation re-runs the callable, so each
        // change to CommentsHistory emits a fresh list; false means the query is not wrapped in a
        // transaction.
        return RxRoom.createObservable(database, false, new String[]{"CommentsHistory"}, new Callable<List<CommentsHistory>>() {
            @Override
            @NonNull
            public List<CommentsHistory> call() throws Exception {
                // The same acquired statement is re-executed on every emission, which is why it is
                // only released in finalize below.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are resolved by name once per run; a missing column throws
                    // rather than reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfResourceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceUrl");
                    final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfCommentedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "commentedTime");
                    final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
                    final int _cursorIndexOfCommentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "commentTitle");
                    final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
                    final int _cursorIndexOfPointsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsCount");
                    final int _cursorIndexOfRepliesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesCount");
                    final int _cursorIndexOfContentMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "contentMeta");
                    // Sized from the cursor's row count so the list does not grow while rows are
                    // appended.
                    final List<CommentsHistory> _result = new ArrayList<CommentsHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final CommentsHistory _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpResourceUrl;
                        if (_cursor.isNull(_cursorIndexOfResourceUrl)) {
                            _tmpResourceUrl = null;
                        } else {
                            _tmpResourceUrl = _cursor.getString(_cursorIndexOfResourceUrl);
                        }
                        final String _tmpResourceId;
                        if (_cursor.isNull(_cursorIndexOfResourceId)) {
                            _tmpResourceId = null;
                        } else {
                            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
                        }
                        final long _tmpCommentedTime;
                        _tmpCommentedTime = _cursor.getLong(_cursorIndexOfCommentedTime);
                        final String _tmpComment;
                        if (_cursor.isNull(_cursorIndexOfComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = _cursor.getString(_cursorIndexOfComment);
                        }
                        final String _tmpCommentTitle;
                        if (_cursor.isNull(_cursorIndexOfCommentTitle)) {
                            _tmpCommentTitle = null;
                        } else {
                            _tmpCommentTitle = _cursor.getString(_cursorIndexOfCommentTitle);
                        }
                        final String _tmpPreviewUrl;
                        if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
                            _tmpPreviewUrl = null;
                        } else {
                            _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
                        }
                        final int _tmpPointsCount;
                        _tmpPointsCount = _cursor.getInt(_cursorIndexOfPointsCount);
                        final int _tmpRepliesCount;
                        _tmpRepliesCount = _cursor.getInt(_cursorIndexOfRepliesCount);
                        final ContentMeta _tmpContentMeta;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfContentMeta)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfContentMeta);
                        }
                        // The converter receives null when the stored column is NULL, so its
                        // handling of null decides the entity's contentMeta.
                        _tmpContentMeta = typeConverters.stringToContentMeta(_tmp);
                        // Arguments must follow the CommentsHistory constructor's parameter order,
                        // which here matches the column order of the insert queries.
                        _item = new CommentsHistory(_tmpId,_tmpResourceUrl,_tmpResourceId,_tmpCommentedTime,_tmpComment,_tmpCommentTitle,_tmpPreviewUrl,_tmpPointsCount,_tmpRepliesCount,_tmpContentMeta);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws, so a failed emission
                    // does not leak it.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is collected, because the Observable may run the
                // query many times.
                _statement.release();
            }
        });
    }

    @Override
    public void clearCommentsHistory() {
        // Outer finally returns the statement to the shared slot even if the transaction fails;
        // the inner pair commits only when the delete finished without throwing.
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
            database.beginTransaction();
            try {
                // The number of deleted rows is returned by executeUpdateDelete but not used.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns an empty list; the converter object is created directly in this class.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insertEntity(final CommentsHistory entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            final long _result = insertOrReplaceAdapter.insertAndReturnId(entity);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteEntity(final CommentsHistory entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes the row whose id equals the entity's id; if no row matches, the transaction
            // still commits with no change.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateEntity(final CommentsHistory entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If no row has the entity's id, the update changes nothing and still commits.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
