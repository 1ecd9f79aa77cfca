package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of AppGallery's provider com.huawei.appmarket.commondata (not the real one). Rows are
 * filled by insert; query answers the rows of the package in its first selection argument.
 */
public class AppGalleryProvider extends ContentProvider {

    public static final String AUTHORITY = "com.huawei.appmarket.commondata";
    public static final String[] COLUMNS = {"package", "enter_time", "installed_time", "download_time", "track_id"};
    private final List<Object[]> mRows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection and sort order are ignored, unlike the ContentProvider contract.
        // The cursor always has all five columns, and it keeps only the rows whose package equals
        // the first selection argument.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : mRows) {
            if (row[0].equals(selectionArgs[0])) {
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Object[] row = new Object[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            row[i] = values.get(COLUMNS[i]);
        }
        mRows.add(row);
        return uri;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
