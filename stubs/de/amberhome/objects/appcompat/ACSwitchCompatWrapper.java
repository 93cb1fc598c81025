// Stands in for the AppCompat library's ACSwitch: a SwitchCompat with text and checked state; CheckedChange event.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.SwitchCompat;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACSwitchCompatWrapper extends TextViewWrapper<SwitchCompat> {
    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new SwitchCompat(ba.context));
        super.innerInitialize(ba, eventName, true);
        final String ev = this.eventName + "_checkedchange";
        if (ba.subExists(ev)) getObject().setOnCheckedChangeListener((b, checked) -> ba.raiseEvent(b, ev, checked));
    }

    public boolean getChecked() { return getObject().isChecked(); }
    public void setChecked(boolean checked) { getObject().setChecked(checked); }
}
