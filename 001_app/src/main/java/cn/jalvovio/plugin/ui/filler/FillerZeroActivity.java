/*
 * An activity that shows a single layout and carries standalone helpers. These print the outcome
 * of comparing clock readings, always throw a wrapped exception, loop ten times doing nothing,
 * create Date objects for the current time, or print "Hello". The helpers share no fields, so
 * calling one never affects another.
 */
package cn.jalvovio.plugin.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public class FillerZeroActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout resource is bound only here, so each new instance, including one rebuilt
		// after a configuration change, inflates it again.
		setContentView(R.layout.miao_cn_jalvovio_plugin_ui_ziahnz25_activity_rebega0);
	}
	public void checkClockA() {
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
  }
}

// throw Failure A
public void throwFailureA() {
  try {
    // The catch block always runs, because the try body throws unconditionally, so the method
    // never returns normally.
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

// throw Failure B
public void throwFailureB() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public Date getCurrentDateA() {
  // The Date holds milliseconds since the epoch read at construction and does not change
  // afterwards unless a caller sets it.
  return new Date();
}

// throw Failure C
public void throwFailureC() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public void checkClockB() {
  // The first branch can only be taken if the system clock is set backwards between the two reads,
  // because currentTimeMillis follows wall-clock time.
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
  }
}

public Date getCurrentDateB() {
  return new Date();
}

public void checkClockC() {
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
  }
}

public Date getCurrentDateC() {
  return new Date();
}

// throw Failure D
public void throwFailureD() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public void spinLoopA() {
  // Ten iterations, from i = 0 while i < 10, with no body, state or result.
  for(int i=0;i<10;i++){}
}

public void spinLoopB() {
  for(int i=0;i<10;i++){}
}

public void spinLoopC() {
  for(int i=0;i<10;i++){}
}

public void spinLoopD() {
  for(int i=0;i<10;i++){}
}

// print hello A
	
	public static void printHelloA(String[] args) {
      System.out.println("Hello");
  }
		
		// print hello B
		public static void printHelloB(String[] args) {
      System.out.println("Hello");
  }

// print hello C
		public static void printHelloC(String[] args) {
      System.out.println("Hello");
  }
		
		// print hello D
		public static void printHelloD(String[] args) {
      System.out.println("Hello");
  }
		
		// print hello E
		
		public static void printHelloE(String[] args) {
      System.out.println("Hello");
  }
		
		// print hello F
		public static void printHelloF(String[] args) {
      // Static and free of instance state, so it can run before or without any activity being
      // created.
      System.out.println("Hello");
  }
		}
