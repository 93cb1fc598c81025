// Stands in for the B4A IME library: keyboard hiding and HeightChanged(newHeight, oldHeight) of the activity content.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
    private String eventName;
    private int lastHeight;

    public void Initialize(String eventName) {
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void AddHeightChangedEvent(final BA ba) {
        final View content = ba.activity.findViewById(android.R.id.content);
        lastHeight = content.getHeight();
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int h = content.getHeight(), old = lastHeight;
            if (h == old) return;
            lastHeight = h;
            if (old > 0) ba.raiseEvent(this, eventName + "_heightchanged", h, old);
        });
    }

    public void HideKeyboard(BA ba) {
        View v = ba.activity.getWindow().getDecorView();
        ((InputMethodManager) ba.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
