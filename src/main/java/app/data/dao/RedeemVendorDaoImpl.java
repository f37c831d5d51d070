/*
 * Stores redeem vendor records keyed by vendorId in the Redeem table, with single and batch writes
 * and a bulk clear but no read queries. Eight columns are bound from the entity's getters: seven
 * as text, and minimalRedeem as an integer. Each nullable value is turned into SQL NULL. Every
 * write method follows the same sequence: Room's suspend guard, beginTransaction, the adapter or
 * shared statement, setTransactionSuccessful, and then endTransaction in a finally. Because of
 * that sequence, an exception leaves the table as it was before the call.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.RedeemVendorEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of RedeemVendorDao, bound to the Redeem table.
 */
public final class RedeemVendorDaoImpl implements RedeemVendorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RedeemVendorEntity> __insertionAdapterOfRedeemVendorEntity;

  private final EntityDeletionOrUpdateAdapter<RedeemVendorEntity> __deletionAdapterOfRedeemVendorEntity;

  private final EntityDeletionOrUpdateAdapter<RedeemVendorEntity> __updateAdapterOfRedeemVendorEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRedeemVendors;

  public RedeemVendorDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRedeemVendorEntity = new EntityInsertionAdapter<RedeemVendorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, a vendorId that already exists has its row replaced, and a new vendorId
        // adds a row.
        return "INSERT OR REPLACE INTO `Redeem` (`vendorId`,`name`,`description`,`iconUrl`,`currency`,`type`,`fee`,`minimalRedeem`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RedeemVendorEntity entity) {
        if (entity.getVendorId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVendorId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getFee() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFee());
        }
        // minimalRedeem is a nullable number: null is bound as SQL NULL, and otherwise its value
        // is bound as an integer.
        if (entity.getMinimalRedeem() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMinimalRedeem());
        }
      }
    };
    this.__deletionAdapterOfRedeemVendorEntity = new EntityDeletionOrUpdateAdapter<RedeemVendorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Matching is on vendorId only. A null vendorId becomes = NULL, which matches no row.
        return "DELETE FROM `Redeem` WHERE `vendorId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RedeemVendorEntity entity) {
        if (entity.getVendorId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVendorId());
        }
      }
    };
    this.__updateAdapterOfRedeemVendorEntity = new EntityDeletionOrUpdateAdapter<RedeemVendorEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // There are nine placeholders: the eight columns in insert order, then vendorId again for
        // the WHERE clause. OR ABORT throws on a constraint failure, and the transaction is then
        // not committed.
        return "UPDATE OR ABORT `Redeem` SET `vendorId` = ?,`name` = ?,`description` = ?,`iconUrl` = ?,`currency` = ?,`type` = ?,`fee` = ?,`minimalRedeem` = ? WHERE `vendorId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RedeemVendorEntity entity) {
        if (entity.getVendorId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getVendorId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getIconUrl());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCurrency());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getFee() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFee());
        }
        if (entity.getMinimalRedeem() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getMinimalRedeem());
        }
        // The key is bound twice from the same getter, so the update finds the row by its current
        // vendorId and leaves that key as it is. An unknown vendorId changes zero rows without
        // error.
        if (entity.getVendorId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getVendorId());
        }
      }
    };
    this.__preparedStmtOfDeleteAllRedeemVendors = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row of Redeem is removed.
        final String _query = "DELETE FROM Redeem";
        return _query;
      }
    };
  }

  @Override
  public long insertEntity(final RedeemVendorEntity entity) {
    // Room's guard against making this blocking call inside a suspending transaction. It is
    // checked before the transaction begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned long is SQLite's row id for the written row, not the vendorId string.
      final long _result = __insertionAdapterOfRedeemVendorEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final RedeemVendorEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of removed rows from handle is discarded, so deleting a vendor that is not
      // stored is not an error.
      __deletionAdapterOfRedeemVendorEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final RedeemVendorEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRedeemVendorEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends RedeemVendorEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities share one transaction, so the batch is stored whole or not at all. An empty
      // list commits with no change.
      __insertionAdapterOfRedeemVendorEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRedeemVendors() {
    __db.assertNotSuspendingTransaction();
    // The shared compiled DELETE is borrowed here and returned in the outer finally, so it is
    // handed back even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRedeemVendors.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns how many rows were removed, and that count is not used here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRedeemVendors.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because this DAO needs no converter instances supplied from outside.
    return Collections.emptyList();
  }
}
