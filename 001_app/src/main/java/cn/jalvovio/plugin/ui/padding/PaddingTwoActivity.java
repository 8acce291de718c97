/*
 * Defines an Activity that inflates one layout when created, next to helpers that hold no state.
 * The helpers print greetings, report time, compare successive clock reads, throw unchecked
 * exceptions or run empty loops. Nothing links them to onCreate or to each other, so the methods
 * can be called in any order and any number of times.
 */
package cn.jalvovio.plugin.ui.padding;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public  class PaddingTwoActivity extends Activity {


    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloTwo(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloThree(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloFour(String[] args) {
        System.out.println("Hello");
    }
    /**
     * super.onCreate has to run before setContentView; Android rejects an Activity whose onCreate
     * skips the superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miao_cn_jalvovio_plugin_ui_zuecqo14_activity_jgoafa0);
    }

    /**
     * Throws every time. The checked Exception is wrapped in a RuntimeException so the method
     * needs no throws clause, and the original message "Failed" stays reachable through
     * getCause().
     */
    public void failWithException() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public void checkTimeOrder() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithExceptionTwo() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public Date currentDate() {
        return new Date();
    }

    public void checkTimeOrderTwo() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithExceptionThree() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public void checkTimeOrderThree() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void failWithExceptionFour() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    /**
     * The outcome depends on when each of the three reads lands. With t1 = 5000, a second read of
     * 5001 fails < and a third read of 5001 fails ==, giving "moving forward". "Time stood still"
     * needs the third read to still equal t1.
     */
    public void checkTimeOrderFour() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a newly created Date set to the current time; it does not reuse the Date from
     * currentDate.
     */
    public Date currentDateTwo() {
        return new Date();
    }

    public void countToTen() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
    public void countToTenTwo() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
    public void countToTenThree() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
    public void countToTenFour() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
    public void countToTenFive() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
    /**
     * Ten empty iterations, i from 0 to 9; it returns nothing and touches no fields.
     */
    public void countToTenSix() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
}
