/*
 * Persists InvestInstrument rows keyed by ticker through single insert, batch insert, delete and
 * update. The constructor builds three statement adapters over the shared database: one writes all
 * nine columns with replace-on-conflict, one deletes by ticker, and one rewrites every column of
 * the row whose ticker matches. Each public method first asserts it is not inside a suspending
 * transaction. It then opens a transaction, runs one adapter, marks success and ends the
 * transaction, so an exception rolls back every row the call touched.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.InvestInstrument;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of InvestInstrumentDao, bound to the InvestInstrument table.
 */
public final class InvestInstrumentDaoImpl implements InvestInstrumentDao {
  /**
   * Database shared by all three adapters; every write in this class runs inside its transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InvestInstrument> __insertionAdapterOfInvestInstrument;

  private final EntityDeletionOrUpdateAdapter<InvestInstrument> __deletionAdapterOfInvestInstrument;

  private final EntityDeletionOrUpdateAdapter<InvestInstrument> __updateAdapterOfInvestInstrument;

  public InvestInstrumentDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInvestInstrument = new EntityInsertionAdapter<InvestInstrument>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means an insert whose ticker already exists removes the old row and writes
        // the new one, so inserting ticker "A" twice leaves one row holding the second set of
        // values.
        return "INSERT OR REPLACE INTO `InvestInstrument` (`ticker`,`type`,`url`,`name`,`micCode`,`image`,`category`,`industry`,`weight`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InvestInstrument entity) {
        // Placeholder numbers follow the column list in the query: ticker 1, type 2, url 3, name
        // 4, micCode 5, image 6, category 7, industry 8, weight 9. A null getter value is stored
        // as SQL NULL.
        if (entity.getTicker() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTicker());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMicCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMicCode());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
        if (entity.getIndustry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIndustry());
        }
        // Weight has no null branch and is always stored as an integer.
        statement.bindLong(9, entity.getWeight());
      }
    };
    this.__deletionAdapterOfInvestInstrument = new EntityDeletionOrUpdateAdapter<InvestInstrument>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With a null ticker the placeholder gets NULL, and ticker = NULL is never true in SQL, so
        // no row is deleted.
        return "DELETE FROM `InvestInstrument` WHERE `ticker` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InvestInstrument entity) {
        if (entity.getTicker() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTicker());
        }
      }
    };
    this.__updateAdapterOfInvestInstrument = new EntityDeletionOrUpdateAdapter<InvestInstrument>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement, and the enclosing transaction
        // then rolls back.
        return "UPDATE OR ABORT `InvestInstrument` SET `ticker` = ?,`type` = ?,`url` = ?,`name` = ?,`micCode` = ?,`image` = ?,`category` = ?,`industry` = ?,`weight` = ? WHERE `ticker` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final InvestInstrument entity) {
        if (entity.getTicker() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTicker());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUrl());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getMicCode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getMicCode());
        }
        if (entity.getImage() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImage());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCategory());
        }
        if (entity.getIndustry() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getIndustry());
        }
        statement.bindLong(9, entity.getWeight());
        // Placeholder 10 fills the WHERE clause with the same ticker written into SET, so the
        // update finds the row by the entity's own key and never moves it to another ticker; an
        // entity whose ticker matches no row changes nothing.
        if (entity.getTicker() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getTicker());
        }
      }
    };
  }

  @Override
  public long insertEntity(final InvestInstrument entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is the row id SQLite assigns to the written row, which is returned only after
      // the transaction is marked successful.
      final long _result = __insertionAdapterOfInvestInstrument.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final InvestInstrument entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reports how many rows it deleted, but that count is dropped, so callers cannot
      // tell whether a matching row existed.
      __deletionAdapterOfInvestInstrument.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final InvestInstrument entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfInvestInstrument.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends InvestInstrument> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every entity in the list is written through the same statement inside one transaction, so
      // either all rows land or, on an exception, none do; an empty list commits nothing.
      __insertionAdapterOfInvestInstrument.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
