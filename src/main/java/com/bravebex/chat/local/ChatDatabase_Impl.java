/*
 * Implements the chat database on Room. It declares six tables, creates them for a new file, drops
 * them when Room falls back to a destructive migration, and checks on every open that the stored
 * schema matches the column lists kept here. Room calls createOpenHelper, whose RoomOpenHelper
 * callback runs createAllTables or the migration hooks, then onValidateSchema, then onOpen, which
 * stores the database and prepares the invalidation tracker. The six table names recur in
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema,
 * so these lists must change together. The DAO getters build one implementation each on first use
 * and share this instance as their lock.
 */
package com.bravebex.chat.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bravebex.chat.local.dao.AccountDao;
import com.bravebex.chat.local.dao.ChatStateDao;
import com.bravebex.chat.local.dao.BravebexUserDao;
import com.bravebex.chat.local.dao.BravebexUserDaoImpl;
import com.bravebex.chat.local.dao.MessageDao;
import com.bravebex.chat.local.dao.MessageDaoImpl;
import com.bravebex.chat.local.dao.ResourceDao;
import com.bravebex.chat.local.dao.ResourceDaoImpl;
import com.bravebex.chat.local.dao.SubscriptionDao;
import com.bravebex.chat.local.dao.SubscriptionDaoImpl;
import com.bravebex.chat.local.dao.TopicDaoImpl;
import com.bravebex.chat.local.dao.UserDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database handed out by Room at runtime. Each accessor returns a DAO implementation
 * constructed with this instance, so every DAO shares its open helper and its transactions.
 */
