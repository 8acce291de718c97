/*
 * Keeps touch-tracking state shared by the window callback hooks and their touch reporter. It
 * records which hook hash takes dispatch-side and callback-side recording, whether the root and
 * tail saw the current down, the live touch records, and three-entry histories of recent gestures.
 * getInstance creates one instance lazily, and reset drops it so the next call builds fresh state.
 * A TouchRecord is filled in two calls, down then up, and a copy of it is then appended to a
 * history.
 */
package app.hook.window;

import android.view.Window;

import java.util.LinkedList;

public class HookState {
    private static HookState instance;

    /**
     * True until takeFirstDispatch first runs; lets only the first hook built since a reset take
     * both target hashes.
     */
    public boolean firstDispatch = true;

    public boolean rootReceivedDown = false;
    public boolean tailReceivedDown = false;

    /**
     * Hashes of the hooks that record dispatch-side and callback-side touches, compared with a
     * WindowCallbackHook's hashCode().
     */
    public int downTargetHash;
    public int upTargetHash;


    /**
     * Class names of wrapped and wrapping callbacks in the order added; entries are only appended,
     * and the list is sent with each report.
     */
    public LinkedList<String> callbackNames = new LinkedList<>();
    public LinkedList<TouchRecord> upRecords = new LinkedList<>();
    /**
     * Filled by the callback-side path, kept apart from touchRecord so the two paths don't
     * overwrite each other.
     */
    private TouchRecord touchRecordBackup = new TouchRecord();

    public TouchRecord touchRecord = new TouchRecord();

    public LinkedList<TouchRecord> moveRecords= new LinkedList<>();

    private HookState() {}

    /**
     * Double-checked creation, locking on WindowCallbackHook.class rather than this class.
     */
    public static HookState getInstance() {
        if(instance == null) {
            synchronized (WindowCallbackHook.class) {
                if(instance == null) {
                    instance = new HookState();
                }
            }
        }

        return instance;
    }

    /**
     * Returns true on the first call only, then false until reset lets a new instance be created.
     */
    public boolean takeFirstDispatch() {
        if(firstDispatch) {
            firstDispatch = false;
            return true;
        }

        return false;
    }

    public TouchRecord getTouchRecordBackup() {
        if(touchRecordBackup == null) {
            touchRecordBackup = new TouchRecord();
        }

        return touchRecordBackup;
    }

    /**
     * Recreates the record if null was assigned to the public field.
     */
    public TouchRecord getTouchRecord() {
        if(touchRecord == null) {
            touchRecord = new TouchRecord();
        }

        return touchRecord;
    }


    public boolean isDownTarget(int hash) {
        return hash == downTargetHash;
    }

    public boolean isUpTarget(int hash) {
        return hash == upTargetHash;
    }

    /**
     * Clears only the static reference, so callers still holding this object keep its old values
     * while getInstance returns a new one.
     */
    public void reset() {
        instance = null;
    }

    public void recordCallbacks(Window.Callback window, Window.Callback original) {
        if(callbackNames == null) {
            return;
        }

        // Wrapped callback's class name goes first, then the hook's.
        callbackNames.add(original.getClass().getName());
        callbackNames.add(window.getClass().getName());
    }

    /**
     * Stores a copy, so later edits to the live record leave history unchanged; with three stored,
     * a fourth add drops the oldest first.
     */
    public void addUpRecord(TouchRecord info) {
        if(upRecords == null) {
            upRecords = new LinkedList<>();
        }
        if(upRecords.size() >= 3) {
            upRecords.removeFirst();
        }

        upRecords.addLast(info.copy());
    }

    /**
     * Same three-entry rule as addUpRecord, applied to moveRecords, which reports send as tail.
     */
    public void addMoveRecord(TouchRecord info) {
        if(moveRecords == null) {
            moveRecords = new LinkedList<>();
        }
        if(moveRecords.size() >= 3) {
            moveRecords.removeFirst();
        }

        moveRecords.addLast(info.copy());
    }

    public void setRootReceivedDown(boolean received) {
        rootReceivedDown = received;
    }

    public void setTailReceivedDown(boolean received) {
        tailReceivedDown = received;
    }

    /**
     * Mutable snapshot of one gesture: the event hashes, wall-clock times in ms, and local and raw
     * coordinates for down and up.
     */
    public static class TouchRecord {
        public int downHash;
        public int upHash;

        public long downTime;
        public long upTime;

        public float downX;
        public float downY;
        public float upX;
        public float upY;

        public float downRawX;
        public float downRawY;
        public float upRawX;
        public float upRawY;

        public TouchRecord() {}

        /**
         * Copies all twelve fields; they are primitives, so the copy shares nothing with this
         * record.
         */
        public TouchRecord copy() {
            TouchRecord copy = new TouchRecord();
            copy.downHash = this.downHash;
            copy.upHash = this.upHash;
            copy.downTime = this.downTime;
            copy.upTime = this.upTime;
            copy.downX = this.downX;
            copy.downY = this.downY;
            copy.upX = this.upX;
            copy.upY = this.upY;
            copy.downRawX = this.downRawX;
            copy.downRawY = this.downRawY;
            copy.upRawX = this.upRawX;
            copy.upRawY = this.upRawY;

            return copy;
        }

        /**
         * Hashes and times become 0, but coordinates become -1 rather than 0.
         */
        public void clear() {
            this.downHash = 0;
            this.upHash = 0;
            this.downTime = 0;
            this.upTime = 0;
            this.downX = -1;
            this.downY = -1;
            this.downRawX = -1;
            this.downRawY = -1;
            this.upX = -1;
            this.upY = -1;
            this.upRawX = -1;
            this.upRawY = -1;
        }
    }



}
