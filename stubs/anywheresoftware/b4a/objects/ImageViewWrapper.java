// Stands in for the B4A ImageView: an android ImageView whose picture is its background.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new ImageView(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public Drawable SetBackgroundImageNew(Bitmap bitmap) {
        Drawable d = bitmap == null ? null : new BitmapDrawable(getObject().getResources(), bitmap);
        getObject().setBackground(d);
        return d;
    }
}
