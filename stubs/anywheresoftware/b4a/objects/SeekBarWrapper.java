// Stands in for the B4A SeekBar: the value of an android SeekBar; ValueChanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends ViewWrapper<SeekBar> {
    @Override
    public void innerInitialize(final BA ba, String eventName, boolean keepOld) {
        if (!keepOld) setObject(new SeekBar(ba.context));
        super.innerInitialize(ba, eventName, true);
        final String ev = this.eventName + "_valuechanged";
        if (ba.subExists(ev))
            getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar s, int value, boolean fromUser) { ba.raiseEvent(s, ev, value, fromUser); }
                public void onStartTrackingTouch(SeekBar s) { }
                public void onStopTrackingTouch(SeekBar s) { }
            });
    }

    public void setValue(int value) { getObject().setProgress(value); }
}
