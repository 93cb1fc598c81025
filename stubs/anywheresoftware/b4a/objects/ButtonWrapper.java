// Stands in for the B4A Button: an android Button.
package anywheresoftware.b4a.objects;

import android.widget.Button;

import anywheresoftware.b4a.BA;

public class ButtonWrapper extends TextViewWrapper<Button> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new Button(ba.context));
        super.innerInitialize(ba, eventName, true);
    }
}
