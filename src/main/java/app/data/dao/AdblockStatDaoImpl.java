/*
 * Keeps AdblockStat rows, each holding a domain, a date and a quantity, in a Room table and reads
 * them back three ways: one domain lookup, a paging source and daily totals. Each write first
 * checks that no suspending transaction is open, then runs in its own transaction that commits
 * only when the statement finishes without throwing. Entity inserts replace a row with the same
 * key, while incrementAdblockQuantity adds to the count of an existing domain and date row and
 * never creates one. Dates pass through RoomTypeConverters as nullable longs in both directions.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.interactions.adblock.AdblockStat;
import com.bravebex.evry.interactions.adblock.DayQuantity;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of AdblockStatDao, bound to the AdblockStat table.
 */
public final class AdblockStatDaoImpl implements AdblockStatDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdblockStat> __insertionAdapterOfAdblockStat;

  private final EntityDeletionOrUpdateAdapter<AdblockStat> __deletionAdapterOfAdblockStat;

  private final EntityDeletionOrUpdateAdapter<AdblockStat> __updateAdapterOfAdblockStat;

  /**
   * Turns a Date into the long stored in the date column and back again. Every bind and every read
   * of a date goes through it, so writes and WHERE clauses compare the same encoding.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  /**
   * A single UPDATE statement is reused across calls. Each acquire below is paired with a release
   * in a finally, so the next call can take the statement again.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncrementAdblockQuantity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AdblockStatDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdblockStat = new EntityInsertionAdapter<AdblockStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, which leaves the key to the table, while any other id
        // is written as given. OR REPLACE then overwrites a row whose key already exists instead
        // of failing, e.g. an entity with id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `AdblockStat` (`id`,`domain`,`date`,`quantity`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdblockStat entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDomain() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDomain());
        }
        final Long _tmp_3 = __roomTypeConverters.dateToLong(entity.getDate());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_3);
        }
        statement.bindLong(4, entity.getQuantity());
      }
    };
    this.__deletionAdapterOfAdblockStat = new EntityDeletionOrUpdateAdapter<AdblockStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `AdblockStat` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdblockStat entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAdblockStat = new EntityDeletionOrUpdateAdapter<AdblockStat>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matches on the entity's id. ABORT stops this statement on a constraint conflict rather
        // than replacing a row, and an id with no matching row updates nothing.
        return "UPDATE OR ABORT `AdblockStat` SET `id` = ?,`domain` = ?,`date` = ?,`quantity` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AdblockStat entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getDomain() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDomain());
        }
        final Long _tmp_3 = __roomTypeConverters.dateToLong(entity.getDate());
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_3);
        }
        statement.bindLong(4, entity.getQuantity());
        // The WHERE parameter takes the same id as the SET, so this adapter cannot move a row to a
        // new key.
        statement.bindLong(5, entity.getId());
      }
    };
    this.__preparedStmtOfIncrementAdblockQuantity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Adds the bound amount to the stored quantity of the matching row and inserts nothing, so
        // an increment for a domain and date with no row changes zero rows. A null domain or date
        // binds NULL, and NULL = NULL is not true in SQL, so such a call also matches nothing.
        final String _query = "UPDATE AdblockStat SET quantity = quantity + ? WHERE domain = ? AND date = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM AdblockStat";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final AdblockStat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted row. Under OR REPLACE, that is the id of the row that
      // took the old one's place.
      final long _result = __insertionAdapterOfAdblockStat.insertAndReturnId(entity);
      // Without this call, endTransaction rolls back. It is skipped when the insert throws, so a
      // failed insert leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final AdblockStat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's id and runs the DELETE. An id with no matching row deletes nothing and
      // throws nothing.
      __deletionAdapterOfAdblockStat.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final AdblockStat entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAdblockStat.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends AdblockStat> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in within this one transaction, so an exception on any entity rolls
      // back the ones already inserted. An empty list commits with no change.
      __insertionAdapterOfAdblockStat.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String findAdblockDomainForDate(final String domain, final Date date) {
    // Returns the domain itself when a row for it exists on that date, and null otherwise. LIMIT 1
    // means duplicate rows make no difference. A null domain or date can never match, so that call
    // returns null.
    final String _sql = "SELECT domain FROM AdblockStat WHERE domain = ? AND date = ? LIMIT 1";
    // Taken from Room's shared pool, sized for two arguments, and handed back in the finally below
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (domain == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, domain);
    }
    final Long _tmp_2 = __roomTypeConverters.dateToLong(date);
    if (_tmp_2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindLong(2, _tmp_2);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.isNull(0) ? null : _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void incrementAdblockQuantity(final String domain, final Date date, final int quantity) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementAdblockQuantity.acquire();
    // A negative amount lowers the stored count, e.g. 5 plus -2 gives 3.
    _stmt.bindLong(1, quantity);
    if (domain == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, domain);
    }
    final Long _tmp_3 = __roomTypeConverters.dateToLong(date);
    if (_tmp_3 == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindLong(3, _tmp_3);
    }
    // The outer finally returns the statement to its pool even when the transaction throws, so
    // later increments can still acquire it.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfIncrementAdblockQuantity.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public PagingSource<Integer, AdblockStat> getAdblockStatsPaging() {
    // Newest date comes first. SQLite sorts NULL below every value, so rows with no date come
    // last.
    final String _sql = "SELECT * FROM AdblockStat ORDER BY date DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Pages through this query with LIMIT and OFFSET and is invalidated whenever the AdblockStat
    // table changes, after which the pager loads a fresh source.
    return new LimitOffsetPagingSource<AdblockStat>(_statement, __db, "AdblockStat") {
      @Override
      @NonNull
      protected List<AdblockStat> convertRows(@NonNull final Cursor _cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
        final List<AdblockStat> _result = new ArrayList<AdblockStat>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final AdblockStat _item;
          final long _tmpId = _cursor.getLong(_cursorIndexOfId);
          final String _tmpDomain = _cursor.isNull(_cursorIndexOfDomain) ? null : _cursor.getString(_cursorIndexOfDomain);
          final Long _tmpDate_raw = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate);
          final Date _tmpDate = __roomTypeConverters.longToDate(_tmpDate_raw);
          final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
          _item = new AdblockStat(_tmpId, _tmpDomain, _tmpDate, _tmpQuantity);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  @Override
  public Single<List<DayQuantity>> getDailyAdblockStats() {
    // Produces one row per distinct date, holding the sum of quantity over all domains on that
    // date, oldest first. E.g. rows (a, d1, 2), (b, d1, 3) and (a, d2, 1) give d1 with 5, then d2
    // with 1. Rows with a NULL date form one group, which sorts first.
    final String _sql = "SELECT SUM(quantity) as quantity, date as date FROM AdblockStat GROUP BY date ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only when the Single is subscribed, and again on each new subscription,
    // because the callable reads the table every time.
    return RxRoom.createSingle(new Callable<List<DayQuantity>>() {
      @Override
      @NonNull
      public List<DayQuantity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final List<DayQuantity> _result = new ArrayList<DayQuantity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DayQuantity _item;
            final int _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
            final Long _tmpDate_raw = _cursor.isNull(_cursorIndexOfDate) ? null : _cursor.getLong(_cursorIndexOfDate);
            final Date _tmpDate = __roomTypeConverters.longToDate(_tmpDate_raw);
            _item = new DayQuantity(_tmpDate, _tmpQuantity);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is handed back only once this callable is collected, because any
      // later subscription must still be able to run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No converters need to be supplied from outside, since RoomTypeConverters is created directly
   * in this class.
   */
  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
