// Replaces the Basic-to-Java tool's runtime class Timer: raises <name>_tick on the main looper
// every interval while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/**
 * Initialize leaves the timer disabled and drops any running schedule; setEnabled(true) starts
 * ticking. Ticks go through BA.raiseEvent (sender: this timer), so they are dropped while the
 * module is paused.
 */
public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        public void run() {
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName + "_tick";
        this.interval = interval;
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled)
            return;
        this.enabled = enabled;
        if (enabled)
            BA.handler.postDelayed(tick, interval);
        else
            BA.handler.removeCallbacks(tick);
    }
}
