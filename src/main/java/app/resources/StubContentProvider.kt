/*
 * A ContentProvider base whose onCreate reports success and whose data operations do nothing.
 * Queries and type lookups return null, inserts return null, and delete and update report zero
 * rows.
 */
package app.resources

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class StubContentProvider: ContentProvider() {
    override fun onCreate(): Boolean {
        // Returning true tells the system the provider loaded successfully.
        return true
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        // Zero means no rows were affected.
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }
}
