/*
 * Publishes the milliseconds into the current hour as the string variable "time" on each update,
 * ignoring the time argument; the duration comes from the shared context.
 */
package app.anim;

import org.xmlpull.v1.XmlPullParser;

import app.fling.EngineContext;

public class ClockAnimation extends Animation2 {
    private EngineContext context;

    public ClockAnimation(EngineContext context) {
        this.context = context;
        start();
    }

    @Override
    public long getDuration() {
        return context.duration;
    }

    @Override
    public boolean parse(XmlPullParser parser) {
        return false;
    }

    @Override
    public void update(long time) {
        // milliseconds elapsed within the current hour
        long tt = System.currentTimeMillis();
        // 3600000 is 60 × 60 × 1000 ms, so the value wraps back to 0 at the start of each hour.
        tt %= 3600000;
        context.variables.putString("time", ""+tt);
    }
}
