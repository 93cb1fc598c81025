// Stands in for the B4A TextView base of Label, Button and EditText: text, text size (sp), hint.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return getObject().getText().toString(); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public String getHint() { CharSequence h = getObject().getHint(); return h == null ? "" : h.toString(); }
    public void setHint(String hint) { getObject().setHint(hint); }
}
