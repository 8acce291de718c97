/*
 * Defines an Activity that shows one layout in onCreate, alongside independent helpers. The
 * helpers print, build Dates, compare clock readings, throw wrapped exceptions or loop emptily.
 * They keep no fields, so any may be called in any order, and onCreate calls none of them.
 */
package cn.jalvovio.plugin.ui.padding;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public  class PaddingThreeActivity extends Activity {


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
    public static void sayHelloFive(String[] args) {
        System.out.println("Hello");
    }
    public static void sayHelloSix(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Like the other sayHello variants, it ignores args and prints one line to standard output.
     */
    public static void sayHelloSeven(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Calls super.onCreate before setContentView, as Android requires; the layout id comes from
     * the generated R class.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miao_cn_jalvovio_plugin_ui_zuecqo14_activity_nkzjzb1);
    }

    public Date currentDate() {
        return new Date();
    }

    /**
     * Each Date variant builds its own object from the current time, so results from back-to-back
     * calls can differ by milliseconds.
     */
    public Date currentDateTwo() {
        return new Date();
    }

    public void failWithException() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public Date currentDateThree() {
        return new Date();
    }

    /**
     * The == test compares t1 with a third clock read, not the second one. A read of 1000 then
     * 1000 then 1001 ends in the "moving forward" branch. Only a backward wall-clock change makes
     * the first branch print.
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

    public Date currentDateFour() {
        return new Date();
    }

    public void failWithExceptionTwo() {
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

    public void failWithExceptionThree() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    public void failWithExceptionFour() {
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

    /**
     * Never returns normally; the caught Exception becomes the cause of the RuntimeException the
     * caller receives.
     */
    public void failWithExceptionFive() {
        try {throw new Exception("Failed");} catch (Exception e) { throw new RuntimeException(e);}
    }

    /**
     * The loop counts 0 to 9 and does nothing else, so the call has no observable effect.
     */
    public void countToTen() {
        for (int i=0; i<10; i++ ) {
            // no-op
        }
    }
}
