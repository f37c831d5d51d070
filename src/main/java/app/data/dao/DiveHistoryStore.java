/*
 * Stores DiveHistory entities in the SQLite table `DiveHistory` through Room. Each entity is
 * flattened into 14 columns: its own fields first, then its nested User as user_id,
 * user_displayName and user_achievements. RoomTypeConverters turns contentMeta and the
 * achievements list into strings before they are bound. The constructor builds the compiled
 * statement adapters once, and every write method reuses them on the shared database. Each write
 * runs in its own transaction, which is marked successful only after the statement completes and
 * is ended in a finally block. There are no read queries here.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.data.User;
import com.bravebex.evry.model.local.entity.DiveHistory;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.Collections;
import java.util.List;

public final class DiveHistoryStore implements DiveHistoryDao {

    /**
     * One handle is shared by every adapter and statement below. The transactions in the write
     * methods are opened and closed on it, so adapter work done between begin and end joins that
     * transaction.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter<DiveHistory> insertAdapter;

    private final EntityInsertionAdapter<DiveHistory> insertOrReplaceAdapter;

    /**
     * A single converter instance is used by every bind method. Whenever a conversion returns
     * null, the bind step stores SQL NULL instead of a string.
     */
    private final RoomTypeConverters converters = new RoomTypeConverters();

    private final EntityDeletionOrUpdateAdapter<DiveHistory> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<DiveHistory> updateAdapter;

    /**
     * A compiled DELETE of every row that is reused across calls. Each acquire() must be matched
     * by a release(), or the shared statement stays checked out.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public DiveHistoryStore(
            @NonNull RoomDatabase database
    ) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<DiveHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR FAIL INTO `DiveHistory` (`id`,`title`,`text`,`previewUrl`,`resourceId`,`resourceUrl`,`createdTs`,`pointsCount`,`replyCount`,`viewCount`,`contentMeta`,`user_id`,`user_displayName`,`user_achievements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DiveHistory value
            ) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPreviewUrl());
                }
                if (value.getResourceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getResourceId());
                }
                if (value.getResourceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResourceUrl());
                }
                stmt.bindLong(7, value.getCreatedTs());
                stmt.bindLong(8, value.getPointsCount());
                stmt.bindLong(9, value.getReplyCount());
                stmt.bindLong(10, value.getViewCount());
                final String _tmp;
                _tmp = converters.contentMetaToString(value.getContentMeta());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                // The user part is read without a null check, so value.getUser() must not return null.
                // Its getId(), getDisplayName() and converted getAchievements() fill user_id, user_displayName and
                // user_achievements in that order.
                final User _tmpUser = value.getUser();
                if (_tmpUser.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmpUser.getId());
                }
                if (_tmpUser.getDisplayName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpUser.getDisplayName());
                }
                final String _tmp_1;
                _tmp_1 = converters.stringListToString(_tmpUser.getAchievements());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
            }
        };
        // Used by both insert methods. On a unique-key conflict, SQLite's OR REPLACE removes the
        // existing row and inserts this one. The column list in the query fixes the bind indexes 1
        // to 14, so a column added or reordered there must be bound at the matching index.
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<DiveHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `DiveHistory` (`id`,`title`,`text`,`previewUrl`,`resourceId`,`resourceUrl`,`createdTs`,`pointsCount`,`replyCount`,`viewCount`,`contentMeta`,`user_id`,`user_displayName`,`user_achievements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DiveHistory value
            ) {
                // Each nullable string column gets an explicit bindNull when the value is absent,
                // because bindString does not take a null value.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPreviewUrl());
                }
                if (value.getResourceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getResourceId());
                }
                if (value.getResourceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResourceUrl());
                }
                // The count and timestamp fields are bound straight as integers, with no null
                // branch.
                stmt.bindLong(7, value.getCreatedTs());
                stmt.bindLong(8, value.getPointsCount());
                stmt.bindLong(9, value.getReplyCount());
                stmt.bindLong(10, value.getViewCount());
                final String _tmp;
                // contentMeta is stored as a converted string. If the converter yields null, the
                // column is NULL rather than an empty string.
                _tmp = converters.contentMetaToString(value.getContentMeta());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                final User _tmpUser = value.getUser();
                if (_tmpUser.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmpUser.getId());
                }
                if (_tmpUser.getDisplayName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpUser.getDisplayName());
                }
                final String _tmp_1;
                _tmp_1 = converters.stringListToString(_tmpUser.getAchievements());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
            }
        };
        // Deletes by `id` only, so the other fields of the passed entity are ignored. A null id
        // binds NULL, and `id = NULL` matches no row in SQL, so nothing is deleted.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<DiveHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM `DiveHistory` WHERE `id` = ?";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DiveHistory value
            ) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // The statement has 15 parameters: 14 SET values in column order, then the id again for
        // the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DiveHistory>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Under OR ABORT, a constraint conflict makes the statement fail with an
                // exception. updateEntity then skips setTransactionSuccessful, so its transaction
                // is rolled back.
                return "UPDATE OR ABORT `DiveHistory` SET `id` = ?,`title` = ?,`text` = ?,`previewUrl` = ?,`resourceId` = ?,`resourceUrl` = ?,`createdTs` = ?,`pointsCount` = ?,`replyCount` = ?,`viewCount` = ?,`contentMeta` = ?,`user_id` = ?,`user_displayName` = ?,`user_achievements` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(
                    @NonNull SupportSQLiteStatement stmt,
                    @NonNull DiveHistory value
            ) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTitle());
                }
                if (value.getText() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getText());
                }
                if (value.getPreviewUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPreviewUrl());
                }
                if (value.getResourceId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getResourceId());
                }
                if (value.getResourceUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getResourceUrl());
                }
                stmt.bindLong(7, value.getCreatedTs());
                stmt.bindLong(8, value.getPointsCount());
                stmt.bindLong(9, value.getReplyCount());
                stmt.bindLong(10, value.getViewCount());
                final String _tmp;
                _tmp = converters.contentMetaToString(value.getContentMeta());
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp);
                }
                final User _tmpUser = value.getUser();
                if (_tmpUser.getId() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmpUser.getId());
                }
                if (_tmpUser.getDisplayName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmpUser.getDisplayName());
                }
                final String _tmp_1;
                _tmp_1 = converters.stringListToString(_tmpUser.getAchievements());
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, _tmp_1);
                }
                // Both slot 1 and slot 15 come from the same getId(). For id "x", the row whose id
                // is "x" is rewritten with SET id = "x". The update therefore cannot move a row to
                // a new id: an entity holding the new id looks for a row that already has it.
                if (value.getId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getId());
                }
            }
        };
        // Unlike the adapters, this statement binds nothing and simply clears the whole table.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "DELETE FROM DiveHistory";
                return _query;
            }
        };
    }

    /**
     * Returns no classes, because the converters this class needs are instantiated directly in the
     * converters field.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * The whole list is written in one transaction, so an exception on any element rolls back the
     * rows already written. An empty list writes nothing and commits.
     */
    @Override
    public void insertAllEntities(List<? extends DiveHistory> dataArray) {
        // Room checks here that the call is not made inside a suspending transaction before it
        // opens a blocking one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertOrReplaceAdapter.insert(dataArray);
            // This is reached only if the insert returned normally. When the insert throws, the
            // step is skipped and endTransaction rolls the work back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Wraps the DELETE in a transaction so that the delete is either committed in full or rolled
     * back.
     */
    @Override
    public void clearDiveHistory() {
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
            // The release sits in the outer finally, so the shared statement goes back even if
            // beginning or ending the transaction throws.
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Goes through the replace adapter, so an existing conflicting row is replaced rather than
     * causing a failure. Returns the SQLite rowid of the inserted row.
     */
    @Override
    public long insertEntity(final DiveHistory entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertOrReplaceAdapter.insertAndReturnId(entity);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The row is matched only by the entity's id, inside its own transaction.
     */
    @Override
    public void deleteEntity(final DiveHistory entity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handle(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The number of rows changed is not returned. If no row has the entity's id, the call
     * completes without error and nothing changes.
     */
    @Override
    public void updateEntity(final DiveHistory entity) {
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
