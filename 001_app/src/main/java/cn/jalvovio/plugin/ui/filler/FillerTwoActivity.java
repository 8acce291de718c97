/*
 * An activity that sets its own layout in onCreate and carries independent helpers with no shared
 * state. The clock checks print one of three messages, the throwFailure methods always end in a
 * RuntimeException, the spin loops do ten empty passes, the date getters return fresh Date
 * objects, and the static printers write a greeting. No helper depends on another or on the
 * activity having been created.
 */
package cn.jalvovio.plugin.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.evveza.adreader.R;

import java.util.Date;

public class FillerTwoActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must follow super.onCreate, because the window the view goes into is set
		// up by the activity base class.
		setContentView(R.layout.miao_cn_jalvovio_plugin_ui_ziahnz25_activity_qhedqc2);
	}
	public void checkClockA() {
  // Three separate clock reads feed the two comparisons. With readings 500, 500 and 500 the
  // equality branch prints "Time stood still!", and with 500, 500 and 501 the last branch prints
  // instead.
  long myTime = System.currentTimeMillis();
  if( System.currentTimeMillis() < myTime ) {
    System.out.println("Time travelling, woo hoo!");
  } else if (myTime == System.currentTimeMillis() ) {
    System.out.println("Time stood still!");
  } else {
    System.out.println("Ok, time still moving forward");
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

public void spinLoopA() {
  // The loop variable is local and the body is empty, so nothing outside this method sees any
  // change.
  for(int i=0;i<10;i++){}
}

// throw Failure A
public void throwFailureA() {
  try {
    // Wrapping keeps the original "Failed" exception as the cause, so a stack trace shows both,
    // and callers only have to handle an unchecked exception.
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

public void spinLoopB() {
  for(int i=0;i<10;i++){}
}

public void spinLoopC() {
  for(int i=0;i<10;i++){}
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

public Date getCurrentDateA() {
  // The four getCurrentDate methods behave the same, and two calls made in the same millisecond
  // return equal but distinct Date objects.
  return new Date();
}

public Date getCurrentDateB() {
  return new Date();
}

public Date getCurrentDateC() {
  return new Date();
}

public Date getCurrentDateD() {
  return new Date();
}

// print hello A
	public static void printHelloA(String[] args) {
      // Writes "Hello" with a line break to standard output and ignores its argument array.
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
		}
