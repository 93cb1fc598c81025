// Stands in for the B4A EditText: text, hint, password mode; TextChanged and EnterPressed events.
package anywheresoftware.b4a.objects;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
    @Override
    public void innerInitialize(BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new EditText(ba.context));
        super.innerInitialize(ba, eventName, true);
        wireEvents(ba, this.eventName, getObject());
    }

    public static void wireEvents(final BA ba, final String ev, final EditText et) {
        if (ba.subExists(ev + "_textchanged"))
            et.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(et, ev + "_textchanged", old, s.toString()); }
            });
        if (ba.subExists(ev + "_enterpressed"))
            et.setOnEditorActionListener((v, action, e) -> {
                if (action == EditorInfo.IME_ACTION_DONE || e != null) { ba.raiseEvent(et, ev + "_enterpressed"); }
                return false;
            });
    }

    public void setPasswordMode(boolean password) {
        getObject().setInputType(InputType.TYPE_CLASS_TEXT | (password ? InputType.TYPE_TEXT_VARIATION_PASSWORD : 0));
    }

}
