package app.data.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bravebex.evry.interactions.gamification.CompletedTaskState;

/**
 * Room implementation of CompletedTaskDao, bound to the taskState table.
 */
public final class CompletedTaskDaoImpl extends WholeTableDaoImpl<CompletedTaskState> implements CompletedTaskDao {
  public CompletedTaskDaoImpl(@NonNull final RoomDatabase __db) {
    super(__db, "taskState", "INSERT OR REPLACE INTO `taskState` (`taskId`,`taskIndex`,`count`) VALUES (?,?,?)");
  }

  @Override
  protected void bindRow(@NonNull final SupportSQLiteStatement statement, @NonNull final CompletedTaskState entity) {
    statement.bindString(1, entity.getTaskId());
    statement.bindLong(2, entity.getTaskIndex());
    statement.bindLong(3, entity.getCount());
  }

  @Override
  protected CompletedTaskState readRow(@NonNull final Cursor cursor) {
    return new CompletedTaskState(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "taskId")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "taskIndex")),
        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "count")));
  }
}
