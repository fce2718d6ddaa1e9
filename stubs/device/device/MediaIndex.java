/*
 * Device stand-in, the media store's part (our own code, written from ShareHelper.getMediaStoreUri): Robolectric
 * has no media provider, so the device registers this one under MediaStore's authority. It keeps one table of the
 * files that the device's media scanner indexed (_id, _data), whatever the collection in the uri: a query finds
 * a file by its path, an insert indexes one.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class MediaIndex extends ContentProvider {
    private SQLiteDatabase files;

    @Override
    public boolean onCreate() {
        files = SQLiteDatabase.create(null);
        files.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return files.query("files", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = files.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Update and delete below change no row and return 0, unlike Android's media provider, which
     * applies them to its index.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
