/*
 * Stores DownloadHistory rows in the SQLite table `DownloadHistory` through Room and reads them
 * back as RxJava Observables. Writes map each entity onto 11 columns, with isDeleted kept as 0 or
 * 1, and run in their own transaction on the shared database. Deletes and updates find a row by
 * `fileId`. The two reads build a Room query, bound once, and hand it to RxRoom. RxRoom runs the
 * query when subscribed and again whenever Room reports a change to `DownloadHistory`, each time
 * mapping the cursor into a fresh list ordered newest createdAt first. The query object is
 * returned to Room's pool only when the callable is finalized.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.DownloadHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class DownloadHistoryStore implements DownloadHistoryDao {

    /**
     * This shared handle is used to compile every adapter statement, to open and close the write
     * transactions, and to run the observable queries.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DownloadHistory> insertAdapter;

    /**
     * Both insert methods use this adapter. On a unique-key conflict the old row is removed and
     * the new one is stored in its place.
     */
    private final EntityInsertionAdapter<DownloadHistory> insertOrReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<DownloadHistory> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<DownloadHistory> updateAdapter;

    /**
     * A reusable compiled DELETE with no arguments. clearDownloadHistory acquires it and always
     * releases it.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public DownloadHistoryStore(
            @NonNull RoomDatabase database
    ) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DownloadHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR FAIL INTO `DownloadHistory` (`fileId`,`fileName`,`originalUrl`,`mimeType`,`userAgent`,`filePath`,`fileSize`,`createdAt`,`isDeleted`,`status`,`browsingMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DownloadHistory value
            ) {
                stmt.bindLong(1, value.getFileId());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                if (value.getOriginalUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOriginalUrl());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMimeType());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserAgent());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                stmt.bindLong(7, value.getFileSize());
                stmt.bindLong(8, value.getCreatedAt());
                final int _tmp = value.isDeleted() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getBrowsingMode());
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<DownloadHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DownloadHistory` (`fileId`,`fileName`,`originalUrl`,`mimeType`,`userAgent`,`filePath`,`fileSize`,`createdAt`,`isDeleted`,`status`,`browsingMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DownloadHistory value
            ) {
                // fileId is bound as an integer with no null branch. The string columns that
                // follow bind NULL when absent.
                stmt.bindLong(1, value.getFileId());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                if (value.getOriginalUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOriginalUrl());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMimeType());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserAgent());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                stmt.bindLong(7, value.getFileSize());
                stmt.bindLong(8, value.getCreatedAt());
                // SQLite has no boolean column here, so true is stored as 1 and false as 0. The
                // readers turn any nonzero value back into true.
                final int _tmp = value.isDeleted() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getBrowsingMode());
            }
        };
        // Deletes by `fileId` alone, whatever the other fields of the passed entity hold.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DownloadHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `DownloadHistory` WHERE `fileId` = ?";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DownloadHistory value
            ) {
                stmt.bindLong(1, value.getFileId());
            }
        };
        // The statement has 12 parameters: 11 SET values in column order, then fileId again for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DownloadHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Under OR ABORT, a constraint conflict throws. updateEntity then leaves its
                // transaction unmarked, so the transaction rolls back.
                return "UPDATE OR ABORT `DownloadHistory` SET `fileId` = ?,`fileName` = ?,`originalUrl` = ?,`mimeType` = ?,`userAgent` = ?,`filePath` = ?,`fileSize` = ?,`createdAt` = ?,`isDeleted` = ?,`status` = ?,`browsingMode` = ? WHERE `fileId` = ?";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DownloadHistory value
            ) {
                stmt.bindLong(1, value.getFileId());
                if (value.getFileName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getFileName());
                }
                if (value.getOriginalUrl() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getOriginalUrl());
                }
                if (value.getMimeType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMimeType());
                }
                if (value.getUserAgent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserAgent());
                }
                if (value.getFilePath() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFilePath());
                }
                stmt.bindLong(7, value.getFileSize());
                stmt.bindLong(8, value.getCreatedAt());
                final int _tmp = value.isDeleted() ? 1 : 0;
                stmt.bindLong(9, _tmp);
                stmt.bindLong(10, value.getStatus());
                stmt.bindLong(11, value.getBrowsingMode());
                // For fileId 42, slot 1 and slot 12 both get 42, so the row with fileId 42 is
                // overwritten. Changing fileId through this method is not possible, because the
                // lookup uses the same value.
                stmt.bindLong(12, value.getFileId());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM DownloadHistory";
                return _query;
            }
        };
    }

    /**
     * No converter classes are required, since every column maps to a plain string, integer or
     * boolean.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the SQLite rowid of the inserted or replacing row. The write is committed only if
     * insertAndReturnId returns normally.
     */
    @Override
    public long insertEntity(DownloadHistory download) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            long _result = this.insertOrReplaceAdapter.insertAndReturnId(download);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The whole list is written in one transaction, so a failure on any element undoes the earlier
     * rows too.
     */
    @Override
    public void insertAllEntities(List<? extends DownloadHistory> downloads) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(downloads);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * If no row has the entity's fileId, the call completes and nothing changes.
     */
    @Override
    public void deleteEntity(DownloadHistory download) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(download);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The shared statement is released in the outer finally, so it is returned even if the
     * transaction calls throw.
     */
    @Override
    public void clearDownloadHistory() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            this.database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns an Observable that queries when subscribed and queries again after each change Room
     * records on `DownloadHistory`. Every emission is a new list, ordered newest createdAt first.
     */
    @Override
    public Observable<List<DownloadHistory>> getDownloadHistory() {
        final String _sql = "SELECT * FROM DownloadHistory ORDER BY createdAt DESC";
        // The query has no arguments, so the argument count given to the pooled query object is 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The false flag runs each query outside a transaction. The table name array tells Room's
        // invalidation tracker which table's changes should trigger a new run.
        return RxRoom.createObservable(this.database, false, new String[]{"DownloadHistory"}, new Callable<List<DownloadHistory>>() {
            @NonNull
            @Override
            public List<DownloadHistory> call() throws Exception {
                // A new cursor is opened on every run and closed in the finally block, even if
                // mapping a row throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run rather than once per
                    // row. This keeps the mapping correct whatever order SELECT * returns, and it
                    // throws if a column is missing.
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBrowsingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingMode");
                    // The list is presized to the cursor's row count, so an empty table yields an
                    // empty list rather than null.
                    final List<DownloadHistory> _result = new ArrayList<DownloadHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadHistory _item;
                        final long _tmpFileId;
                        // fileId and the other numeric columns are read without a null check. A
                        // NULL in them comes back as the cursor's numeric value for NULL.
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpOriginalUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
                            _tmpOriginalUrl = null;
                        } else {
                            _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        final String _tmpUserAgent;
                        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                            _tmpUserAgent = null;
                        } else {
                            _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        // The stored integer becomes a boolean by comparing it to zero: 1 gives
                        // true and 0 gives false.
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsDeleted = _tmp != 0;
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpBrowsingMode;
                        _tmpBrowsingMode = _cursor.getInt(_cursorIndexOfBrowsingMode);
                        // The arguments follow the column order used by the insert statements and
                        // must match the parameter order of the DownloadHistory constructor.
                        _item = new DownloadHistory(_tmpFileId, _tmpFileName, _tmpOriginalUrl, _tmpMimeType, _tmpUserAgent, _tmpFilePath, _tmpFileSize, _tmpCreatedAt, _tmpIsDeleted, _tmpStatus, _tmpBrowsingMode);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object stays bound and is reused for every run until the callable is
                // garbage collected. Only then is it returned to Room's pool.
                _statement.release();
            }
        });
    }

    /**
     * Returns an Observable of the rows whose status is in statusList, newest first. The query
     * reruns on every change to `DownloadHistory`.
     */
    @Override
    public Observable<List<DownloadHistory>> getDownloadHistoryByStatus(
            List<Integer> statusList) {
        // The SQL text depends on the list size, so it is built per call and not held as a
        // constant.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM DownloadHistory WHERE status in (");
        final int _inputSize = statusList.size();
        // Appends one placeholder per list element. For example, statuses [1, 3] give "status in
        // (?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY createdAt DESC");
        final String _sql = _stringBuilder.toString();
        // The number of bind arguments equals the number of placeholders, so every ? gets a value
        // below.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Bind indexes start at 1. With [1, 3], index 1 gets 1 and index 2 gets 3. A null element
        // binds NULL, which never matches in an IN list.
        int _argIndex = 1;
        for (Integer _item : statusList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The values are bound into the query before the Observable exists. Each rerun uses these
        // same bindings, so changing statusList afterwards does not alter what is queried.
        return RxRoom.createObservable(this.database, false, new String[]{"DownloadHistory"}, new Callable<List<DownloadHistory>>() {
            @NonNull
            @Override
            public List<DownloadHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
                    final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
                    final int _cursorIndexOfOriginalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "originalUrl");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
                    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfBrowsingMode = CursorUtil.getColumnIndexOrThrow(_cursor, "browsingMode");
                    final List<DownloadHistory> _result = new ArrayList<DownloadHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadHistory _item_1;
                        final long _tmpFileId;
                        _tmpFileId = _cursor.getLong(_cursorIndexOfFileId);
                        final String _tmpFileName;
                        if (_cursor.isNull(_cursorIndexOfFileName)) {
                            _tmpFileName = null;
                        } else {
                            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
                        }
                        final String _tmpOriginalUrl;
                        if (_cursor.isNull(_cursorIndexOfOriginalUrl)) {
                            _tmpOriginalUrl = null;
                        } else {
                            _tmpOriginalUrl = _cursor.getString(_cursorIndexOfOriginalUrl);
                        }
                        final String _tmpMimeType;
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        } else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        final String _tmpUserAgent;
                        if (_cursor.isNull(_cursorIndexOfUserAgent)) {
                            _tmpUserAgent = null;
                        } else {
                            _tmpUserAgent = _cursor.getString(_cursorIndexOfUserAgent);
                        }
                        final String _tmpFilePath;
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        } else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        final long _tmpFileSize;
                        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
                        final long _tmpCreatedAt;
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                        final boolean _tmpIsDeleted;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDeleted);
                        // Same 0/1 decoding as the unfiltered read: any nonzero value becomes
                        // true.
                        _tmpIsDeleted = _tmp != 0;
                        final int _tmpStatus;
                        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final int _tmpBrowsingMode;
                        _tmpBrowsingMode = _cursor.getInt(_cursorIndexOfBrowsingMode);
                        _item_1 = new DownloadHistory(_tmpFileId, _tmpFileName, _tmpOriginalUrl, _tmpMimeType, _tmpUserAgent, _tmpFilePath, _tmpFileSize, _tmpCreatedAt, _tmpIsDeleted, _tmpStatus, _tmpBrowsingMode);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in the unfiltered read, the bound query is released back to the pool only
                // when this callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Rewrites the row matched by the entity's fileId. When no row matches, nothing changes and no
     * error is raised.
     */
    @Override
    public void updateEntity(final DownloadHistory entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.updateAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