public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Each DAO field starts null and is written at most once while holding the lock on this. Being
   * volatile lets the unlocked null check in the getters see a fully constructed object.
   */
  private volatile MessageDao _messageDao;

  private volatile SubscriptionDao _subscriptionDao;

  /**
   * Holds the AccountDao, which getAccountDao fills with a UserDaoImpl.
   */
  private volatile AccountDao _userDao;

  /**
   * Holds the ChatStateDao, which getChatStateDao fills with a TopicDaoImpl.
   */
  private volatile ChatStateDao _topicDao;

  private volatile ResourceDao _resourceDao;

  private volatile BravebexUserDao _bravebexUserDao;

  /**
   * Empties all six tables in one transaction and then compacts the file. Rows are removed, but
   * the tables and the identity hash in room_master_table stay, so the next open still validates.
   */
  @Override
  public void clearAllTables() {
    // Fails on the main thread unless Room was configured to allow it, because the deletes and
    // VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through Room rather than on _db directly lets the invalidation
      // tracker notice these writes. Observers of the cleared tables are then refreshed when the
      // transaction ends.
      super.beginTransaction();
      // The validation below declares no foreign keys, so the order of these deletes does not
      // matter for constraints.
      _db.execSQL("DELETE FROM `chatMessages`");
      _db.execSQL("DELETE FROM `chatSubscriptions`");
      _db.execSQL("DELETE FROM `chatUsers`");
      _db.execSQL("DELETE FROM `chatTopic`");
      _db.execSQL("DELETE FROM `chatBravebexUser`");
      _db.execSQL("DELETE FROM `chatResource`");
      // If any DELETE throws, this line is skipped and endTransaction rolls back every delete,
      // leaving all six tables as they were.
      super.setTransactionSuccessful();
    } finally {
      // Runs whether or not the deletes succeeded, so the checkpoint and VACUUM below also run
      // after a rollback.
      super.endTransaction();
      // A full WAL checkpoint copies the write-ahead log into the main file before VACUUM rebuilds
      // it. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. The step is skipped when an outer transaction
      // is still open, for example when this method was called from within another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that records writes to the listed tables and notifies observers. The
   * shadow-table and view maps are empty because this schema declares no FTS tables or views. A
   * table left out of the name list would never trigger observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chatMessages","chatSubscriptions","chatUsers","chatTopic","chatBravebexUser","chatResource");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares the stored version and identity hash with the values given here and
    // calls the delegate methods below. 4 is the schema version, so a file of another version goes
    // through the builder's migrations or, if Room allows it, through dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets a repeated run leave existing tables alone. AUTOINCREMENT makes
        // SQLite never reuse a localMessageId, even after the row with the highest id is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatMessages` (`localMessageId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `topicName` TEXT NOT NULL, `status` INTEGER NOT NULL, `senderUid` TEXT, `timestamp` INTEGER, `sequenceId` INTEGER NOT NULL, `highRange` INTEGER, `deletionId` INTEGER, `header` TEXT, `content` TEXT)");
        // The primary key here is a TEXT localId supplied by the caller rather than generated. A
        // duplicate key hits the primary-key constraint, and the DAO's insert statement decides
        // how that is resolved.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatSubscriptions` (`localId` TEXT NOT NULL, `topicName` TEXT NOT NULL, `userUid` TEXT NOT NULL, `isOnline` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userAccessMode` TEXT NOT NULL, `updatedTimestamp` INTEGER NOT NULL, `deletedTimestamp` INTEGER, `readId` INTEGER NOT NULL, `receivedId` INTEGER NOT NULL, `maxDeletedId` INTEGER NOT NULL, `lastSeenTimestamp` INTEGER, `lastSeenUserAgent` TEXT, PRIMARY KEY(`localId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatUsers` (`userUid` TEXT NOT NULL, `lastUpdated` INTEGER, `deleted` INTEGER, `publicDescription` TEXT, PRIMARY KEY(`userUid`))");
        // Flag-like columns such as isOwner are INTEGER NOT NULL. Names, types and nullability
        // must match the 32 entries checked in onValidateSchema, or every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatTopic` (`name` TEXT NOT NULL, `chatStatus` INTEGER NOT NULL, `type` INTEGER NOT NULL, `chatTitle` TEXT NOT NULL, `isVisible` INTEGER NOT NULL, `createdTimestamp` INTEGER NOT NULL, `updatedTimestamp` INTEGER, `readId` INTEGER NOT NULL, `receivedId` INTEGER NOT NULL, `chatSequenceId` INTEGER NOT NULL, `maxDeletedId` INTEGER NOT NULL, `lastDeletedId` INTEGER NOT NULL, `userAccessMode` TEXT NOT NULL, `defaultUserAccessMode` TEXT NOT NULL, `lastUsedTime` INTEGER NOT NULL, `minReceivedSequenceId` INTEGER NOT NULL, `maxReceivedSequenceId` INTEGER NOT NULL, `nextUnsentSequence` INTEGER NOT NULL, `tagArray` TEXT, `meTopicCredentials` TEXT, `publicDescription` TEXT, `privateDescription` TEXT, `lastReadingPosition` INTEGER NOT NULL, `isAttached` INTEGER NOT NULL, `chatIsOnline` INTEGER NOT NULL, `chatIsMuted` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `isReader` INTEGER NOT NULL, `isWriter` INTEGER NOT NULL, `isJoiner` INTEGER NOT NULL, `isDeleter` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatBravebexUser` (`tinodeUid` TEXT NOT NULL, `bravebexId` TEXT NOT NULL, `bravebexDisplayName` TEXT NOT NULL, `avatarUrl` TEXT NOT NULL, `isUserOnline` INTEGER NOT NULL, `isUserMuted` INTEGER NOT NULL, `isUserOwner` INTEGER NOT NULL, `isUserAdmin` INTEGER NOT NULL, `isUserManager` INTEGER NOT NULL, `isUserSharer` INTEGER NOT NULL, `isUserDeleter` INTEGER NOT NULL, `isUserJoiner` INTEGER NOT NULL, PRIMARY KEY(`tinodeUid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chatResource` (`id` TEXT NOT NULL, `resourceTopicName` TEXT, `resourceTitle` TEXT NOT NULL, `previewUrl` TEXT NOT NULL, `isNotSafe` INTEGER NOT NULL, `url` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the identity hash that RoomOpenHelper reads on later opens to
        // detect a schema change made without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the identity hash passed to RoomOpenHelper after this
        // delegate. If the two differ, Room refuses to open the database.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '342a7d2a517c606d5be0ad3a647178b7')");
      }

      // Called for a destructive migration. It drops the six data tables and leaves
      // room_master_table, whose row the following createAllTables overwrites through INSERT OR
      // REPLACE. It then tells each registered callback, in order, that data was discarded.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same six tables created above. A table added only to createAllTables would
        // survive a destructive migration with its old rows.
        _db.execSQL("DROP TABLE IF EXISTS `chatMessages`");
        _db.execSQL("DROP TABLE IF EXISTS `chatSubscriptions`");
        _db.execSQL("DROP TABLE IF EXISTS `chatUsers`");
        _db.execSQL("DROP TABLE IF EXISTS `chatTopic`");
        _db.execSQL("DROP TABLE IF EXISTS `chatBravebexUser`");
        _db.execSQL("DROP TABLE IF EXISTS `chatResource`");
        // mCallbacks may be null, so each callback loop is guarded before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // On a brand-new file RoomOpenHelper runs createAllTables first, so these callbacks already
      // see the empty tables in place.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned first, so the invalidation tracker setup and the user callbacks
        // that follow find the open database on this instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step and removes FTS sync triggers, so migrations can rewrite
      // tables without those triggers firing.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Empty, so migrations end with no extra step here.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in turn: messages, subscriptions, users, topic, bravebex users,
      // resources. For each it builds the expected TableInfo and compares it with what
      // TableInfo.read finds. The first mismatch returns failure with the table, its entity class
      // and both descriptions; only when all six match does it report success.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(10);
        // The arguments are name, SQL type, not-null flag, position in the primary key (1 for the
        // single key column, 0 otherwise), default value and origin. For example, localMessageId
        // is INTEGER, not null, key position 1, with no default.
        _columnsChatMessages.put("localMessageId", new TableInfo.Column("localMessageId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("topicName", new TableInfo.Column("topicName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // senderUid passes false for not-null, matching the bare TEXT in its CREATE statement.
        // Changing either side alone makes validation fail.
        _columnsChatMessages.put("senderUid", new TableInfo.Column("senderUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("sequenceId", new TableInfo.Column("sequenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("highRange", new TableInfo.Column("highRange", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("deletionId", new TableInfo.Column("deletionId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatMessages.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so the stored table is expected to have no foreign keys or indices
        // either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatMessages = new TableInfo("chatMessages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final TableInfo _existingChatMessages = TableInfo.read(_db, "chatMessages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          // The open fails with this text. A column missing from the file, such as content, shows
          // up as a shorter Found list than the Expected one.
          return new RoomOpenHelper.ValidationResult(false, "chatMessages(com.bravebex.chat.model.data.ChatMessage).\n"
                  + " Expected:\n" + _infoChatMessages + "\n"
                  + " Found:\n" + _existingChatMessages);
        }
        // The capacity of 13 equals the column count. The same build, read and compare sequence
        // follows for chatSubscriptions, keyed by localId.
        final HashMap<String, TableInfo.Column> _columnsChatSubscriptions = new HashMap<String, TableInfo.Column>(13);
        _columnsChatSubscriptions.put("localId", new TableInfo.Column("localId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("topicName", new TableInfo.Column("topicName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("userUid", new TableInfo.Column("userUid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("userAccessMode", new TableInfo.Column("userAccessMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("deletedTimestamp", new TableInfo.Column("deletedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("readId", new TableInfo.Column("readId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("receivedId", new TableInfo.Column("receivedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("maxDeletedId", new TableInfo.Column("maxDeletedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("lastSeenTimestamp", new TableInfo.Column("lastSeenTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatSubscriptions.put("lastSeenUserAgent", new TableInfo.Column("lastSeenUserAgent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatSubscriptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatSubscriptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatSubscriptions = new TableInfo("chatSubscriptions", _columnsChatSubscriptions, _foreignKeysChatSubscriptions, _indicesChatSubscriptions);
        final TableInfo _existingChatSubscriptions = TableInfo.read(_db, "chatSubscriptions");
        if (!_infoChatSubscriptions.equals(_existingChatSubscriptions)) {
          return new RoomOpenHelper.ValidationResult(false, "chatSubscriptions(com.bravebex.chat.model.data.ChatSubscription).\n"
                  + " Expected:\n" + _infoChatSubscriptions + "\n"
                  + " Found:\n" + _existingChatSubscriptions);
        }
        // Only userUid is NOT NULL in chatUsers. lastUpdated, deleted and publicDescription must
        // be nullable in the stored table as well.
        final HashMap<String, TableInfo.Column> _columnsChatUsers = new HashMap<String, TableInfo.Column>(4);
        _columnsChatUsers.put("userUid", new TableInfo.Column("userUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUsers.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUsers.put("deleted", new TableInfo.Column("deleted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatUsers.put("publicDescription", new TableInfo.Column("publicDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatUsers = new TableInfo("chatUsers", _columnsChatUsers, _foreignKeysChatUsers, _indicesChatUsers);
        final TableInfo _existingChatUsers = TableInfo.read(_db, "chatUsers");
        if (!_infoChatUsers.equals(_existingChatUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "chatUsers(com.bravebex.chat.model.data.ChatUser).\n"
                  + " Expected:\n" + _infoChatUsers + "\n"
                  + " Found:\n" + _existingChatUsers);
        }
        // chatTopic is the largest table, with 32 columns. Only updatedTimestamp, tagArray,
        // meTopicCredentials, publicDescription and privateDescription are nullable; all the rest
        // must be NOT NULL on disk.
        final HashMap<String, TableInfo.Column> _columnsChatTopic = new HashMap<String, TableInfo.Column>(32);
        _columnsChatTopic.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("chatStatus", new TableInfo.Column("chatStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("chatTitle", new TableInfo.Column("chatTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("createdTimestamp", new TableInfo.Column("createdTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("updatedTimestamp", new TableInfo.Column("updatedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("readId", new TableInfo.Column("readId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("receivedId", new TableInfo.Column("receivedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("chatSequenceId", new TableInfo.Column("chatSequenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("maxDeletedId", new TableInfo.Column("maxDeletedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("lastDeletedId", new TableInfo.Column("lastDeletedId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("userAccessMode", new TableInfo.Column("userAccessMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("defaultUserAccessMode", new TableInfo.Column("defaultUserAccessMode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("lastUsedTime", new TableInfo.Column("lastUsedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("minReceivedSequenceId", new TableInfo.Column("minReceivedSequenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("maxReceivedSequenceId", new TableInfo.Column("maxReceivedSequenceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("nextUnsentSequence", new TableInfo.Column("nextUnsentSequence", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("tagArray", new TableInfo.Column("tagArray", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("meTopicCredentials", new TableInfo.Column("meTopicCredentials", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("publicDescription", new TableInfo.Column("publicDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("privateDescription", new TableInfo.Column("privateDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("lastReadingPosition", new TableInfo.Column("lastReadingPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isAttached", new TableInfo.Column("isAttached", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("chatIsOnline", new TableInfo.Column("chatIsOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("chatIsMuted", new TableInfo.Column("chatIsMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isReader", new TableInfo.Column("isReader", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isWriter", new TableInfo.Column("isWriter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isJoiner", new TableInfo.Column("isJoiner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isDeleter", new TableInfo.Column("isDeleter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatTopic.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatTopic = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatTopic = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatTopic = new TableInfo("chatTopic", _columnsChatTopic, _foreignKeysChatTopic, _indicesChatTopic);
        final TableInfo _existingChatTopic = TableInfo.read(_db, "chatTopic");
        if (!_infoChatTopic.equals(_existingChatTopic)) {
          return new RoomOpenHelper.ValidationResult(false, "chatTopic(com.bravebex.chat.model.data.ChatTopic).\n"
                  + " Expected:\n" + _infoChatTopic + "\n"
                  + " Found:\n" + _existingChatTopic);
        }
        // Every column of chatBravebexUser is not null, and tinodeUid is the key.
        final HashMap<String, TableInfo.Column> _columnsChatBravebexUser = new HashMap<String, TableInfo.Column>(12);
        _columnsChatBravebexUser.put("tinodeUid", new TableInfo.Column("tinodeUid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("bravebexId", new TableInfo.Column("bravebexId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("bravebexDisplayName", new TableInfo.Column("bravebexDisplayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserOnline", new TableInfo.Column("isUserOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserMuted", new TableInfo.Column("isUserMuted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserOwner", new TableInfo.Column("isUserOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserAdmin", new TableInfo.Column("isUserAdmin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserManager", new TableInfo.Column("isUserManager", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserSharer", new TableInfo.Column("isUserSharer", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserDeleter", new TableInfo.Column("isUserDeleter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatBravebexUser.put("isUserJoiner", new TableInfo.Column("isUserJoiner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatBravebexUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatBravebexUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatBravebexUser = new TableInfo("chatBravebexUser", _columnsChatBravebexUser, _foreignKeysChatBravebexUser, _indicesChatBravebexUser);
        final TableInfo _existingChatBravebexUser = TableInfo.read(_db, "chatBravebexUser");
        if (!_infoChatBravebexUser.equals(_existingChatBravebexUser)) {
          return new RoomOpenHelper.ValidationResult(false, "chatBravebexUser(com.bravebex.chat.model.data.BravebexUser).\n"
                  + " Expected:\n" + _infoChatBravebexUser + "\n"
                  + " Found:\n" + _existingChatBravebexUser);
        }
        // In chatResource, resourceTopicName is the only nullable column and id is the key.
        final HashMap<String, TableInfo.Column> _columnsChatResource = new HashMap<String, TableInfo.Column>(6);
        _columnsChatResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatResource.put("resourceTopicName", new TableInfo.Column("resourceTopicName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatResource.put("resourceTitle", new TableInfo.Column("resourceTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatResource.put("previewUrl", new TableInfo.Column("previewUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatResource.put("isNotSafe", new TableInfo.Column("isNotSafe", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatResource.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatResource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatResource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatResource = new TableInfo("chatResource", _columnsChatResource, _foreignKeysChatResource, _indicesChatResource);
        final TableInfo _existingChatResource = TableInfo.read(_db, "chatResource");
        if (!_infoChatResource.equals(_existingChatResource)) {
          return new RoomOpenHelper.ValidationResult(false, "chatResource(com.bravebex.chat.model.data.ChatResource).\n"
                  + " Expected:\n" + _infoChatResource + "\n"
                  + " Found:\n" + _existingChatResource);
        }
        // Reached only after all six tables have matched; the null message means there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "342a7d2a517c606d5be0ad3a647178b7", "cb1ac1edd8716b19118aea5a01478f1a");
    // The file name comes from the configuration, and _openCallback routes the helper's create,
    // upgrade and open events to the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the actual helper, so the builder chooses
    // the SQLite backend, not this method.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No auto-migrations are declared, so the spec map is ignored and an empty list is returned.
   * Version changes rely on migrations given to the builder or on destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  /**
   * Empty, matching the absence of auto-migrations, so Room asks the builder for no spec
   * instances.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * that those converters were registered. Note the pairs AccountDao to UserDaoImpl and
   * ChatStateDao to TopicDaoImpl.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubscriptionDao.class, SubscriptionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AccountDao.class, UserDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatStateDao.class, TopicDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ResourceDao.class, ResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BravebexUserDao.class, BravebexUserDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the fast path reads the volatile field without locking. On a
   * miss it locks this and checks again, so two racing threads build only one BravebexUserDaoImpl,
   * then returns it.
   */
  @Override
  public BravebexUserDao getBravebexUserDao() {
    if (_bravebexUserDao != null) {
      return _bravebexUserDao;
    } else {
      synchronized(this) {
        if(_bravebexUserDao == null) {
          _bravebexUserDao = new BravebexUserDaoImpl(this);
        }
        return _bravebexUserDao;
      }
    }
  }

  /**
   * Same pattern: one ResourceDaoImpl is shared for the lifetime of this database.
   */
  @Override
  public ResourceDao getResourceDao() {
    if (_resourceDao != null) {
      return _resourceDao;
    } else {
      synchronized(this) {
        if(_resourceDao == null) {
          _resourceDao = new ResourceDaoImpl(this);
        }
        return _resourceDao;
      }
    }
  }

  /**
   * Same pattern for MessageDaoImpl. All getters lock this, so a slow first construction of one
   * DAO briefly blocks the first call to any other.
   */
  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }

  /**
   * Same pattern, returning one shared SubscriptionDaoImpl.
   */
  @Override
  public SubscriptionDao getSubscriptionDao() {
    if (_subscriptionDao != null) {
      return _subscriptionDao;
    } else {
      synchronized(this) {
        if(_subscriptionDao == null) {
          _subscriptionDao = new SubscriptionDaoImpl(this);
        }
        return _subscriptionDao;
      }
    }
  }

  /**
   * Same pattern, storing its AccountDao in _userDao, implemented by UserDaoImpl.
   */
  @Override
  public AccountDao getAccountDao() {
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDaoImpl(this);
        }
        return _userDao;
      }
    }
  }

  /**
   * Same pattern, storing its ChatStateDao in _topicDao, implemented by TopicDaoImpl.
   */
  @Override
  public ChatStateDao getChatStateDao() {
    if (_topicDao != null) {
      return _topicDao;
    } else {
      synchronized(this) {
        if(_topicDao == null) {
          _topicDao = new TopicDaoImpl(this);
        }
        return _topicDao;
      }
    }
  }
}
