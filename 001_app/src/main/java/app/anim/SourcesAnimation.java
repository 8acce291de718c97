/*
 * Switches a host's source as time advances, using time-stamped sources read from XML. parse
 * collects Source elements with src and time attributes until the closing SourcesAnimation tag,
 * keeping the largest time as the duration. update scans the list in document order to pick an
 * entry and calls host.setSource only when that entry differs from the last one sent.
 */
package app.anim;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.ui.overlay.AnimationHost;

public class SourcesAnimation extends Animation2 {
    private AnimationHost host;
    private ArrayList<Source> sources;
    private String currentSource;
    /**
     * Largest time read by parse; stays 0 if no Source element was found.
     */
    private long maxTime;

    public SourcesAnimation(AnimationHost host) {
        this.host = host;
        this.sources = new ArrayList<>();
        this.currentSource = "";
    }

    private void addSource(String source, long time) {
        Source s = new Source(source, time);
        sources.add(s);
    }

    @Override
    public long getDuration() {
        return maxTime;
    }

    @Override
    public boolean parse(XmlPullParser parser) {
        try {
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    break;
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if (tagName.equals("Source")) {
                        String src = parser.getAttributeValue(null, "src");
                        String time = parser.getAttributeValue(null, "time");
                        // A missing or non-numeric time makes Long.parseLong throw
                        // NumberFormatException, which the catches below do not handle.
                        long t = Long.parseLong(time);
                        if (t > maxTime) maxTime = t;
                        addSource(src, t);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("SourcesAnimation")) return true;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (java.io.IOException ee) {
            ee.printStackTrace();
        }
        return false;
    }

    @Override
    public void update(long time) {
        int max = sources.size();
        int index = 0;
        // first source whose time is not before the given time, else the last one
        for (int i = 0; i < max; i++) {
            index = i;
            // With times 1000, 2000 and 3000, time 1500 stops at index 1 and time 4000 ends on
            // index 2; with no sources, the get below throws IndexOutOfBoundsException.
            if (time <= sources.get(i).time) break;
        }
        Source src = sources.get(index);
        if (!currentSource.equals(src.source)) {
            currentSource = src.source;
            host.setSource(currentSource);
        }
    }

    public static class Source {
        public String source;
        public long time;

        public Source(String source, long time) {
            this.source = source;
            this.time = time;
        }
    }
}
