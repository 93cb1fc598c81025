// Stands in for the B4A ContentResolver object: queries the app's android ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {
    private String eventName;

    public void Initialize(String eventName) { this.eventName = eventName; }

    /** Empty selection or sort order strings mean none. */
    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQL.CursorWrapper c = new SQL.CursorWrapper();
        c.setObject(BA.applicationContext.getContentResolver().query(uri.getObject(), projection,
                selection == null || selection.isEmpty() ? null : selection, selectionArgs,
                sortOrder == null || sortOrder.isEmpty() ? null : sortOrder));
        return c;
    }

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) { setObject(Uri.parse(uri)); }
    }
}
