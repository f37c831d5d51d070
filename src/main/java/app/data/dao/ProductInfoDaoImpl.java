/*
 * Persists billing ProductInfo records keyed by productId and exposes them as a live RxJava
 * stream. Nine columns are bound straight from getters. The list of SubscriptionOfferDetails is
 * kept in a single string column through the RoomTypeConverters field, serialised on write and
 * parsed back on read. Inserts, deletes and updates each run in their own transaction through
 * adapters built in the constructor. getAllProductInfo returns an Observable that reruns its
 * SELECT whenever Room reports a change to the ProductInfo table, so subscribers receive a fresh
 * full list after such writes.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.interactions.billing.ProductInfo;
import com.bravebex.evry.interactions.billing.SubscriptionOfferDetails;
import com.bravebex.evry.model.mappers.RoomTypeConverters;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of ProductInfoDao, bound to the ProductInfo table.
 */
public final class ProductInfoDaoImpl implements ProductInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductInfo> __insertionAdapterOfProductInfo;

  private final EntityDeletionOrUpdateAdapter<ProductInfo> __deletionAdapterOfProductInfo;

  private final EntityDeletionOrUpdateAdapter<ProductInfo> __updateAdapterOfProductInfo;

  /**
   * One converter instance serves both the write bindings and the read path, so stored strings and
   * parsed lists always go through the same code.
   */
  private final RoomTypeConverters __roomTypeConverters = new RoomTypeConverters();

  public ProductInfoDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductInfo = new EntityInsertionAdapter<ProductInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means that inserting a productId already present overwrites that row instead
        // of failing. All ten columns, productId included, are bound from the entity in the order
        // listed.
        return "INSERT OR REPLACE INTO `ProductInfo` (`productId`,`type`,`title`,`price`,`priceAmountMicro`,`priceCurrencyCode`,`description`,`trialPeriod`,`fullPrice`,`subscriptionOfferDetails`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductInfo entity) {
        // Every string column follows this pattern: a null getter value is bound as SQL NULL, and
        // anything else is bound as text.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrice());
        }
        // priceAmountMicro is a primitive long, so it has no null branch and is always bound as a
        // number.
        statement.bindLong(5, entity.getPriceAmountMicro());
        if (entity.getPriceCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPriceCurrencyCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getTrialPeriod() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTrialPeriod());
        }
        if (entity.getFullPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFullPrice());
        }
        // The converter turns the whole offer list into one string. If the converter returns null,
        // the column is stored as NULL.
        final String _tmp_10 = __roomTypeConverters.subscriptionOfferDetailsListToString(entity.getSubscriptionOfferDetails());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_10);
        }
      }
    };
    this.__deletionAdapterOfProductInfo = new EntityDeletionOrUpdateAdapter<ProductInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched by productId alone. With a null productId the comparison is = NULL,
        // which is never true in SQL, so nothing is deleted.
        return "DELETE FROM `ProductInfo` WHERE `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductInfo entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
      }
    };
    this.__updateAdapterOfProductInfo = new EntityDeletionOrUpdateAdapter<ProductInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Uses the same ten columns in insert order plus an eleventh placeholder for the WHERE
        // key. OR ABORT turns a constraint failure into an exception, which leaves the surrounding
        // transaction uncommitted.
        return "UPDATE OR ABORT `ProductInfo` SET `productId` = ?,`type` = ?,`title` = ?,`price` = ?,`priceAmountMicro` = ?,`priceCurrencyCode` = ?,`description` = ?,`trialPeriod` = ?,`fullPrice` = ?,`subscriptionOfferDetails` = ? WHERE `productId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ProductInfo entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrice());
        }
        statement.bindLong(5, entity.getPriceAmountMicro());
        if (entity.getPriceCurrencyCode() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getPriceCurrencyCode());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDescription());
        }
        if (entity.getTrialPeriod() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getTrialPeriod());
        }
        if (entity.getFullPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getFullPrice());
        }
        final String _tmp_10 = __roomTypeConverters.subscriptionOfferDetailsListToString(entity.getSubscriptionOfferDetails());
        if (_tmp_10 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_10);
        }
        // The WHERE key comes from the same getter as the SET value at position 1, so an update
        // cannot move a row to a different productId. A productId with no stored row updates
        // nothing and raises no error.
        if (entity.getProductId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getProductId());
        }
      }
    };
  }

  @Override
  public long insertEntity(final ProductInfo entity) {
    // Room's guard against issuing this blocking call from inside a suspending transaction. It is
    // checked before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns SQLite's row id for the written row, not the productId string. The row is
      // committed only when endTransaction runs after success has been flagged.
      final long _result = __insertionAdapterOfProductInfo.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final ProductInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows from handle is dropped, so a productId that is not stored is not
      // treated as an error.
      __deletionAdapterOfProductInfo.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final ProductInfo entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws, for example through OR ABORT, setTransactionSuccessful is skipped
      // and endTransaction rolls the update back.
      __updateAdapterOfProductInfo.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends ProductInfo> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction covers the whole list. If inserting any element throws, every earlier row
      // in the batch is rolled back too. An empty list commits with no change.
      __insertionAdapterOfProductInfo.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<ProductInfo>> getAllProductInfo() {
    final String _sql = "SELECT * FROM ProductInfo";
    // There are zero bind arguments because the SQL has no placeholders. The same pooled query is
    // reused on every rerun of the Callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag means the query runs outside a transaction. The table-name array tells Room
    // which table's changes should trigger a new emission, in addition to the first emission made
    // on subscription.
    return RxRoom.createObservable(__db, false, new String[] {"ProductInfo"}, new Callable<List<ProductInfo>>() {
      @Override
      @NonNull
      public List<ProductInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, so a missing column throws before
          // any row is read, and the column order of SELECT * does not matter.
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfPriceAmountMicro = CursorUtil.getColumnIndexOrThrow(_cursor, "priceAmountMicro");
          final int _cursorIndexOfPriceCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "priceCurrencyCode");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTrialPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "trialPeriod");
          final int _cursorIndexOfFullPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPrice");
          final int _cursorIndexOfSubscriptionOfferDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionOfferDetails");
          final List<ProductInfo> _result = new ArrayList<ProductInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductInfo _item;
            final String _tmpProductId = _cursor.isNull(_cursorIndexOfProductId) ? null : _cursor.getString(_cursorIndexOfProductId);
            final String _tmpType = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
            final String _tmpTitle = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
            final String _tmpPrice = _cursor.isNull(_cursorIndexOfPrice) ? null : _cursor.getString(_cursorIndexOfPrice);
            // The micro amount is read as a plain long. The string columns check isNull first, so
            // a NULL comes back as a Java null.
            final long _tmpPriceAmountMicro = _cursor.getLong(_cursorIndexOfPriceAmountMicro);
            final String _tmpPriceCurrencyCode = _cursor.isNull(_cursorIndexOfPriceCurrencyCode) ? null : _cursor.getString(_cursorIndexOfPriceCurrencyCode);
            final String _tmpDescription = _cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTrialPeriod = _cursor.isNull(_cursorIndexOfTrialPeriod) ? null : _cursor.getString(_cursorIndexOfTrialPeriod);
            final String _tmpFullPrice = _cursor.isNull(_cursorIndexOfFullPrice) ? null : _cursor.getString(_cursorIndexOfFullPrice);
            // The raw string, or null for a NULL column, is parsed back into a list by the same
            // converter used on write. Any change to the stored format must therefore keep both
            // converter methods in step.
            final String _tmpSubscriptionOfferDetails_raw = _cursor.isNull(_cursorIndexOfSubscriptionOfferDetails) ? null : _cursor.getString(_cursorIndexOfSubscriptionOfferDetails);
            final List<SubscriptionOfferDetails> _tmpSubscriptionOfferDetails = __roomTypeConverters.stringSubscriptionOfferDetails(_tmpSubscriptionOfferDetails_raw);
            // The constructor arguments follow the table's column order, one value per column,
            // with the parsed offer list last.
            _item = new ProductInfo(_tmpProductId, _tmpType, _tmpTitle, _tmpPrice, _tmpPriceAmountMicro, _tmpPriceCurrencyCode, _tmpDescription, _tmpTrialPeriod, _tmpFullPrice, _tmpSubscriptionOfferDetails);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when the Callable is collected, because the Observable
        // calls it again on every table change.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the converter used here is created by this DAO's own field rather than
    // supplied by the database.
    return Collections.emptyList();
  }
}
