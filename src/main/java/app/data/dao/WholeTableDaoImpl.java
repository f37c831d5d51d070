package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation shared by the DAOs that only read, replace and clear a whole table: the
 * subclass names the insert statement and maps one row each way.
 */
abstract class WholeTableDaoImpl<T> {
  protected final RoomDatabase __db;

  private final String __table;

  private final EntityInsertionAdapter<T> __insertionAdapter;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  WholeTableDaoImpl(@NonNull final RoomDatabase __db, final String table, final String insertSql) {
    this.__db = __db;
    this.__table = table;
    this.__insertionAdapter = new EntityInsertionAdapter<T>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return insertSql;
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final T entity) {
        bindRow(statement, entity);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM " + table;
      }
    };
  }

  protected abstract void bindRow(@NonNull SupportSQLiteStatement statement, @NonNull T entity);

  protected abstract T readRow(@NonNull Cursor cursor);

  public Single<List<T>> getAll() {
    return RxRoom.createSingle(queryAll());
  }

  public Observable<List<T>> observeAll() {
    return RxRoom.createObservable(__db, false, new String[] {__table}, queryAll());
  }

  /**
   * Reads every row; each call acquires its own statement, released when the callable is
   * collected.
   */
  private Callable<List<T>> queryAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM " + __table, 0);
    return new Callable<List<T>>() {
      @Override
      @NonNull
      public List<T> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<T> _result = new ArrayList<T>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  public void insertAll(final List<T> rows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapter.insert(rows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
