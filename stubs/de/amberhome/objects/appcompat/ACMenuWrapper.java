// Stands in for the AppCompat library's ACMenu: wraps an android Menu.
package de.amberhome.objects.appcompat;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACMenuWrapper extends AbsObjectWrapper<Menu> {
    public ACMenuWrapper(Menu menu) {
        setObject(menu);
    }

    public void Clear() { getObject().clear(); }

    public ACMenuItemWrapper Add(int itemId, int order, CharSequence title, Bitmap bitmap) {
        MenuItem mi = getObject().add(Menu.NONE, itemId, order, title);
        if (bitmap != null) mi.setIcon(new BitmapDrawable(BA.applicationContext.getResources(), bitmap));
        ACMenuItemWrapper w = new ACMenuItemWrapper();
        w.setObject(mi);
        return w;
    }
}
