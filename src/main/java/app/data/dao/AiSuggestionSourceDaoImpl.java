/*
 * Writes AiSuggestionSource rows through Room and offers no reads: insert one or a list, update,
 * and delete by id. Each call checks that no suspending transaction is open and runs in its own
 * transaction, which commits only when no exception escapes. The adapters copy the entity field by
 * field into statement parameters, binding null strings as NULL and isNotSafe as 1 or 0.
 */
package app.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.model.local.entity.AiSuggestionSource;

import java.util.Collections;
import java.util.List;

/**
 * Room implementation of AiSuggestionSourceDao, bound to the AiSuggestionSource table.
 */
public final class AiSuggestionSourceDaoImpl implements AiSuggestionSourceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AiSuggestionSource> __insertionAdapterOfAiSuggestionSource;

  private final EntityDeletionOrUpdateAdapter<AiSuggestionSource> __deletionAdapterOfAiSuggestionSource;

  private final EntityDeletionOrUpdateAdapter<AiSuggestionSource> __updateAdapterOfAiSuggestionSource;

  public AiSuggestionSourceDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiSuggestionSource = new EntityInsertionAdapter<AiSuggestionSource>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The string id is bound as given, with no nullif, so the key comes from the entity. OR
        // REPLACE makes an insert with an existing id overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `AiSuggestionSource` (`id`,`iconUrl`,`tallIconUrl`,`title`,`type`,`domainId`,`isNotSafe`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiSuggestionSource entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTallIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTallIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        // Stored as 1 for true and 0 for false, because SQLite has no boolean type.
        final int _tmp_7 = entity.isNotSafe() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
      }
    };
    this.__deletionAdapterOfAiSuggestionSource = new EntityDeletionOrUpdateAdapter<AiSuggestionSource>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by id alone; the entity's other fields play no part.
        return "DELETE FROM `AiSuggestionSource` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiSuggestionSource entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfAiSuggestionSource = new EntityDeletionOrUpdateAdapter<AiSuggestionSource>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The eighth parameter is the WHERE id. ABORT stops the statement on a constraint
        // conflict, and an id with no matching row updates nothing.
        return "UPDATE OR ABORT `AiSuggestionSource` SET `id` = ?,`iconUrl` = ?,`tallIconUrl` = ?,`title` = ?,`type` = ?,`domainId` = ?,`isNotSafe` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AiSuggestionSource entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getIconUrl() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getIconUrl());
        }
        if (entity.getTallIconUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTallIconUrl());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getType());
        }
        if (entity.getDomainId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDomainId());
        }
        final int _tmp_7 = entity.isNotSafe() ? 1 : 0;
        statement.bindLong(7, _tmp_7);
        // Binds the same id as the SET's first parameter, so the key is written back unchanged.
        if (entity.getId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getId());
        }
      }
    };
  }

  @Override
  public long insertEntity(final AiSuggestionSource entity) {
    // Room refuses blocking DAO calls inside a suspending transaction, so this check throws before
    // any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAiSuggestionSource.insertAndReturnId(entity);
      // Marks the transaction for commit. If the insert throws, this is skipped and endTransaction
      // rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEntity(final AiSuggestionSource entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the id and runs the DELETE. A null id binds NULL, which never matches with =, so
      // nothing is deleted.
      __deletionAdapterOfAiSuggestionSource.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEntity(final AiSuggestionSource entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this entity's id. An exception from ABORT leaves the transaction
      // unmarked, so it rolls back.
      __updateAdapterOfAiSuggestionSource.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllEntities(final List<? extends AiSuggestionSource> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is one transaction, so a failure on any entity undoes the ones inserted
      // before it.
      __insertionAdapterOfAiSuggestionSource.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reports that no type converters have to be supplied to this class from outside.
   */
  @NonNull
  public static List<Class<?>> getRequiredTypeConverters() {
    return Collections.emptyList();
  }
}
