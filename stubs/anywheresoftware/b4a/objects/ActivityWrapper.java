// Stands in for the B4A Activity object: the activity's root BALayout, its menu items and Finish.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
        setObject(ba.vg);
    }

    public void reinitializeForShell(BA ba, String name) {
        this.ba = ba;
        this.eventName = name.toLowerCase(BA.cul);
    }

    @Override
    public int getWidth() {
        int w = getObject().getWidth();
        return w > 0 ? w : super.getWidth();
    }

    @Override
    public int getHeight() {
        int h = getObject().getHeight();
        return h > 0 ? h : super.getHeight();
    }

    public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
        ((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
                bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), bitmap), eventName, addToBar));
    }

    public void Finish() { ba.activity.finish(); }
}
