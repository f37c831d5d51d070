package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import model.LeaderEntry;

/**
 * Room implementation of LeaderDao, bound to the Leader table.
 */
public final class LeaderDaoImpl extends WholeTableDaoImpl<LeaderEntry> implements LeaderDao {
  public LeaderDaoImpl(@NonNull final RoomDatabase __db) {
    super(__db, "Leader", "INSERT OR REPLACE INTO `Leader` (`id`,`name`,`experience`,`isCurrentUser`) VALUES (?,?,?,?)");
  }

  @Override
  protected void bindRow(@NonNull final SupportSQLiteStatement statement, @NonNull final LeaderEntry entity) {
    statement.bindString(1, entity.getId());
    statement.bindString(2, entity.getName());
    statement.bindLong(3, entity.getExperience());
    statement.bindLong(4, entity.isCurrentUser() ? 1 : 0);
  }

  @Override
  protected LeaderEntry readRow(@NonNull final Cursor cursor) {
    return new LeaderEntry(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "experience")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isCurrentUser")) != 0);
  }
}
