// Stand-in for the B4A runtime's Timer: raises <prefix>_tick on the main thread every interval ms while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;

    private final Runnable tick = new Runnable() {
        public void run() {
            if (!enabled) return;
            BA.handler.postDelayed(this, Math.max(1, interval));
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = (eventName + "_tick").toLowerCase(BA.cul);
        this.interval = interval;
    }

    public void setEnabled(boolean value) {
        BA.handler.removeCallbacks(tick);
        enabled = value;
        if (value) BA.handler.postDelayed(tick, Math.max(1, interval));
    }

    public void setInterval(long value) {
        interval = value;
        if (enabled) setEnabled(true);
    }
}
