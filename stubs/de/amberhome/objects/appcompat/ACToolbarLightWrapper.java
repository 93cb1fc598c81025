// Stands in for the AppCompat library's ACToolbarLight: an androidx Toolbar with title, subtitle and its own menu.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new Toolbar(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public void SetAsActionBar(BA ba) {
        if (ba.activity instanceof AppCompatActivity) ((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
    }

    public void InitMenuListener() {
        final String ev = eventName + "_menuitemclick";
        getObject().setOnMenuItemClickListener(item -> {
            ACMenuItemWrapper w = new ACMenuItemWrapper();
            w.setObject(item);
            ba.raiseEvent(item.getTitle(), ev, w);
            return true;
        });
    }

    public ACMenuWrapper getMenu() { return new ACMenuWrapper(getObject().getMenu()); }
    public void setTitle(CharSequence title) { getObject().setTitle(title); }
    public void setSubTitle(CharSequence subTitle) { getObject().setSubtitle(subTitle); }
}
