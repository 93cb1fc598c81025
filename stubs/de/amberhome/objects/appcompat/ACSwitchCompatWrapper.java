// Stands in for the AppCompat library's ACSwitch: a SwitchCompat with text and checked state.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.SwitchCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACSwitchCompatWrapper extends TextViewWrapper<SwitchCompat> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new SwitchCompat(ba.context));
        super.innerInitialize(ba, eventName, true);
    }

    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean checked) { getObject().setChecked(checked); }
}
