/*
 * Defines an Activity whose onCreate shows one layout resource, plus standalone helpers that print
 * to standard output, throw, read the clock or loop without effect. The helpers share no fields
 * and need no call order. onCreate calls none of them, so the screen depends only on the layout.
 */
package cn.jalvovio.plugin.ui.padding;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public  class PaddingActivity extends Activity {
    /**
     * Static, and ignores args; each call prints one line to standard output.
     */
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
     * super.onCreate must run first, as Android requires of every Activity subclass; the view is
     * then inflated from the generated R layout id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miao_cn_jalvovio_plugin_ui_zuecqo14_activity_htolgc2);
    }

    /**
     * Reads the clock up to three times: t1, a fresh read for the < test, and another for the ==
     * test. With t1 = 1000, a second read of 1000 fails <, and a third read of 1001 fails ==, so
     * the last message prints although the clock had not moved at the second read. The < branch
     * fires only if the wall clock is set back between reads.
     */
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

    /**
     * Always throws: the checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause and reach "Failed" through getCause().
     */
    public void failWithException() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    /**
     * Returns a new Date for the moment of the call; nothing is cached.
     */
    public Date currentDate() {
        return new Date();
    }

    public void failWithExceptionTwo() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public void failWithExceptionThree() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public void failWithExceptionFour() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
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

    public void failWithExceptionFive() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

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
     * i runs 0 to 9, ten passes with an empty body; no state changes.
     */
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

    public void countToTenSix() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
}
