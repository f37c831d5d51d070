/*
 * Writes TickerRatingInfo rows keyed by ticker to a Room table, offering single and batch
 * insert-or-replace, delete and update. Each public write method asserts it is not in a suspending
 * transaction, then runs one prepared adapter inside its own transaction on the shared database.
 * The constructor builds four adapters whose bind methods copy entity fields into numbered
 * placeholders. createdAt is passed through the shared type converters to a Long before binding.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.TickerRatingInfo;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import java.util.Collections;
import java.util.List;

/**
 * Implements TickerRatingInfoDao; every adapter's bind indices must stay aligned with the
 * placeholder order of its query.
 */
public final class TickerRatingDaoImpl implements TickerRatingInfoDao {
    private final RoomDatabase database;

    /**
     * INSERT OR FAIL variant: a constraint conflict makes the insert throw and leaves the existing
     * row untouched.
     */
    private final EntityInsertionAdapter<TickerRatingInfo> insertAdapter;

    /**
     * Used by both insert methods, so a row that conflicts with an existing one replaces it
     * instead of failing.
     */
    private final EntityInsertionAdapter<TickerRatingInfo> insertOrReplaceAdapter;

    private final EntityDeletionOrUpdateAdapter<TickerRatingInfo> deleteAdapter;

    private final EntityDeletionOrUpdateAdapter<TickerRatingInfo> updateAdapter;

    /**
     * Converts createdAt to the Long stored in the createdAt column; a null result is stored as
     * NULL.
     */
    private final RoomTypeConverters typeConverters = new RoomTypeConverters();

    public TickerRatingDaoImpl(@NonNull final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<TickerRatingInfo>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholder order fixes the bind indices: ticker 1, buy 2, hold 3, sell 4,
                // locale 5, resourceId 6, createdAt 7.
                return "INSERT OR FAIL INTO `TickerRatingInfo` (`ticker`,`buy`,`hold`,`sell`,`locale`,`resourceId`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TickerRatingInfo entity) {
                // Every string field may be null and is then bound with bindNull instead of
                // bindString.
                if (entity.getTicker() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTicker());
                }
                if (entity.getBuy() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBuy());
                }
                if (entity.getHold() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHold());
                }
                if (entity.getSell() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSell());
                }
                if (entity.getLocale() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocale());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResourceId());
                }
                final Long _tmp;
                // bindLong needs a primitive, so a null Long from the converter must be routed to
                // bindNull first.
                _tmp = TickerRatingDaoImpl.this.typeConverters.dateToLong(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
            }
        };
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<TickerRatingInfo>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Same column list and bind indices as the insert-or-fail query; only the conflict
                // action differs.
                return "INSERT OR REPLACE INTO `TickerRatingInfo` (`ticker`,`buy`,`hold`,`sell`,`locale`,`resourceId`,`createdAt`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TickerRatingInfo entity) {
                if (entity.getTicker() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTicker());
                }
                if (entity.getBuy() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBuy());
                }
                if (entity.getHold() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHold());
                }
                if (entity.getSell() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSell());
                }
                if (entity.getLocale() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocale());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResourceId());
                }
                final Long _tmp;
                _tmp = TickerRatingDaoImpl.this.typeConverters.dateToLong(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TickerRatingInfo>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Matches on ticker alone; other fields of the passed entity are ignored, and a
                // null ticker binds NULL, which matches no row.
                return "DELETE FROM `TickerRatingInfo` WHERE `ticker` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TickerRatingInfo entity) {
                if (entity.getTicker() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTicker());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<TickerRatingInfo>(database) {
            @Override
            @NonNull
            protected String createQuery() {
                // Seven SET placeholders, then the ticker again at index 8 for the WHERE clause.
                return "UPDATE OR ABORT `TickerRatingInfo` SET `ticker` = ?,`buy` = ?,`hold` = ?,`sell` = ?,`locale` = ?,`resourceId` = ?,`createdAt` = ? WHERE `ticker` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final TickerRatingInfo entity) {
                if (entity.getTicker() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getTicker());
                }
                if (entity.getBuy() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getBuy());
                }
                if (entity.getHold() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getHold());
                }
                if (entity.getSell() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSell());
                }
                if (entity.getLocale() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getLocale());
                }
                if (entity.getResourceId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getResourceId());
                }
                final Long _tmp;
                _tmp = TickerRatingDaoImpl.this.typeConverters.dateToLong(entity.getCreatedAt());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, _tmp);
                }
                // Binds the ticker a second time for the WHERE clause, so the row whose ticker
                // equals the entity's is overwritten with all seven fields.
                if (entity.getTicker() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getTicker());
                }
            }
        };
    }

    /**
     * The batch runs in one transaction: an exception on any entity skips
     * setTransactionSuccessful, and endTransaction rolls back the whole list.
     */
    @Override
    public void insertAllEntities(final List<? extends TickerRatingInfo> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertOrReplaceAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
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
    public long insertEntity(final TickerRatingInfo entity) {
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
    public void deleteEntity(final TickerRatingInfo entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Deletes by ticker; when nothing matches, the transaction still commits with no
            // change.
            deleteAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void updateEntity(final TickerRatingInfo entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If no row has the entity's ticker, nothing is updated and the transaction commits
            // anyway.
            updateAdapter.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
