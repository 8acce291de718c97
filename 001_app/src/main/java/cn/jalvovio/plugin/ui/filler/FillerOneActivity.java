/*
 * An Android activity that shows one layout when it is created. Its other methods are standalone
 * helpers that share no fields and never call each other or the lifecycle, so they can run in any
 * order on any instance. The helpers compare clock readings and print the result, always throw,
 * run empty counting loops, return the current date, or print a fixed greeting.
 */
package cn.jalvovio.plugin.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public class FillerOneActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The framework requires this superclass call, and Android throws SuperNotCalledException
		// when an activity skips it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miao_cn_jalvovio_plugin_ui_ziahnz25_activity_dlxjlb1);
	}
	public void checkClockA() {
  // Only the first read is kept, and each branch condition reads the clock again, so the two tests
  // can see different times. With myTime 1000, a read of 1000 fails the first test, then a read of
  // 1001 fails the equality test, and the third message prints.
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
    // The checked Exception is caught at once and rethrown as the cause of an unchecked
    // RuntimeException, so every call ends by throwing and the method needs no throws clause.
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public void checkClockB() {
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
  }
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

// throw Failure B
public void throwFailureB() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public Date getCurrentDate() {
  // Each call allocates a new Date for the moment of the call, so callers never share or see a
  // changed instance.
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

// throw Failure D
public void throwFailureD() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public void checkClockD() {
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
  }
}

// throw Failure E
public void throwFailureE() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

// throw Failure F
public void throwFailureF() {
  try {
    throw new Exception("Failed");
  } catch (Exception e) {
    throw new RuntimeException(e);
  }
}

public void spinLoopA() {
  // Counts i from 0 to 9 with an empty body and stores or returns nothing, so the only effect is
  // the time spent.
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

public void spinLoopE() {
  for(int i=0;i<10;i++){}
}

// print hello A
	public static void printHelloA(String[] args) {
      // Static, so no activity instance is needed; args is never read and may be null.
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
		}
