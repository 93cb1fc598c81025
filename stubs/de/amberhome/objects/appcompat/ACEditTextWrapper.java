// Stands in for the AppCompat library's ACEditText: an AppCompatEditText with text and hint.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.AppCompatEditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACEditTextWrapper extends TextViewWrapper<AppCompatEditText> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new AppCompatEditText(ba.context));
        super.innerInitialize(ba, eventName, true);
    }
}
