// Stands in for the AppCompat library's ACActionBar: the activity's support action bar (the layout's toolbar).
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.BA;

public class ACActionBar {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    private ActionBar bar() {
        return ba.activity instanceof AppCompatActivity ? ((AppCompatActivity) ba.activity).getSupportActionBar() : null;
    }

    public void setShowUpIndicator(boolean show) {
        if (bar() != null) bar().setDisplayHomeAsUpEnabled(show);
    }
}
