/*
 * Maps EarningHistory objects to rows of the EarningHistory table through Room, with one prepared
 * statement per kind of write. The constructor builds the binding adapters and the reusable shared
 * statements once. Every public method then asserts it is not inside a suspending transaction,
 * opens a transaction, runs one adapter or statement, marks success and ends the transaction, so a
 * thrown exception rolls the table back. Both insert methods go through the replace adapter.
 * Deletes either match one row by id or sweep rows by a NULL test on amount or experience.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.data.EarningHistory;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class EarningHistoryDaoImpl implements EarningHistoryDao {
  /**
   * Database shared by all adapters and statements below; its transaction calls wrap every
   * operation.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<EarningHistory> insertAdapter;

  /**
   * Backs both insert methods: a row whose id already exists is replaced by the new values instead
   * of failing the insert.
   */
  private final EntityInsertionAdapter<EarningHistory> insertOrReplaceAdapter;

  /**
   * Deletes by primary key only; the other fields of the passed entity are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<EarningHistory> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<EarningHistory> updateAdapter;

  /**
   * Shared statements are compiled once and handed out through acquire and release, so repeated
   * calls do not recompile the SQL.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  private final SharedSQLiteStatement deleteWithExperienceStatement;

  private final SharedSQLiteStatement deleteWithAmountStatement;

  public EarningHistoryDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<EarningHistory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EarningHistory value) {
        // Column order in every bind must match the column list in createQuery: 1 id, 2 dateTs, 3
        // amount, 4 experience, 5 description, 6 confirmed. Nullable fields are checked first and
        // bound as SQL NULL, because a null boxed number would fail when unboxed for bindLong.
        statement.bindLong(1, value.getId());
        if (value.getDateTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDateTs());
        }
        if (value.getAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getAmount());
        }
        if (value.getExperience() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getExperience());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        final int _tmp;
        // The boolean is stored as integer 1 or 0, e.g. confirmed true binds 1.
        _tmp = value.getConfirmed() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, which for an integer primary key lets SQLite
        // assign the next rowid; an id such as 42 is kept as 42.
        return "INSERT OR FAIL INTO `EarningHistory` (`id`,`dateTs`,`amount`,`experience`,`description`,`confirmed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.insertOrReplaceAdapter = new EntityInsertionAdapter<EarningHistory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EarningHistory value) {
        statement.bindLong(1, value.getId());
        if (value.getDateTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDateTs());
        }
        if (value.getAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getAmount());
        }
        if (value.getExperience() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getExperience());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        final int _tmp;
        _tmp = value.getConfirmed() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Same binding as above; with OR REPLACE, inserting id 42 when row 42 exists removes the
        // old row and writes the new one, while id 0 still becomes a fresh row.
        return "INSERT OR REPLACE INTO `EarningHistory` (`id`,`dateTs`,`amount`,`experience`,`description`,`confirmed`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<EarningHistory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EarningHistory value) {
        statement.bindLong(1, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `EarningHistory` WHERE `id` = ?";
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<EarningHistory>(database) {
      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EarningHistory value) {
        statement.bindLong(1, value.getId());
        if (value.getDateTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getDateTs());
        }
        if (value.getAmount() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getAmount());
        }
        if (value.getExperience() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getExperience());
        }
        if (value.getDescription() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getDescription());
        }
        final int _tmp;
        _tmp = value.getConfirmed() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The id is bound twice: position 1 sets the id column and position 7 selects the row in
        // the WHERE clause, so the row stays at the entity's own id.
        statement.bindLong(7, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and throw; an id that matches
        // no row updates nothing and raises no error.
        return "UPDATE OR ABORT `EarningHistory` SET `id` = ?,`dateTs` = ?,`amount` = ?,`experience` = ?,`description` = ?,`confirmed` = ? WHERE `id` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM EarningHistory";
        return _query;
      }
    };
    this.deleteWithExperienceStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows whose experience is NULL are kept; e.g. a row with amount 50 and no experience
        // survives this call but is removed by deleteWithAmount, while a row with both values set
        // is removed by either.
        final String _query = "DELETE FROM EarningHistory WHERE experience IS NOT NULL";
        return _query;
      }
    };
    this.deleteWithAmountStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM EarningHistory WHERE amount IS NOT NULL";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No columns here need type converters, so the list is empty.
    return Collections.emptyList();
  }

  @Override
  public void deleteWithExperience() {
    // Refuses to run inside a suspending Room transaction, which the blocking calls below would
    // conflict with.
    this.database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // returns to its shared slot even when the delete or the commit throws.
    final SupportSQLiteStatement _stmt = this.deleteWithExperienceStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Only marking success before endTransaction commits the change; an exception skips this
        // line and the transaction rolls back.
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteWithExperienceStatement.release(_stmt);
    }
  }

  @Override
  public void insertAllEntities(final List<? extends EarningHistory> list) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All items go in under one transaction, so a failure on any item also rolls back the ones
      // inserted before it; an empty list writes nothing.
      this.insertOrReplaceAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void clearEarnings() {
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

  @Override
  public void deleteWithAmount() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteWithAmountStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteWithAmountStatement.release(_stmt);
    }
  }

  @Override
  public long insertEntity(final EarningHistory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Returns the rowid of the written row; when an existing id is replaced, this is the rowid
      // of the new row.
      final long _result = this.insertOrReplaceAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final EarningHistory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The count of deleted rows is discarded, so an entity with no matching id is a silent
      // no-op.
      this.deleteAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void updateEntity(final EarningHistory entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The updated-row count is discarded as well, so a missing row goes unnoticed.
      this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
